package tw.weldania.lineup.common;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import tw.evtalix.imageloader.ImageLoader;
import tw.weldania.lineup.R;
import tw.weldania.lineup.databinding.FacilityDetailFragmentBinding;

/**
 * Introduction page of a facility or attraction: the name, the picture at "bgUrl" and the HTML
 * text of "detailHtml" in a WebView. Back and close both pop it from the manager it was added to.
 */
public class FacilityDetailFragment extends Fragment {
    public static final String TAG = "FacilityDetail";

    FacilityDetailFragmentBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept, so the picture and the page are loaded only on the first call.
        if (binding == null) {
            binding = FacilityDetailFragmentBinding.inflate(inflater, container, false);

            Bundle args = getArguments();
            binding.artvFacilityName.setText(args.getString("facilityName"));

            ImageLoader imageLoader = new ImageLoader(getContext(), R.drawable.nopic, binding.ivBackground);
            if (imageLoader.checkNeedToDownload(args.getString("bgUrl")))
                imageLoader.execute(args.getString("bgUrl"));

            binding.llProgressLayout.setOnTouchListener((v, event) -> true);
            binding.wvDetail.setWebViewClient(mWebViewClient);
            // The introduction is an HTML fragment, not a URL.
            binding.wvDetail.loadDataWithBaseURL(null, args.getString("detailHtml", ""), "text/html", "UTF-8", null);

            binding.ibutBack.setOnClickListener(view -> getParentFragmentManager().popBackStack());
            binding.ibutClose.setOnClickListener(view -> getParentFragmentManager().popBackStack());
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // 擋住下方元件的touch
        view.setOnTouchListener((v, event) -> true);
        super.onViewCreated(view, savedInstanceState);
    }

    WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            binding.llProgressLayout.post(() -> binding.llProgressLayout.setVisibility(View.VISIBLE));
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            binding.llProgressLayout.post(() -> binding.llProgressLayout.setVisibility(View.GONE));
        }
    };
}
