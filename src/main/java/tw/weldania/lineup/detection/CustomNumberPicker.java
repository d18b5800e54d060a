/*
 * A NumberPicker that restyles its text field and recolors the selection divider. All five addView
 * overloads pass each added child through updateViewSetting, so the EditText the platform adds
 * gets fixed styling. The constructors that take an attribute set read a dividerColor value and
 * write it by reflection into NumberPicker's private mSelectionDivider field.
 */
package tw.weldania.lineup.detection;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

public class CustomNumberPicker extends NumberPicker {

    public CustomNumberPicker(Context context) {
        super(context);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        processAttributeSet(attrs);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        processAttributeSet(attrs);
    }

    private void processAttributeSet(AttributeSet attrs) {
        // The attribute is looked up with no namespace; when it is absent the default 0xff00ffff,
        // opaque cyan in ARGB, is used.
        setDividerColor(attrs.getAttributeIntValue(null, "dividerColor", 0xff00ffff));
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        updateViewSetting(child);

    }

    @Override
    public void addView(View child, int index) {
        super.addView(child, index);
        updateViewSetting(child);
    }

    @Override
    public void addView(View child, int width, int height) {
        super.addView(child, width, height);
        updateViewSetting(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        updateViewSetting(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        updateViewSetting(child);
    }

    /**
     * Only EditText children are changed; other children keep their default look.
     */
    private void updateViewSetting(View child) {
        if (child instanceof EditText) {
            EditText aChild = (EditText) child;
            // Not focusable in touch mode, so tapping the number does not focus the field for
            // typing; the value changes only by scrolling.
            aChild.setFocusableInTouchMode(false);
            aChild.setTextColor(Color.WHITE);
            aChild.setTextSize(24.0f);
        }
    }

    private void setDividerColor(int dividerColor) {
        // Fields are matched by name; if no field is called mSelectionDivider, the loop ends and
        // the divider keeps its default drawable.
        final Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(dividerColor);
                    pf.set(this, colorDrawable);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Stops after the first match, since only one field has that name.
                break;
            }
        }
    }
}
