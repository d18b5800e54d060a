/*
 * Opens the url from the arguments in a WebView, with a close button that goes back through the
 * activity. The view is inflated once and kept in contentView, so the page is loaded only on the
 * first onCreateView. A progress layout is shown while a page loads and hidden when it finishes.
 */
package tw.weldania.lineup.common;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import tw.weldania.lineup.databinding.SimpleWebviewFragmentBinding;

public class SimpleWebViewFragment extends Fragment {

    View contentView;
    SimpleWebviewFragmentBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(contentView == null) {
            binding = SimpleWebviewFragmentBinding.inflate(inflater);
            contentView = binding.getRoot();

            binding.ibutClose.setOnClickListener(view -> {
                getActivity().onBackPressed();
            });

            Bundle bundle = getArguments();
            // The arguments must hold the "url" entry.
            String url = bundle.getString("url");

            // Pages are always fetched from the network, never from the cache.
            binding.wvWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            binding.wvWebView.loadUrl(url);
            binding.wvWebView.setWebViewClient(mWebViewClient);
        }

        return contentView;
    }

    WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // post queues the visibility change on the layout's message queue instead of changing
            // it inside the callback.
            binding.llProgressLayout.post(() -> binding.llProgressLayout.setVisibility(View.VISIBLE));
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            binding.llProgressLayout.post(() -> binding.llProgressLayout.setVisibility(View.GONE));
        }
    };
}
