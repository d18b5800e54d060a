/*
 * Walks the guide list on MainActivity against the stub server. The RecyclerView fills with two
 * cards, a tapped card shows its language buttons, and a language opens MyPopupWindow's audio or
 * YouTube popup. The audio half relies on ShadowMediaPlayer knowing each file's length in advance.
 * The video half drives the YouTube player library's WebView by hand, firing its network callback
 * and its JavaScript bridge's ready calls. Each play is checked through the counts the stub
 * records per guide id and language, keyed like "1/en", and the popup and its bindings are reached
 * through MyPopupWindow's static fields.
 */
package tw.weldania.lineup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import tw.weldania.lineup.activity.MainActivity;
import tw.weldania.lineup.tools.MyPopupWindow;

// The guide list from the server, a card opened, a language picked, the guide played and counted.
@RunWith(RobolectricTestRunner.class)
public class GuideListTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void theListPlaysAnAudioAndAVideoGuideAndCountsThem() throws Exception {
        // the device's player knows the files the list's redirect links point to
        media("https://guide-portal.example/matsu/upload/guideFile/beihai-en.mp3", 125000);
        // Lengths are in milliseconds: 125000 shows as 02:05 and 90000 as 01:30.
        media("https://guide-portal.example/matsu/upload/guideFile/beihai-tw.mp3", 90000);
        // The popup lives in a static field and can outlast an earlier test in the same process,
        // so any open one is dismissed first.
        if (MyPopupWindow.popupWindow != null) MyPopupWindow.popupWindow.dismiss();
        stub.register();
        MainActivity main = stub.launch(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.rv_guide);
        // Both counts are needed, because the adapter can hold two items before the list has laid
        // out two child views to click.
        StubServerRule.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2, 5000);

        View card = card(list, 0);
        assertEquals("北海坑道", ((TextView) card.findViewById(R.id.tv_guideOverName)).getText().toString());
        assertEquals(View.GONE, card.findViewById(R.id.cl_guideOverBottom).getVisibility());
        card.findViewById(R.id.cl_guideOverParent).performClick();
        StubServerRule.settle(50);
        // Looked up again after the click, since the rebind can give the position a different view
        // holder.
        card = card(list, 0);
        assertEquals(View.VISIBLE, card.findViewById(R.id.cl_guideOverBottom).getVisibility());

        TextView english = card.findViewById(R.id.tv_guideOver2);
        assertEquals("English", english.getText().toString());
        english.performClick();
        StubServerRule.settle(50);
        assertTrue(MyPopupWindow.popupWindow.isShowing());
        assertEquals("Beihai Tunnel", MyPopupWindow.voiceBinding.tvGuideVoiceTitle.getText().toString());
        assertEquals("02:05", MyPopupWindow.voiceBinding.tvGuideVoiceTime.getText().toString());
        MyPopupWindow.voiceBinding.ivGuideVoicePlay.performClick();
        // Starting playback is what gets the play counted; the wait below looks for the count
        // under guide 1 in English.
        assertTrue(MyPopupWindow.mediaPlayer.isPlaying());

        StubServerRule.waitFor(() -> stub.server.state.guideCounts.containsKey("1/en"), 5000);

        // another language from the popup's list: its file is loaded and counted
        MyPopupWindow.voiceBinding.spinnerGuideVoice.setSelection(0);
        StubServerRule.settle(50);
        // Spinner entry 0 is the Chinese file, so the title switches to the guide's Chinese name.
        assertEquals("北海坑道", MyPopupWindow.voiceBinding.tvGuideVoiceTitle.getText().toString());
        // the new file's length, or its time left when a tick of the progress timer came first
        assertTrue(MyPopupWindow.voiceBinding.tvGuideVoiceTime.getText().toString().matches("-?01:30"));
        // Changing language loads the new file without starting it.
        assertFalse(MyPopupWindow.mediaPlayer.isPlaying());
        StubServerRule.waitFor(() -> stub.server.state.guideCounts.containsKey("1/tw"), 5000);
        // The English count stays at 1, so switching away must not count the earlier file a second
        // time.
        assertEquals(Integer.valueOf(1), stub.server.state.guideCounts.get("1/en"));
        MyPopupWindow.voiceBinding.ivGuideVoiceClose.performClick();
        assertFalse(MyPopupWindow.popupWindow.isShowing());

        // the video guide in Chinese: YouTube's page in the player's WebView is played here
        card(list, 1).findViewById(R.id.cl_guideOverParent).performClick();
        StubServerRule.settle(50);
        TextView chinese = card(list, 1).findViewById(R.id.tv_guideOver1);
        assertEquals("中文", chinese.getText().toString());
        // The video guide offers no third language, so its third button is hidden.
        assertEquals(View.GONE, card(list, 1).findViewById(R.id.tv_guideOver3).getVisibility());
        chinese.performClick();
        StubServerRule.settle(50);
        assertTrue(MyPopupWindow.popupWindow.isShowing());
        assertEquals("媽祖巨神像", MyPopupWindow.youtubeBinding.tvGuideYoutubeTitle.getText().toString());
        // the phone reports its network, on which the player loads YouTube's page
        ConnectivityManager connectivity = main.getSystemService(ConnectivityManager.class);
        // Only the callbacks registered by the YouTube player library are fired; any other network
        // callbacks are left untouched.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            if (callback.getClass().getName().startsWith("com.pierfrancescosoffritti")) callback.onAvailable(connectivity.getActiveNetwork());
        }
        StubServerRule.settle(50);
        // English picked before the player is ready: its video is the one cued
        MyPopupWindow.youtubeBinding.spinnerGuideYoutube.setSelection(1);
        StubServerRule.settle(50);
        assertEquals("Matsu Statue", MyPopupWindow.youtubeBinding.tvGuideYoutubeTitle.getText().toString());
        // The WebView hosting YouTube's page sits somewhere inside the player view, so find walks
        // the tree for it.
        WebView player = find(MyPopupWindow.youtubeBinding.youtubePlayerView, WebView.class);
        // The bridge the library registers as a JavaScript interface; calling its methods here
        // stands in for the page's own script.
        YouTubePlayerBridge page = (YouTubePlayerBridge) shadowOf(player).getJavascriptInterface("YouTubePlayerBridge");
        page.sendYouTubeIFrameAPIReady();
        page.sendReady();
        StubServerRule.settle(50);
        // The English video picked before the ready calls is the one cued, at start time 0.0,
        // rather than played.
        assertEquals("javascript:cueVideo('m4tsuSt4tue',0.0)", shadowOf(player).getLastLoadedUrl());

        StubServerRule.waitFor(() -> stub.server.state.guideCounts.containsKey("2/tw"), 5000);
        assertEquals(Integer.valueOf(1), stub.server.state.guideCounts.get("2/tw"));
        // closed, the video stops with its player
        MyPopupWindow.youtubeBinding.ivGuideYoutubeClose.performClick();
        // Closing the popup destroys the player's WebView and clears the static current player.
        assertTrue(shadowOf(player).wasDestroyCalled());
        assertNull(MyPopupWindow.youTubePlayerCur);
    }

    /**
     * Registers a length for the file at url, keyed by the same data source the app sets, so
     * prepare succeeds and getDuration returns millis; the 0 is the preparation delay.
     */
    private static void media(String url, int millis) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)),
                new ShadowMediaPlayer.MediaInfo(millis, 0));
    }

    private static View card(RecyclerView list, int position) {
        // Gives a null holder, and so throws, when the position has no bound view; the callers
        // wait or settle first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the view itself if it has the type, else the first match in a depth-first walk of
     * its children, or null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
