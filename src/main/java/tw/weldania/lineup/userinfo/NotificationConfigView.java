/*
 * A settings row with a switch that turns notifications on or off. When the view is first built,
 * it reads the stored flag from the "config" preferences and shows it. On each toggle, it writes
 * the new value back and then asks FCMTokenUpdate to refresh the token.
 */
package tw.weldania.lineup.userinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import tw.weldania.lineup.R;
import tw.weldania.lineup.tools.FCMTokenUpdate;

public class NotificationConfigView implements ListItem {
    View view;
    String text;
    Context context;

    public NotificationConfigView(String text){
        this.text = text;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        if(view == null){
            view = inflater.inflate(R.layout.config_list_notification_cell, null);
            // The context is kept so the switch listener can reach the preferences later.
            context = inflater.getContext();
            TextView textView =view.findViewById(R.id.textView);
            Switch sw_noti = view.findViewById(R.id.sw_notification);
            textView.setText(text);
            // A missing key counts as enabled, so the switch shows as on until the user first
            // changes it.
            boolean isNotiEnabled = context.getSharedPreferences("config", Context.MODE_PRIVATE).
                    getBoolean("notification",true);
            // setChecked runs before the listener is attached, so setting the initial state does
            // not cause a write or a token update.
            sw_noti.setChecked(isNotiEnabled);
            sw_noti.setOnCheckedChangeListener((compoundButton, checked) -> {
                SharedPreferences sharedPreferences = context.getSharedPreferences("config",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("notification", checked);
                // commit() returns only after the flag is written, so updateToken below runs after
                // the new value is stored.
                editor.commit();
                FCMTokenUpdate.updateToken(context);
            });
        }
        return view;
    }
}
