/*
 * Backs the screen where the visitor chooses how many people join a facility queue. setup copies
 * the facility details and restrictions from the incoming Bundle and must run first, because the
 * getters and both requests read those fields. getBatch sends the lineup request and then either
 * shows a failure dialog or passes a Bundle for the reservation screen to pushReservation.
 * checkAndShowAgeAlert fetches the user's birth date and warns at most once when the age limit is
 * passed. Both requests report through progressVisible and the showDialog delegate.
 */
package tw.weldania.lineup.detection.viewmodel;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import tw.weldania.lineup.R;
import tw.weldania.lineup.intf.Func1;
import tw.weldania.lineup.network.api.LineupApi;
import tw.weldania.lineup.network.api.UserApi;
import tw.weldania.lineup.tools.ApplicationContext;
import tw.weldania.lineup.tools.LocationHolder;
import tw.weldania.lineup.tools.MyDialogFragment;

public class SelectQueueCountViewModel {

    //進度條顯示與隱藏
    public MutableLiveData<Integer> progressVisible = new MutableLiveData<>(View.GONE);

    //背景圖片url
    private String bgUrl;

    public String getBgUrl() {
        return bgUrl;
    }

    //設施id
    private int facilityId;

    public int getFacilityId() {
        return facilityId;
    }

    //設施名稱
    private String facilityName;

    public String getFacilityName() {
        return facilityName;
    }

    //年齡限制
    private int restrictionAge;

    public int getRestrictionAge() {
        return restrictionAge;
    }

    //懷孕限制
    private boolean restrictionPregnant;

    public boolean isRestrictionPregnant() {
        return restrictionPregnant;
    }

    //身高限制
    private int restrictionHeight;

    public int getRestrictionHeight() {
        return restrictionHeight;
    }

    //人數上限
    private int pickerMaxValue;

    public int getPickerMaxValue() {
        return pickerMaxValue;
    }

    //人數下限
    private int pickerMinValue;

    public int getPickerMinValue() {
        return pickerMinValue;
    }

    //沒有限制
    public boolean noRestriction() {
        // The -1 defaults from setup mean "absent". A stored value of 0 counts neither as absent
        // here nor as a limit in the two checks below.
        return !restrictionPregnant && restrictionHeight < 0 && restrictionAge < 0;
    }

    //有身高限制
    public boolean hasRestrictionHeight() {
        return restrictionHeight > 0;
    }

    //有年齡限制
    public boolean hasRestrictionAge() {
        return restrictionAge > 0;
    }

    //設定變數
    public void setup(Bundle bundle) {
        bgUrl = bundle.getString("bgUrl");
        // A missing facilityId reads as 0.
        facilityId = bundle.getInt("facilityId");
        facilityName = bundle.getString("facilityName");
        // -1 marks a missing age or height, as noRestriction expects.
        restrictionAge = bundle.getInt("age", -1);
        restrictionPregnant = bundle.getBoolean("pregnant", false);
        restrictionHeight = bundle.getInt("height", -1);
        // A missing maxNumber reads as 0, while the lower bound defaults to 1.
        pickerMaxValue = bundle.getInt("maxNumber");
        pickerMinValue = bundle.getInt("minNumber", 1);

    }

    //排隊 或是 顯示服務不存在
    public Func1<Bundle> pushReservation;
    public Func1<MyDialogFragment.Builder> showDialog;

    //是否是第一次顯示警示
    private boolean firstHint = true;

    //api
    private LineupApi lineupApi = new LineupApi();
    private UserApi userApi = new UserApi();

    //送出至伺服器排隊
    public void getBatch(int pickerValue) {
        // The location is the last value held by LocationHolder. It may be null if none has been
        // posted, and it is passed to the request as it is.
        progressVisible.postValue(View.VISIBLE);

        //座標
        Location location = LocationHolder.getInstance().lastLocation.getValue();

        //打API
        lineupApi.lineup(facilityId, location, pickerValue, "", result -> {
            progressVisible.postValue(View.GONE);

            if (result.error == null) {
                //接收到失敗字串
                if (result.response.contains("fail")) {
                    // Any response text containing "fail" counts as a refused lineup. Any other
                    // text is treated as the batch data and passed on whole.
                    showDialog.func1(new MyDialogFragment.Builder()
                            .setTitle(R.string.hint)
                            .setMessage(R.string.queue_fail)
                            .setNegativeButton(R.string.confirm, null));
                } else {
                    Bundle data = new Bundle();

                    data.putString("bgUrl", bgUrl);
                    // uuid and facilityId both carry the facility id.
                    // ShowReservationViewModel.setup reads bgUrl, facilityName, facilityId and
                    // responseString from this bundle.
                    data.putInt("uuid", facilityId);
                    data.putString("facilityName", facilityName);
                    data.putInt("facilityId", facilityId);
                    data.putString("responseString", result.response);

                    //導去下個畫面吧 並且傳遞訊息
                    pushReservation.func1(data);
                }

            } else {
                // A transport error shows a connection failure and reports the exception;
                // pushReservation is not called.
                showDialog.func1(new MyDialogFragment.Builder()
                        .setTitle(R.string.hint)
                        .setMessage(R.string.connection_fail)
                        .setNegativeButton(R.string.confirm, null));

                FirebaseCrashlytics.getInstance().recordException(result.error);
            }

        });
    }

    //檢查並且顯示年齡警示
    public void checkAndShowAgeAlert() {
        // firstHint turns false only after the warning has been shown, so each later call fetches
        // the user info again until that happens.
        if (firstHint && hasRestrictionAge()) {

            progressVisible.postValue(View.VISIBLE);

            //取得目前使用者輸入的生日
            userApi.getUserInfo(result -> {
                progressVisible.postValue(View.GONE);

                if (result.error == null) {

                    try {
                        JSONObject object = new JSONObject(result.response);

                        String birth = object.getString("birthDate");
                        //得到的字串是2018-05-30這樣的string 要轉換為年份
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        //宣告日曆物件
                        Calendar calendar = Calendar.getInstance();
                        // The current year is read before setTime overwrites the calendar with the
                        // birth date.
                        int thisYear = calendar.get(Calendar.YEAR);
                        //將格式好的String轉換成Date物件，並丟入Calendar中
                        calendar.setTime(format.parse(birth));
                        //取得使用者設定的年份
                        int userYear = calendar.get(Calendar.YEAR);
                        // Only calendar years are compared, and the birthday is ignored. For
                        // example, a birth year 40 years before the current one with
                        // restrictionAge 35 gives 40 > 35 and shows the warning, while an exact 35
                        // does not.
                        if(thisYear - userYear > restrictionAge) {
                            Context context = ApplicationContext.get();

                            //使用者年紀超出年齡上限
                            showDialog.func1(new MyDialogFragment.Builder()
                                    .setTitle(R.string.hint)
                                    .setMessage(String.format(context.getString(R.string.age_limit), restrictionAge))
                                    .setPositiveButton(R.string.confirm, null));

                            // Stops the warning from showing again on this screen instance.
                            firstHint = false;
                        }
                    } catch (NullPointerException | JSONException | ParseException e) {
                        // A missing field, a bad date or a null value is only printed: no dialog
                        // is shown and firstHint stays true.
                        e.printStackTrace();
                    }
                } else {
                    // A request failure is reported but shows no dialog to the user.
                    FirebaseCrashlytics.getInstance().recordException(result.error);
                }
            });
        }
    }

    //釋放api
    public void releaseApi() {
        // Stops both APIs, which also covers a lineup request and a user-info request started on
        // this screen.
        lineupApi.stop();
        userApi.stop();
    }
}
