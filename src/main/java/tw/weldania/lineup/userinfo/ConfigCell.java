/*
 * A settings-list row that inflates its layout once, shows the given label, and sets the given id
 * on its view, so a list click handler can tell which row was tapped.
 */
package tw.weldania.lineup.userinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import tw.weldania.lineup.R;

public class ConfigCell implements ListItem{
    View view;
    private String text;
    private int id;

    public ConfigCell(String text, int id) {
        this.text = text;
        this.id = id;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // The view is cached, so later adapter calls reuse it, while the id is set again on every
        // call.
        if(view == null){
            view = inflater.inflate(R.layout.config_list_cell, null);
            TextView textView = view.findViewById(R.id.textView);
            textView.setText(text);
        }
        view.setId(id);
        return view;
    }
}
