/*
 * Shows a site name and a background image from its arguments, and blocks touches from reaching
 * the views beneath it. The view is inflated once and reused on later onCreateView calls. The
 * firstShow flag, cleared on that first inflation, decides whether entering uses the stay
 * animation or the default one.
 */
package tw.weldania.lineup.detection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import tw.evtalix.imageloader.ImageLoader;
import tw.weldania.lineup.R;

public class EntranceFragment extends Fragment {
    ImageView ivBackground;
    TextView tvSiteName;

    View view;
    boolean firstShow = true;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            // Inflated with no parent; the same view object is returned every time afterwards.
            view = inflater.inflate(R.layout.entrance_fragment, null);
            firstShow = false;

            Bundle args = getArguments();
            tvSiteName = view.findViewById(R.id.tv_site);
            tvSiteName.setText(args.getString("siteName"));

            ivBackground = view.findViewById(R.id.iv_background);
            // The placeholder nopic drawable is shown, and bgUrl is downloaded only when
            // checkNeedToDownload reports that it is needed.
            ImageLoader imageLoader = new ImageLoader(getContext(), R.drawable.nopic, ivBackground);
            if (imageLoader.checkNeedToDownload(args.getString("bgUrl"))) {
                imageLoader.execute(args.getString("bgUrl"));
            }
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // 擋住下方元件的touch
        view.setOnTouchListener((v, event) -> true);

        // The listener returns true, so every touch is consumed here and views underneath never
        // receive it.
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Once firstShow has been cleared, entering plays the stay animation; exits and other
        // cases use the superclass animation.
        if (enter && !firstShow) {
            return AnimationUtils.loadAnimation(getActivity(), R.anim.stay);
        } else {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
    }
}
