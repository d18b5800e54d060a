/*
 * Builds a facility card from a FacilityInfo. The first getView inflates the layout with the
 * caller's inflater and caches its child views. It fills in the name, remark and picture, hides
 * the progress overlay and wires the three buttons; later calls return the same view. The info and
 * map buttons hand the facility to the LineupQueueViewCallback. The queue button reveals the
 * progress overlay, which then absorbs touches on the card.
 */
package tw.weldania.lineup.order.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tools.layout.Screen;

import java.util.HashMap;
import java.util.Map;

import tw.evtalix.imageloader.ImageLoader;
import tw.weldania.lineup.LineupApplication;
import tw.weldania.lineup.R;
import tw.weldania.lineup.detection.LineupQueueViewCallback;
import tw.weldania.lineup.tools.DeviceKey;
import tw.weldania.lineup.view.AutoResizeTextView;
import tw.weldania.lineup.vo.FacilityInfo;

public class RestaurantView {
    Activity activity;
    LineupApplication application;
    View contentView;
    LineupQueueViewCallback callback;
    ImageButton ibutQueue, ibutInfo, ibutMap;
    ImageView ivBackground;
    TextView tvOpenStatus,tvHint;
    FrameLayout flCenterLayout;
    LinearLayout llBottomLayout;
    LinearLayout llTitleLayout;
    LinearLayout llProgressLayout;
    AutoResizeTextView artvFacilityName;
    private FacilityInfo info;

    public RestaurantView(Activity activity, FacilityInfo info, LineupQueueViewCallback callback) {
        this.info = info;
        this.activity = activity;
        this.callback = callback;
        // The cast requires the app's Application class to be LineupApplication; otherwise
        // construction throws ClassCastException.
        application = (LineupApplication) activity.getApplication();
    }

    public void reload(){
    }

    public View getView(LayoutInflater inflater, ViewGroup vg) {
        if (contentView == null) {
            // With a null root the XML root's layout_ attributes are ignored, and the parent that
            // adds this view supplies its own params.
            contentView = inflater.inflate(R.layout.restaurant_view_h, null);
            llProgressLayout =contentView.findViewById(R.id.ll_progress_layout);
            llBottomLayout =contentView.findViewById(R.id.ll_bottom_layout);
            llTitleLayout =contentView.findViewById(R.id.ll_title_layout);
            flCenterLayout = contentView.findViewById(R.id.fl_center_layout);
            ivBackground = contentView.findViewById(R.id.iv_background);
            ibutInfo = contentView.findViewById(R.id.ibut_info);
            ibutMap = contentView.findViewById(R.id.ibut_map);
            ibutQueue = contentView.findViewById(R.id.ibut_queue);
            tvOpenStatus = contentView.findViewById(R.id.tv_queue_count_text);
            tvHint=contentView.findViewById(R.id.tv_hint);
            artvFacilityName = contentView.findViewById(R.id.artv_facility_name);
            // Fixes the centre area to full width and a height of 240, as passed to
            // Screen.setViewSize.
            Screen.setViewSize(flCenterLayout, ViewGroup.LayoutParams.MATCH_PARENT, 240);
            tvOpenStatus.setText("");
            artvFacilityName.setText(info.getFacilityName());
            tvHint.setText(info.getRemark());
            // The cast holds only while the name view's parent is a LinearLayout. The margins are
            // changed on that params object in place, so they take effect on the next layout pass.
            LinearLayout.LayoutParams nameParams= (LinearLayout.LayoutParams) artvFacilityName.getLayoutParams();
            nameParams.setMargins(Screen.scaled(15),Screen.scaled(5),0,Screen.scaled(5));

            llProgressLayout.setVisibility(View.GONE);

            ibutQueue.setVisibility(View.VISIBLE);


            // Uses the inflater's context rather than the activity, and skips the download when
            // checkNeedToDownload reports that none is needed.
            ImageLoader img = new ImageLoader(inflater.getContext(), R.drawable.nopic, ivBackground);
            if (img.checkNeedToDownload(info.getPicture())) img.execute(info.getPicture());

            // Swallow touches while the progress overlay is shown
            llProgressLayout.setOnTouchListener((v, event) -> {
                return true;
            });

            ibutInfo.setOnClickListener((View v) -> {
                Map<String, String> options = new HashMap<>();
                options.put("deviceKey", DeviceKey.get());
                options.put("facilityId", String.valueOf(info.getFacilityId()));
                options.put("buttonType", String.valueOf(1));
                options.put("page",String.valueOf(1));
                // Hands the facility to the callback; the map button below does the same through
                // showFacilityMap.
                callback.showFacilityDetail(info);
            });

            ibutMap.setOnClickListener((View v) -> {
                Map<String, String> options = new HashMap<>();
                options.put("deviceKey", DeviceKey.get());
                options.put("facilityId", String.valueOf(info.getFacilityId()));
                options.put("buttonType", String.valueOf(2));
                options.put("page",String.valueOf(1));
                callback.showFacilityMap(info);
            });

            ibutQueue.setOnClickListener((View v) -> {
                // Once the overlay is visible, its touch listener absorbs further taps on the
                // card, so the queue button can't be pressed again while the overlay stays shown.
                llProgressLayout.setVisibility(View.VISIBLE);
                Map<String, String> options = new HashMap<>();
                options.put("facilityId", String.valueOf(info.getFacilityId()));
            });
        }

        // Runs on every call, including calls that reuse the cached view, after all child views
        // exist.
        reload();

        return contentView;
    }


}
