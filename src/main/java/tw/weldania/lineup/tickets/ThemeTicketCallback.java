/*
 * Callback contract through which implementers receive an id in updateSpecialTickets.
 */
package tw.weldania.lineup.tickets;

public interface ThemeTicketCallback {
    void updateSpecialTickets(int id);
}
