/*
 * One-method contract for asking that a chosen order's details be shown.
 */
package tw.weldania.lineup.order;

import tw.weldania.lineup.vo.OrderHistory;

public interface OrderHistoryCallback {
    void showDetail(OrderHistory history);
}
