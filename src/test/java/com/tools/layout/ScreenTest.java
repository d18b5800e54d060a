/*
 * Checks Screen's scaling of design sizes to the device. After Init with the 720x1280 design at
 * density 2 and setDisplayMetrics with the device's metrics, setViewSize writes scaled pixel sizes
 * into a view's layout params. The device qualifier gives a height of 720dp at density 2.
 */
package com.tools.layout;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The activities scale their 720x1280 (density 2) design to the device's height.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h720dp-xhdpi")
public class ScreenTest {

    @Test
    public void scalesByTheHeightRatioAndCapsAtTheLimit() {
        Context context = RuntimeEnvironment.getApplication();
        Screen.Init(720, 1280, 2);
        Screen.setDisplayMetrics(context.getResources().getDisplayMetrics());
        View view = new View(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(0, 0));

        // 640dp design on a 720dp device: 100 x 200 becomes 112 x 225 dp, in pixels at density 2
        Screen.setViewSize(view, 100, 200, 0, 0);
        // The width of 224 is 100 × 1.125 = 112.5, cut to 112 dp and then doubled; the height of
        // 225 dp gives 450 px.
        assertEquals(224, view.getLayoutParams().width);
        assertEquals(450, view.getLayoutParams().height);

        // With a last argument of 200, the height stops at 400 px instead of the 450 computed
        // above.
        Screen.setViewSize(view, 100, 200, 0, 200);
        assertEquals(400, view.getLayoutParams().height);

        // MATCH_PARENT passes through unscaled, while the height still follows Screen.scaled.
        Screen.setViewSize(view, ViewGroup.LayoutParams.MATCH_PARENT, 200, 0, 0);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().width);
        assertEquals(Screen.scaled(200), view.getLayoutParams().height);
    }
}
