/*
 * A profile row that shows a label and a value and can be switched into an editing look with
 * setEditable. getView inflates the layout once, caches the text views, layout and context, and
 * sets the row id. updateValue and setEditable work on those cached views, so getView must be
 * called before either of them. Turning editing on slides both texts right and gives the row a
 * cell background; turning it off slides them left and makes the background white.
 */
package tw.weldania.lineup.userinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import tw.weldania.lineup.R;

public class UserProfileCell implements ListItem {
    /**
     * defaultValue is shown only when the view is first built; updateValue changes the displayed
     * text but not this field.
     */
    private String text, defaultValue;
    private int id;
    View view;
    TextView titleText,valueText;
    LinearLayout layout;
    Context context;

    public UserProfileCell(String text, int id, String value) {
        this.text = text;
        this.id = id;
        this.defaultValue = value;
    }

    /**
     * This returns the same id that getView sets on the view, so callers can match rows to clicked
     * views.
     */
    public int getId() {
        return id;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        if(view == null){
            view = inflater.inflate(R.layout.user_profile_cell, null);
            context = inflater.getContext();
            layout = view.findViewById(R.id.linear_layout);
            titleText = view.findViewById(R.id.tv_name);  // 列表左側文字
            valueText = view.findViewById(R.id.tv_value); // 列表右側文字
            titleText.setText(text);
            valueText.setText(defaultValue);
        }
        view.setId(id);
        return view;
    }

    public void updateValue(String newValue) {
        // valueText is null until getView has run, so calling this earlier fails.
        valueText.setText(newValue);
    }

    public void setEditable(boolean editable) {
        if (editable) {
            Animation titleAnimation =
                    AnimationUtils.loadAnimation(context, R.anim.move_right);
            // The label animation is forced to 200 ms, while the value animation keeps the
            // duration from its resource.
            titleAnimation.setDuration(200);
            // setFillAfter keeps the text at its end position after the animation; without it, the
            // text would snap back.
            titleAnimation.setFillAfter(true);
            titleText.startAnimation(titleAnimation);

            Animation valueAnimation =
                    AnimationUtils.loadAnimation(context, R.anim.value_move_right);
            valueAnimation.setFillAfter(true);
            valueText.startAnimation(valueAnimation);

            layout.setBackground(ContextCompat.getDrawable(
                    context, R.drawable.list_cell_bg));
        } else {
            Animation titleAnimation =
                    AnimationUtils.loadAnimation(context, R.anim.move_left);
            titleAnimation.setDuration(200);
            titleAnimation.setFillAfter(true);
            titleText.startAnimation(titleAnimation);

            Animation valueAnimation =
                    AnimationUtils.loadAnimation(context, R.anim.value_move_left);
            valueAnimation.setFillAfter(true);
            valueText.startAnimation(valueAnimation);

            // This mirrors the editing branch: both texts slide back and the background returns to
            // plain white.
            layout.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
        }
    }





}
