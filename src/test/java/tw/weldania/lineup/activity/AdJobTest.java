/*
 * Tests, run under Robolectric with StubServerRule giving each test a freshly started stub server,
 * that the ad screen opened straight from an intent downloads its picture and closes on its
 * button, and that a registered, launched app shows the site's name and background on its Entrance
 * tab. Pictures arrive asynchronously, so both tests poll the main looper with waitFor until the
 * downloaded helper sees the server's bitmap in the ImageView.
 */
package tw.weldania.lineup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tw.weldania.lineup.StubServerRule.shown;
import static tw.weldania.lineup.StubServerRule.waitFor;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tw.weldania.lineup.R;
import tw.weldania.lineup.StubServerRule;
import tw.weldania.lineup.detection.EntranceFragment;

// The ad screen, opened by its intent, and the entrance page of the site.
@RunWith(RobolectricTestRunner.class)
public class AdJobTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void anAdShowsItsPictureUntilClosed() throws Exception {
        // The extras give AdActivity the picture to load into iv_coupon and the ad's id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdActivity.class)
                .putExtra("adUrl", "https://lineup.example/upload/ad/1.jpg").putExtra("adId", 1);
        AdActivity ad = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        ImageView picture = ad.findViewById(R.id.iv_coupon);
        // Fails after 5 s if the 320 by 200 bitmap never replaces what the view shows first.
        waitFor(() -> downloaded(picture), 5000);

        // Finishing is checked right after the click, with no looper run in between.
        ad.findViewById(R.id.but_collect).performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void theEntrancePageShowsTheSite() throws Exception {
        // Registering first lets the key check at launch accept the device, so launch's follow
        // finds MainActivity and not the welcome screen.
        stub.register();
        MainActivity main = stub.launch(MainActivity.class);
        FragmentTabHost tabs = main.findViewById(R.id.ftb_tabhost);
        // The tab is set inside the polled check, so it is retried on each pass until the fragment
        // is resumed with a view; shown returns null until then.
        waitFor(() -> {
            tabs.setCurrentTabByTag("Entrance");
            return shown(main, EntranceFragment.class) != null;
        }, 5000);
        // The site's name comes from the stub server's data file, which every test starts from.
        assertEquals("晴空樂園", ((TextView) shown(main, EntranceFragment.class).getView().findViewById(R.id.tv_site)).getText().toString());
        ImageView background = shown(main, EntranceFragment.class).getView().findViewById(R.id.iv_background);
        waitFor(() -> downloaded(background), 5000);
    }

    /** Whether the view shows a picture of the server's (320 x 200) rather than the placeholder. */
    private static boolean downloaded(ImageView view) {
        Drawable shown = view.getDrawable();
        return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getWidth() == 320
                && ((BitmapDrawable) shown).getBitmap().getHeight() == 200;
    }
}
