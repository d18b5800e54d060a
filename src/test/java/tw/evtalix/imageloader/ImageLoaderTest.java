/*
 * Checks ImageLoader's download-then-keep cycle. The first load fetches the picture from the stub
 * server, shows it in the ImageView, and writes a copy under the app's files directory at the
 * URL's path. A second loader then finds that copy and shows it without any request. The stub
 * serves a 320x200 picture for this URL.
 */
package tw.evtalix.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubserver.StubServer;
import tw.weldania.lineup.R;
import tw.weldania.lineup.StubServerRule;

// A picture is downloaded once from its server and kept; the next load is served from the copy.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Returns the bitmap behind the view's drawable, or null when the drawable is missing or is
     * not a BitmapDrawable.
     */
    private static Bitmap shown(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    /**
     * Scans the process's open descriptors in /proc/self/fd and compares canonical paths, to tell
     * whether any stream still holds the file open.
     */
    private static boolean isOpen(File file) throws Exception {
        for (File fd : new File("/proc/self/fd").listFiles()) {
            if (fd.getCanonicalFile().equals(file.getCanonicalFile())) return true;
        }
        return false;
    }

    @Test
    public void aPictureIsDownloadedOnceThenServedFromItsCopy() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = "https://lineup.example/upload/facility/3.jpg";
        File copy = new File("/data/data/" + app.getPackageName() + "/files/upload/facility/3.jpg");
        // Deleted first, so a copy left by an earlier run cannot make the first load skip the
        // download.
        copy.delete();

        ImageView first = new ImageView(app);
        ImageLoader loader = new ImageLoader(app, R.drawable.nopic, first);
        assertTrue(loader.checkNeedToDownload(url));
        loader.execute(url);
        // Waits up to 5 seconds until the loaded bitmap is the very object shown in the view,
        // compared by identity.
        StubServerRule.waitFor(() -> loader.loadedBitmap != null && shown(first) == loader.loadedBitmap, 5000);
        assertEquals(320, shown(first).getWidth());
        assertEquals(200, shown(first).getHeight());
        assertTrue(copy.length() > 0);
        // Once the load is done, no stream to the copy may be left open.
        assertFalse(isOpen(copy));

        // with the server gone, the copy still shows
        StubServer.stop();
        ImageView next = new ImageView(app);
        // With the server stopped, this load must come from the copy: checkNeedToDownload returns
        // false, and the picture is already shown without any execute call.
        assertFalse(new ImageLoader(app, R.drawable.nopic, next).checkNeedToDownload(url));
        assertEquals(320, shown(next).getWidth());
    }
}
