/*
 * Installs a process-wide uncaught exception handler that logs the stack trace, records the
 * exception to Crashlytics, and then hands the thread and exception to the handler installed
 * before it.
 */
package tw.weldania.lineup.tools;

import android.content.Context;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashLogCatch {
    public static void initCrashLog(Context context) {
        final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();

        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            Log.e("Lineup", Log.getStackTraceString(e));
            FirebaseCrashlytics.getInstance().recordException(e);
            handler.uncaughtException(t, e);
        });
    }
}
