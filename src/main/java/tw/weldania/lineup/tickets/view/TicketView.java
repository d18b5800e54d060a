/*
 * Shared by the ticket views so each can return its built view.
 */
package tw.weldania.lineup.tickets.view;

import android.view.View;

public interface TicketView {
    View getView();
}
