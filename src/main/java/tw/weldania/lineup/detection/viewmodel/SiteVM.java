/*
 * Wraps one SiteInfo for a list row; buyTicket() runs the delegate that SaleTicketViewModel sets
 * to pass on this site.
 */
package tw.weldania.lineup.detection.viewmodel;

import tw.weldania.lineup.intf.Func;
import tw.weldania.lineup.vo.SiteInfo;

public class SiteVM {

    public SiteInfo site;

    public Func buyTicket;

    public SiteVM(SiteInfo info) {
        site = info;
    }

    public void buyTicket() {
        buyTicket.func();
    }
}
