/*
 * Shows a startup screen that asks the server about this device's key and uses the answer to
 * choose between MainActivity and WelcomeActivity. onCreate sets up the screen scale, removes all
 * notifications and binds the progress overlay to progressVisible. Every onResume refreshes the
 * FCM token and runs checkDeviceKey. A failed check offers a retry dialog; a response of 1 leads
 * to MainActivity and any other number to WelcomeActivity, and either way this activity finishes.
 */
package tw.weldania.lineup.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tools.layout.Screen;

import tw.weldania.lineup.R;
import tw.weldania.lineup.databinding.PreloadActivityBinding;
import tw.weldania.lineup.network.api.DeviceApi;
import tw.weldania.lineup.network.manager.TicketInfoManager;
import tw.weldania.lineup.tools.FCMTokenUpdate;
import tw.weldania.lineup.tools.MyDialogFragment;

public class PreloadActivity extends AppCompatActivity {
    PreloadActivityBinding binding;
    boolean fromNotification = false;
    /**
     * Starts hidden; postValue lets the network callback change it from any thread, and the
     * observer updates the view on the main thread.
     */
    private final MutableLiveData<Integer> progressVisible = new MutableLiveData<>(View.GONE);
    private final DeviceApi deviceApi = new DeviceApi();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PreloadActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Kept so that pushMainActivity can pass the flag and the notification extras on.
        fromNotification = getIntent().getBooleanExtra("fromNotification", false);
        Screen.Init(720, 1280, 2);
        DisplayMetrics m = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(m);
        Screen.setDisplayMetrics(m);
        NotificationManager manager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        // Every notification the app is showing is removed when this screen opens.
        manager.cancelAll();
        progressVisible.observe(this, visibility -> {
            binding.llProgressLayout.setVisibility(visibility);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        FCMTokenUpdate.updateToken(this);
        // Runs on every resume. A registered device goes on to MainActivity, a new one to
        // WelcomeActivity.
        checkDeviceKey();
    }

    private void pushWelcomeActivity() {
        Intent intent = new Intent();
        intent.setClass(PreloadActivity.this, WelcomeActivity.class);
        startActivity(intent);
        finish();
    }

    private void pushMainActivity() {
        TicketInfoManager.getInstance().update();
        Intent intent = new Intent();
        intent.setClass(PreloadActivity.this, MainActivity.class);
        intent.putExtra("fromNotification", fromNotification);
        if (fromNotification) {
            // The launch extras are copied along only when the flag is set; otherwise only the
            // flag itself is sent.
            intent.putExtras(getIntent().getExtras());
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // finish removes the startup screen, so Back does not return to it.
        finish();
    }

    private void checkDeviceKey() {
        progressVisible.postValue(View.VISIBLE);
        deviceApi.checkDeviceKey(result -> {
            progressVisible.postValue(View.GONE);
            runOnUiThread(()->{
                if (result.error != null) {
                    // HTTP 408 gets a timeout message and every other error a general failure one;
                    // both retry by calling checkDeviceKey again.
                    if (result.error.networkResponse != null && result.error.networkResponse.statusCode == 408) {
                        new MyDialogFragment.Builder()
                                .setTitle(R.string.connection_timeout)
                                .setMessage(R.string.connection_timeout_message)
                                .setPositiveButton(R.string.retry, (dialog, which) -> {
                                    checkDeviceKey();
                                }).show(getSupportFragmentManager(), null);
                    } else {
                        new MyDialogFragment.Builder()
                                .setTitle(R.string.hint)
                                .setMessage(R.string.connection_fail)
                                .setPositiveButton(R.string.retry, (dialog, which) -> {
                                    checkDeviceKey();
                                }).show(getSupportFragmentManager(), null);
                    }
                    // The error goes to Crashlytics whichever dialog was shown.
                    FirebaseCrashlytics.getInstance().recordException(result.error);
                } else {
                    // The body is a quoted number, so "1" with its quotes becomes 1 once they are
                    // stripped; a body that is not an integer after stripping throws
                    // NumberFormatException.
                    int keyStatus = Integer.parseInt(result.response.replace("\"", ""));
                    if (keyStatus == 1) {
                        pushMainActivity();
                    } else {
                        pushWelcomeActivity();
                    }
                }
            });
        });
    }
}
