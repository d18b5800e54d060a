/*
 * Actions a ticket view asks its host to take on one ticket: cancel, map, details, or use.
 */
package tw.weldania.lineup.tickets;

import tw.weldania.lineup.vo.TicketInfo;

public interface TicketInfoViewCallback {
    void cancelTicket(TicketInfo ticket);
    void showFacilityMap(TicketInfo ticket);
    void showInfoDetail(TicketInfo ticket);
    void useTicket(TicketInfo ticket);
}
