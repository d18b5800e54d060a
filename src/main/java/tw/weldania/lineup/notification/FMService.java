package tw.weldania.lineup.notification;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

import tw.weldania.lineup.LineupApplication;
import tw.weldania.lineup.R;
import tw.weldania.lineup.activity.MainActivity;
import tw.weldania.lineup.tools.FCMTokenUpdate;

/**
 * Receives FCM token refreshes and messages. A message is shown as a dialog while MainActivity is
 * in front, otherwise as a system notification.
 */
public class FMService extends FirebaseMessagingService {

    /**
     * 有新的 fcm token 的 callback
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.i("FCMTokn", "token refreshed");
        /**
         * 更新 fcm token 到我们的服务器当中
         */
        FCMTokenUpdate.updateToken(this, token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // 透过 sharedPreference 拿目前的 app 里面的推播是开启还是关闭
        boolean notification = getSharedPreferences("config", MODE_PRIVATE).getBoolean("notification", true);
        if (!notification) return;

        // 拿 data 里面的 body 作为消息内容
        String message = remoteMessage.getData().get("body");

        // MainActivity 在前景时直接以对话框显示
        if (MainActivity.instance != null && !MainActivity.paused) {
            // onMessageReceived runs off the main thread, and the dialog has to be built and shown
            // on it.
            new Handler(Looper.getMainLooper())
                    .post(() -> new AlertDialog
                            .Builder(MainActivity.instance, AlertDialog.THEME_HOLO_LIGHT)
                            .setTitle(R.string.notify)
                            .setMessage(message)
                            .setPositiveButton(R.string.confirm, null)
                            .create()
                            .show());
        } else {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            Date date = new Date(remoteMessage.getSentTime());

            // The id is built from the send time's day, hour, minute and second. A message sent on
            // day 7 at 09:05:03 gives 7090503. The largest possible value, 31235959, fits in an
            // int. Messages sent in the same second share an id, so the later one replaces the
            // earlier.
            int id = Integer.parseInt(new SimpleDateFormat("ddHHmmss").format(date));

            // From Android 8 on, the notification posts to the app's reminder and message channel.
            Notification.Builder builder = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? new Notification.Builder(getApplicationContext(), LineupApplication.NOTIFY_CHANNEL)
                    : new Notification.Builder(getApplicationContext()))
                    .setContentTitle(getString(R.string.app_name))
                    .setStyle(new Notification.BigTextStyle().bigText(message))
                    .setContentText(message)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true);

            manager.notify(id, builder.build());
        }
    }
}
