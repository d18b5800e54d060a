/*
 * Builds a summary card for a group of theme tickets. The first ticket in the list supplies the
 * picture, name and validity period, and the whole list is counted by status. getView inflates and
 * looks up the child views once and refreshes all fields on each call, so changes to the list show
 * on the next call.
 */
package tw.weldania.lineup.tickets.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.annimon.stream.Stream;

import java.util.ArrayList;

import tw.evtalix.imageloader.ImageLoader;
import tw.weldania.lineup.R;
import tw.weldania.lineup.vo.ThemeTicketInfo;

public class ThemeTicketView implements TicketView{
    private Activity activity;
    private ArrayList<ThemeTicketInfo> infos;

    View contentView;
    ImageView ivTicketImage;
    TextView tvTicketName, tvActivateDate, tvActivateCount, tvUsedCount, tvCanceledCount;
    TextView tvStatusUsable, tvStatusUsed, tvStatusCanceled;

    public ThemeTicketView(Activity activity, ArrayList<ThemeTicketInfo> infos) {
        this.activity = activity;
        this.infos = infos;
    }

    /**
     * The stored list itself is returned, not a copy, so edits made through it change what getView
     * counts next time.
     */
    public ArrayList<ThemeTicketInfo> getTicketList() {
        return infos;
    }

    @Override
    public View getView() {
        if (contentView == null) {
            contentView = activity.getLayoutInflater().inflate(R.layout.theme_ticket_view, null);
            ivTicketImage = contentView.findViewById(R.id.iv_ticket_image);
            tvTicketName = contentView.findViewById(R.id.tv_ticket_name);
            tvActivateDate = contentView.findViewById(R.id.tv_active_time);
            tvActivateCount = contentView.findViewById(R.id.tv_activate);
            tvUsedCount = contentView.findViewById(R.id.tv_used);
            tvCanceledCount = contentView.findViewById(R.id.tv_canceled);
            tvStatusUsable = contentView.findViewById(R.id.tv_status_usable);
            tvStatusUsed = contentView.findViewById(R.id.tv_status_used);
            tvStatusCanceled = contentView.findViewById(R.id.tv_status_canceled);
        }

        // The list must hold at least one ticket, because get(0) throws on an empty list. The
        // first entry stands for the whole group's shared details.
        ThemeTicketInfo info = infos.get(0);

        ImageLoader imageLoader =
                new ImageLoader(activity, R.drawable.nopic, ivTicketImage);
        if (imageLoader.checkNeedToDownload(info.getPicture()))
            imageLoader.execute(info.getPicture());

        tvTicketName.setText(info.getName());

        String validDate;
        // The four branches cover each empty/non-empty pair of start and end date. For example, a
        // start date with an empty end date picks the valid-since text. Both getters must return
        // non-null strings, since isEmpty is called on them.
        if (info.getStartDate().isEmpty() && info.getEndDate().isEmpty()) {
            validDate = activity.getString(R.string.coupon_valid_eternal);
        }
        else if ((!info.getStartDate().isEmpty()) && info.getEndDate().isEmpty()) {
            validDate = String.format(activity.getString(R.string.coupon_valid_since),
                    info.getStartDate());
        }
        else if (info.getStartDate().isEmpty() && (!info.getEndDate().isEmpty())) {
            validDate = String.format(activity.getString(R.string.coupon_valid_before),
                    info.getEndDate());
        } else {
            validDate = String.format(activity.getString(R.string.coupon_valid_in),
                    info.getStartDate(), info.getEndDate());
        }
        // The activation label and the validity text are split onto two lines with a newline.
        tvActivateDate.setText(activity.getString(R.string.theme_ticket_activation) + "\n" +
                validDate);

        // Each status label ends with " / " before its count.
        tvStatusUsable.setText(activity.getString(R.string.theme_ticket_activate) + " / ");
        tvStatusUsed.setText(activity.getString(R.string.theme_ticket_used) + " / ");
        tvStatusCanceled.setText(activity.getString(R.string.theme_ticket_canceled) + " / ");

        // A count above zero is drawn in the red colour and a count of zero in the gray one.
        int colorRP = ContextCompat.getColor(activity, R.color.redPrimary);
        int colorGP = ContextCompat.getColor(activity, R.color.grayPrimary);

        // For statuses [1, 1, 2] the counts are 2 usable, 1 used and 0 canceled, so the first two
        // are red and the last is gray. The long count is cast to int.
        int activateCount = (int)Stream.of(infos)
                .filter(t -> t.getTicketStatus() == 1)
                .count();
        tvActivateCount.setText(String.valueOf(activateCount));
        tvActivateCount.setTextColor(activateCount > 0 ? colorRP : colorGP);

        int usedCount = (int)Stream.of(infos)
                .filter(t -> t.getTicketStatus() == 2)
                .count();
        tvUsedCount.setText(String.valueOf(usedCount));
        tvUsedCount.setTextColor(usedCount > 0 ? colorRP : colorGP);

        // Only status 3 counts as canceled; a status outside 1 to 3 adds to none of the three
        // totals.
        int canceledCount = (int)Stream.of(infos)
                .filter(t -> t.getTicketStatus() == 3)
                .count();
        tvCanceledCount.setText(String.valueOf(canceledCount));
        tvCanceledCount.setTextColor(canceledCount > 0 ? colorRP : colorGP);

        return contentView;
    }
}
