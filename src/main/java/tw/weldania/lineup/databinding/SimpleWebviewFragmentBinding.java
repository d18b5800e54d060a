/*
 * Binds the simple_webview_fragment layout. The layout has a FrameLayout root holding a close
 * button, a progress LinearLayout, a title TextView and a WebView. inflate builds the tree from
 * the resource and delegates to bind. bind requires all four child IDs and throws a
 * NullPointerException naming the first one it cannot find. getRoot returns the FrameLayout, which
 * the caller displays.
 */
package tw.weldania.lineup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.weldania.lineup.R;

public final class SimpleWebviewFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton ibutClose;

  @NonNull
  public final LinearLayout llProgressLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView wvWebView;

  private SimpleWebviewFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton ibutClose, @NonNull LinearLayout llProgressLayout,
      @NonNull TextView tvTitle, @NonNull WebView wvWebView) {
    this.rootView = rootView;
    this.ibutClose = ibutClose;
    this.llProgressLayout = llProgressLayout;
    this.tvTitle = tvTitle;
    this.wvWebView = wvWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done with addView after inflation, so parent must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static SimpleWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_webview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleWebviewFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in declaration order, so when several views are missing, the first one in
    // this sequence is the one named in the exception.
    missingId: {
      id = R.id.ibut_close;
      ImageButton ibutClose = ViewBindings.findChildViewById(rootView, id);
      if (ibutClose == null) {
        break missingId;
      }

      id = R.id.ll_progress_layout;
      LinearLayout llProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (llProgressLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_webView;
      WebView wvWebView = ViewBindings.findChildViewById(rootView, id);
      if (wvWebView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a FrameLayout.
      return new SimpleWebviewFragmentBinding((FrameLayout) rootView, ibutClose, llProgressLayout,
          tvTitle, wvWebView);
    }
    // Resolves the ID that caused the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
