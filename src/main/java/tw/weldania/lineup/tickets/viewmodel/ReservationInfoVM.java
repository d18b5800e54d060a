/*
 * Wraps a ReservationInfo with map and info callbacks that the caller assigns.
 */
package tw.weldania.lineup.tickets.viewmodel;

import tw.weldania.lineup.intf.Func;
import tw.weldania.lineup.vo.ReservationInfo;

public class ReservationInfoVM {
    private ReservationInfo info;
    public Func showMap;
    public Func showInfo;

    public ReservationInfoVM(ReservationInfo info) {
        this.info = info;
    }
}
