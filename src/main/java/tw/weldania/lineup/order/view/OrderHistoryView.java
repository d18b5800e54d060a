/*
 * Holds the activity, one order-history record and the callback given at construction, as the
 * state for a list entry that the TicketView interface requests through getView.
 */
package tw.weldania.lineup.order.view;

import android.app.Activity;
import android.view.View;

import tw.weldania.lineup.order.OrderHistoryCallback;
import tw.weldania.lineup.tickets.view.TicketView;
import tw.weldania.lineup.vo.OrderHistory;

public class OrderHistoryView implements TicketView {

    private OrderHistory history;
    private Activity activity;
    private View contentView;
    private OrderHistoryCallback callback;

    public OrderHistoryView(Activity activity, OrderHistory history, OrderHistoryCallback callback) {
        this.history = history;
        this.activity = activity;
        this.callback = callback;
    }

    public View getView() {
        return null;
    }
}
