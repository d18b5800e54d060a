/*
 * Shows a downloaded map image for a facility in a WebView. onCreateView reads the url and
 * facility name, starts an ImageLoader with this fragment as its delegate, and sets up the WebView
 * for zooming and local file access. When the loader hands back a bitmap, setImageBitmap writes a
 * small HTML page that shows the image from the app's files directory, sized to fit the view. A
 * progress overlay is shown while the WebView loads that page, and an unfinished download is
 * cancelled in onDestroy.
 */
package tw.weldania.lineup.common;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.net.MalformedURLException;
import java.net.URL;

import tw.evtalix.imageloader.ImageLoader;
import tw.evtalix.imageloader.ImageLoaderDelegate;
import tw.weldania.lineup.R;
import tw.weldania.lineup.view.AutoResizeTextView;

public class MapWebViewFragment extends Fragment implements ImageLoaderDelegate {

    View contentView;
    LinearLayout llProgressLayout;
    AutoResizeTextView artvTitle;
    WebView wvMap;
    ImageButton ibutBack;

    String url;
    String facilityName;

    /**
     * Kept as a field so onDestroy can cancel the same download that onCreateView started.
     */
    ImageLoader loader;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once and cached, so the download and the WebView setup run only on the
        // first onCreateView. The download goes on while the view is away and ends with the fragment.
        if(contentView == null) {
            // Inflated without a parent; the view is cached in contentView and returned on later
            // calls.
            contentView = inflater.inflate(R.layout.map_webview_fragment, null);

            Bundle bundle = getArguments();
            url = bundle.getString("url");
            facilityName = bundle.getString("facilityName");

            llProgressLayout = contentView.findViewById(R.id.ll_progress_layout);
            ibutBack = contentView.findViewById(R.id.ibut_back);
            artvTitle = contentView.findViewById(R.id.artv_facility_name);
            wvMap = contentView.findViewById(R.id.wv_map);

            artvTitle.setText(facilityName);

            loader = new ImageLoader(getActivity(), 0, null);
            // With mDelegate set to this fragment, the loaded bitmap comes back through
            // setImageBitmap.
            loader.mDelegate = this;
            if(loader.checkNeedToDownload(url))
                loader.execute(url);

            wvMap.getSettings().setBuiltInZoomControls(true);
            wvMap.getSettings().setSupportZoom(true);
            wvMap.getSettings().setDisplayZoomControls(false);
            wvMap.getSettings().setAllowFileAccess(true);
            wvMap.getSettings().setAllowFileAccessFromFileURLs(true);
            wvMap.getSettings().setJavaScriptEnabled(true);

            wvMap.setWebViewClient(mWebViewClient);

            // Back goes to the activity's own back handling.
            ibutBack.setOnClickListener(view -> {
                getActivity().onBackPressed();
            });
        }

        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // An unfinished download is cancelled when the fragment is destroyed.
        if(loader != null) {
            if (!loader.isFinish())
                loader.cancel();
        }
    }

    /**
     * Only the bitmap's size is used; the WebView loads the image itself from a local path built
     * from the url's path part.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        URL url = null;
        try {
            url = new URL(this.url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        String REAL_RESOURCE_ADDRESS = "file:///data/data/tw.weldania.lineup/files" + url.getFile();

        Double webWidth = new Double(wvMap.getWidth());
        Double webHeight = new Double(wvMap.getHeight());

        Double mapWidth = new Double(bitmap.getWidth());
        Double mapHeight = new Double(bitmap.getHeight());

        // Fit the image to the side that matches the view's aspect ratio
        String data;
        // Example: a 1080 by 1920 view has ratio 0.5625; a 500 by 1000 image (0.5) is narrower, so
        // it gets height 100% and auto width, while a 2000 by 1000 image (2.0) gets width 100% and
        // auto height.
        Double webRatio = webWidth / webHeight;
        if(mapWidth / mapHeight < webRatio) {
            data = String.format("<html><head></head><body style=\"margin:0px; padding:0px\">" +
                    "<div><img src=\"%s\" width=\"%s\" height=\"%s\"></div>" +
                    "</body></html>", REAL_RESOURCE_ADDRESS, "auto", "100%");
        } else {
            data = String.format("<html><head></head><body style=\"margin:0px; padding:0px\">" +
                    "<div><img src=\"%s\" width=\"%s\" height=\"%s\"></div>" +
                    "</body></html>", REAL_RESOURCE_ADDRESS, "100%", "auto");
        }
        // The page is passed as data with an empty base URL; the image is found through its
        // absolute file URL.
        wvMap.loadDataWithBaseURL("", data, "text/html", "utf-8", "");
    }

    /**
     * Shows the progress overlay when a page starts loading and hides it when the page finishes.
     */
    WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    llProgressLayout.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    llProgressLayout.setVisibility(View.GONE);
                }
            });
        }
    };
}
