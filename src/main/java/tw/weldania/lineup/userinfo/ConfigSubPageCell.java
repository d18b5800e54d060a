/*
 * A settings row that opens another page; it works like ConfigCell but inflates the sub-page cell
 * layout, caches the view and sets the given id.
 */
package tw.weldania.lineup.userinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import tw.weldania.lineup.R;

public class ConfigSubPageCell implements ListItem {
    View view;
    private String text;
    private int id;

    public ConfigSubPageCell(String text, int id) {
        this.text = text;
        this.id = id;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        if(view == null){
            view = inflater.inflate(R.layout.config_list_subpage_cell, null);
            TextView textView = view.findViewById(R.id.textView);
            textView.setText(text);
        }
        // The id is set on every call, and UserConfigFragment's click listener switches on it to
        // pick the action for this row.
        view.setId(id);
        return view;
    }
}
