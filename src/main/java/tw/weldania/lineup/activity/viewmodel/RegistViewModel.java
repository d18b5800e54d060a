/*
 * Checks a birth year and submits user creation through DeviceApi, exposing a progress visibility
 * for the screen to observe. On success it stores the returned key and refreshes the messaging
 * token before calling back.
 */
package tw.weldania.lineup.activity.viewmodel;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.VolleyError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Calendar;

import tw.weldania.lineup.intf.Func;
import tw.weldania.lineup.intf.Func1;
import tw.weldania.lineup.network.api.DeviceApi;
import tw.weldania.lineup.tools.ApplicationContext;
import tw.weldania.lineup.tools.DeviceKey;
import tw.weldania.lineup.tools.FCMTokenUpdate;

public class RegistViewModel {
    public MutableLiveData<Integer> progressVisible;
    DeviceApi api;

    public RegistViewModel() {
        progressVisible = new MutableLiveData<>(View.GONE);
        api = new DeviceApi();
    }

    /**
     * Accepts a year from 100 years ago up to last year: if the current year is C, both C-100 and
     * C-1 pass, while C itself fails.
     */
    public void checkBirthday(String birthday, Func onValid, Func onInvalid) {
        boolean invalid = true;
        // Text shorter than four characters is rejected without parsing. Text that fails to parse
        // becomes 0, which is always below the range.
        if (birthday.length() >= 4) {
            int birth;
            try {
                birth = Integer.parseInt(birthday);
            } catch (NumberFormatException e) {
                birth = 0;
            }
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            if (birth < currentYear && birth >= (currentYear - 100)) invalid = false;
        }

        if (invalid) onInvalid.func();
        else onValid.func();
    }

    public void createNewUser(String gender, String country, String birthday, Func onSuccess, Func1<VolleyError> onError) {
        // postValue is used because it can be called from any thread, including the one delivering
        // the API result.
        progressVisible.postValue(View.VISIBLE);
        api.createNewUser(gender, country, birthday, result -> {
            progressVisible.postValue(View.GONE);
            // An error is passed to the caller and recorded in Crashlytics. An empty response is
            // also reported as a failure through a new VolleyError.
            if (result.error != null) {
                onError.func1(result.error);
                FirebaseCrashlytics.getInstance().recordException(result.error);
            }
            else if (!result.response.isEmpty()) {
                // The response is stored as the device key first; the token update and onSuccess
                // run after it.
                DeviceKey.set(result.response);
                FCMTokenUpdate.updateToken(ApplicationContext.get());
                onSuccess.func();
            }
            else onError.func1(new VolleyError("empty response"));
        });
    }
}
