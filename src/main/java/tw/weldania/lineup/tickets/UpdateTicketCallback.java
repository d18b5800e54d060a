/*
 * Lets a ticket refresh report either the new tickets with a failure flag, or a failure alone with
 * its own flag.
 */
package tw.weldania.lineup.tickets;

import java.util.ArrayList;

import tw.weldania.lineup.vo.TicketInfo;

public interface UpdateTicketCallback {
    void updateTicketInfo(ArrayList<TicketInfo> tickets, boolean updateFail);
    void updateFail(boolean mobileUseTicketApi);

}
