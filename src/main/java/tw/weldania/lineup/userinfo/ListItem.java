/*
 * The contract for settings-list rows: each row builds and supplies its own view from an inflater.
 */
package tw.weldania.lineup.userinfo;

import android.view.LayoutInflater;
import android.view.View;

public interface ListItem {
    View getView(LayoutInflater inflater);
}
