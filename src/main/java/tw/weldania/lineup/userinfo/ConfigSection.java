/*
 * A section header row for the settings list: it inflates the section layout on the first request,
 * sets the label, and returns the same cached view after that.
 */
package tw.weldania.lineup.userinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import tw.weldania.lineup.R;

public class ConfigSection implements ListItem {
    View view;
    private String text;

    public ConfigSection(String text) {
        this.text = text;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // Unlike the cell rows, no id is set here, so the view keeps whatever id its layout gives
        // it.
        if(view == null){
            view = inflater.inflate(R.layout.config_list_section, null);
            TextView textView = view.findViewById(R.id.textView);
            textView.setText(text);
        }
        return view;
    }
}
