/*
 * Wraps one order record for list binding, exposing it by getter and carrying a showDetail action
 * that the owner assigns.
 */
package tw.weldania.lineup.order.viewmodel;

import tw.weldania.lineup.intf.Func;
import tw.weldania.lineup.vo.OrderHistory;

public class OrderHistoryVM {

    public Func showDetail;
    private OrderHistory info;

    public OrderHistoryVM(OrderHistory info){
        this.info=info;
    }

    public OrderHistory getOrderHistory(){
        return info;
    }
}
