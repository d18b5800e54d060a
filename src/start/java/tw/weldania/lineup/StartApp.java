package tw.weldania.lineup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.StubServer;
import tw.weldania.lineup.activity.PreloadActivity;

/**
 * Starts the app as a phone would, with Robolectric as the Android host: the stub server in place of the
 * app's servers, the Application, Firebase's init provider, then the launcher activity PreloadActivity.
 * It follows each activity the app itself starts and writes a PNG of every screen it reaches to
 * target/screens/. It plays the host only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private static final long SETTLE_MILLIS = 3000;

    @Test
    public void start() throws Exception {
        StubServer.start();
        try {
            Robolectric.setupContentProvider(FirebaseInitProvider.class, "tw.weldania.lineup.firebaseinitprovider");
            File screens = new File("target/screens");
            screens.mkdirs();
            Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(RuntimeEnvironment.getApplication(), PreloadActivity.class);
            for (int screen = 1; next != null; screen++) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, next).setup().get();
                settle();
                File png = new File(screens, String.format("%02d-%s.png", screen, type.getSimpleName()));
                screenshot(activity.getWindow().getDecorView(), png);
                System.out.println("StartApp: " + type.getSimpleName() + " -> " + png);
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        } finally {
            StubServer.stop();
        }
    }

    /** Lets the app's requests come back: the main looper runs while the replies arrive. */
    private static void settle() throws InterruptedException {
        for (long waited = 0; waited < SETTLE_MILLIS; waited += 50) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void screenshot(View view, File png) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
