/*
 * Wraps a regular ticket in a view-binding layout. The layout is inflated and its three buttons
 * are wired to listener fields on the first getView call. Every call then tags the root view with
 * the ticket.
 */
package tw.weldania.lineup.tickets.view;

import android.app.Activity;
import android.view.View;

import tw.weldania.lineup.databinding.TicketInformationViewBinding;
import tw.weldania.lineup.network.api.FastpassApi;
import tw.weldania.lineup.network.api.RecordApi;
import tw.weldania.lineup.tickets.TicketInfoViewCallback;
import tw.weldania.lineup.vo.TicketInfo;

public class TicketInfoView implements TicketView{

    private TicketInformationViewBinding binding;
    private Activity activity;
    private TicketInfo info;

    private View contentView;

    private TicketInfoViewCallback callback;

    private RecordApi recordApi;
    private FastpassApi fastpassApi;


    public TicketInfoView(Activity activity, TicketInfo info, TicketInfoViewCallback callback) {
        this.activity = activity;
        this.info = info;
        this.callback = callback;

        recordApi = new RecordApi();
        fastpassApi = new FastpassApi();
    }

    View.OnClickListener cancelExpiredAction = (btn) -> {
    };

    View.OnClickListener cancelAction = (btn -> {
    });

    View.OnClickListener cutTicketAction = (btn -> {
    });

    @Override
    public View getView() {
        if (contentView == null) {
            binding = TicketInformationViewBinding.inflate(activity.getLayoutInflater());

            contentView = binding.getRoot();

            // The listener fields are assigned during construction, so they already exist when
            // they are attached here.
            binding.butTicket.setOnClickListener(cutTicketAction);
            binding.butCancel.setOnClickListener(cancelAction);
            binding.butExpired.setOnClickListener(cancelExpiredAction);
        }

        // The tag is set on every call, outside the inflate-once block, so code reading the root's
        // tag gets this view's ticket.
        contentView.setTag(info);

        return contentView;
    }
}
