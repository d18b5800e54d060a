/*
 * Sends the device's Firebase Messaging token to the push registration endpoint as a form POST.
 * The token can be fetched first through the one-argument updateToken or passed in directly. The
 * parameters carry the device key, a language code from the primary locale and the notification
 * setting from the "config" preferences. The outcome is stored in the "updateToken" flag in that
 * same file: true on success, false on failure, with the error also sent to Crashlytics.
 */
package tw.weldania.lineup.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FCMTokenUpdate {
    private static final String FCM_TAG = "TokenUpdating";
    private static RequestQueue queue;

    /**
     * Asynchronous; a failed token fetch is only logged, and nothing is sent or retried.
     */
    public static void updateToken(Context context) {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Log.w(FCM_TAG, "Fetching FCM registration token failed", task.getException());
                return;
            }

            // Get token
            updateToken(context, task.getResult());
        });
    }

    public static void updateToken(Context context, String token) {
        String url = String.format("%slineup/pns/doinsert", "https://service.example/");
        // A null token returns before any preference or network work is done.
        if (token == null) return;

        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Defaults to enabled, so a missing setting sends push_status 1.
        boolean checked = preferences.getBoolean("notification", true);
        int status = checked ? 1 : 0;

        // Matched on the language: zh is 1, or 2 for China or the Simplified script, en is 3, ja
        // is 4 and any other language stays 0.
        int languageCode = 0;
        Locale locale;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            //noinspection deprecation
            locale = context.getResources().getConfiguration().locale;
        }

        String language = locale.getLanguage();
        if(language.equals(Locale.CHINESE.getLanguage())) {
            // For example, zh-TW gives 1, while zh-CN and zh-Hans-SG both give 2.
            languageCode = locale.getCountry().equals("CN") || locale.getScript().equals("Hans") ? 2 : 1;
        } else if(language.equals(Locale.ENGLISH.getLanguage())) {
            languageCode = 3;
        } else if(language.equals(Locale.JAPANESE.getLanguage())) {
            languageCode = 4;
        }

        // The listed keys are the form fields the endpoint receives; getParams below returns this
        // map as the request body.
        HashMap<String, String> params = new HashMap<>();
        params.put("app_id", "1");
        params.put("platform", "android");
        params.put("device_token", token);
        params.put("value_a", DeviceKey.get());
        params.put("value_b", String.valueOf(languageCode));
        params.put("push_status", String.valueOf(status));

        //----------------------------------更新Token
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    // Success only sets the flag; the response body is not read.
                    SharedPreferences.Editor editor = context.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("updateToken", true);
                    editor.apply();

                },
                error -> {
                    SharedPreferences.Editor editor = context.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("updateToken", false);
                    editor.apply();
                    FirebaseCrashlytics.getInstance().recordException(error);
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };

        // One Volley request queue, made on the first call, serves every update.
        if (queue == null) queue = Volley.newRequestQueue(context.getApplicationContext());
        queue.add(stringRequest);
    }


}
