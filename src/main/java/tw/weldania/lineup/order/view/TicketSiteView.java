/*
 * Builds a card for one ticket site by reusing the facility card layout, with its map and info
 * buttons and its queue count text hidden. The first getView inflates and binds the view, loads
 * the site picture and sets the name; later calls return the cached view unchanged. Tapping the
 * queue button opens OrderActivity in ticket mode, with the site's details passed as extras.
 */
package tw.weldania.lineup.order.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.tools.layout.Screen;

import tw.evtalix.imageloader.ImageLoader;
import tw.weldania.lineup.LineupApplication;
import tw.weldania.lineup.R;
import tw.weldania.lineup.activity.OrderActivity;
import tw.weldania.lineup.view.AutoResizeTextView;
import tw.weldania.lineup.vo.SiteInfo;

public class TicketSiteView {
    private LineupApplication application;
    private SiteInfo info;
    private Activity activity;
    View contentView;
    ImageButton ibutQueue, ibutInfo, ibutMap;
    ImageView ivBackground;
    TextView tvQueueText;
    FrameLayout flCenterLayout;
    AutoResizeTextView artvSiteName;

    public TicketSiteView(Activity activity,SiteInfo info) {
        this.info=info;
        this.activity = activity;
        // The cast requires the app's Application class to be LineupApplication.
        application = (LineupApplication) activity.getApplication();
    }

    public View getView(LayoutInflater inflater, ViewGroup vg) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.facility_view_h, null);
            ibutMap = contentView.findViewById(R.id.ibut_map);
            ibutInfo = contentView.findViewById(R.id.ibut_info);
            ibutQueue = contentView.findViewById(R.id.ibut_queue);
            ivBackground = contentView.findViewById(R.id.iv_background);
            flCenterLayout= contentView.findViewById(R.id.fl_center_layout);
            artvSiteName= contentView.findViewById(R.id.artv_facility_name);
            tvQueueText=contentView.findViewById(R.id.tv_queue_count_text);

            // Full width and 240 high, as passed to Screen.setViewSize.
            Screen.setViewSize(flCenterLayout, ViewGroup.LayoutParams.MATCH_PARENT,240);


            // GONE rather than INVISIBLE, so these views take no space and the remaining views lay
            // out without them.
            ibutMap.setVisibility(View.GONE);
            ibutInfo.setVisibility(View.GONE);
            tvQueueText.setVisibility(View.GONE);

            ImageLoader imageLoader = new ImageLoader(activity, R.drawable.nopic, ivBackground);
            if (imageLoader.checkNeedToDownload(info.getPicture()))
                imageLoader.execute(info.getPicture());

            artvSiteName.setText(info.getSiteName());

            ibutQueue.setOnClickListener(v -> {
                // Values are read from info at tap time, not when the view is built.
                int id=info.getSiteId();
                Intent intent= new Intent();
                intent.setClass(activity, OrderActivity.class);
                Bundle bundle= new Bundle();
                bundle.putInt("id",id);
                bundle.putString("name",info.getSiteName());
                // These string keys must match the ones the receiving activity reads. Mode marks
                // this as a ticket order, and supportLinePay and noticeUrl come straight from the
                // SiteInfo.
                bundle.putInt("mode",OrderActivity.MODE_TICKET);
                bundle.putBoolean("supportLinePay",info.supportLinePay());
                bundle.putString("noticeUrl",info.getTicketNotice());
                intent.putExtras(bundle);
                activity.startActivity(intent);
            });
        }
        return contentView;
    }
}
