/*
 * Keeps small counters and flags in the private "values" preferences file through a lazily created
 * singleton; init(Context) must run before any static method, because each one dereferences
 * instance. The two check methods read the "used" or "reservation" count and the "questionnaire"
 * flag. When the count has reached the given threshold and the flag is still unset, they schedule
 * an AlarmManager broadcast to AlarmReceiver with the questionnaire action. Both do this only when
 * the device's primary language is Chinese.
 */
package tw.weldania.lineup.tools;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.Calendar;
import java.util.Locale;

import tw.weldania.lineup.AlarmReceiver;

public class BackCounter {
    static BackCounter instance;

    SharedPreferences preferences;
    Context context;

    /**
     * Keeps the context it is given for preferences, resources and system services.
     */
    private BackCounter(Context context){
        this.context = context;
        init();
    }

    private void init(){
        preferences = context.getSharedPreferences("values", Context.MODE_PRIVATE);
    }

    /**
     * Only the first call creates the singleton; later contexts are ignored.
     */
    public static void init(Context context){
        if(instance == null){
            instance = new BackCounter(context);
        }
    }

    /**
     * Recreates the preferences handle if it was lost, then returns the stored value or
     * defaultValue.
     */
    public static int getInt(String key, int defaultValue){
        if(instance.preferences == null){
            instance.init();
        }
        return instance.preferences.getInt(key, defaultValue);
    }

    /**
     * Read, add and write: e.g. a stored 2 plus a value of 1 stores 3, and a missing key starts
     * from defaultValue. commit writes synchronously before returning.
     */
    public static void addInt(String key, int value, int defaultValue){
        if(instance.preferences == null){
            instance.init();
        }
        int target = instance.preferences.getInt(key, defaultValue) + value;
        instance.preferences.edit().putInt(key, target).commit();
    }

    public static boolean getBoolean(String key, boolean defaultValue){
        if(instance.preferences == null){
            instance.init();
        }
        return instance.preferences.getBoolean(key, defaultValue);
    }

    /**
     * Overwrites the flag rather than combining it with the old value.
     */
    public static void addBoolean(String key, boolean value){
        if(instance.preferences == null){
            instance.init();
        }
        instance.preferences.edit().putBoolean(key, value).commit();
    }

    /**
     * With a threshold of 3, a "used" count of 3 and no questionnaire flag, it sets a wakeup alarm
     * for ten minutes later. Because the request code and intent stay the same, a repeated call
     * returns the same PendingIntent, and the new alarm replaces the pending one.
     */
    public static void checkUsedAndShowQuestionnaire(int ticket) {
        Locale locale;

        // From API 24 the primary locale is the first entry of the locale list; older versions use
        // the single configuration locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = instance.context.getResources().getConfiguration().getLocales().get(0);
        } else {
            //noinspection deprecation
            locale = instance.context.getResources().getConfiguration().locale;
        }

        // Offered on any Chinese locale, whatever its country or script.
        if(locale.getLanguage().equals(Locale.CHINESE.getLanguage())) {
            int usedCount = getInt("used", 0);
            boolean checked = getBoolean("questionnaire", false);

            if (usedCount >= ticket && !checked) {
                AlarmManager alarmManager = (AlarmManager) instance.context.getSystemService(Context.ALARM_SERVICE);
                Intent intent = new Intent();
                intent.setClass(instance.context, AlarmReceiver.class);
                intent.setAction("tw.weldania.lineup.QUESTIONNAIRE");
                PendingIntent sender;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    sender = PendingIntent.getBroadcast(instance.context, 0, intent, PendingIntent.FLAG_MUTABLE);
                } else {
                    sender = PendingIntent.getBroadcast(instance.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }

                alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 600000, sender);
            }
        }
    }

    /**
     * Chooses the next of two fixed times today: before 13:00 the alarm is set for 13:00:00, from
     * 13:00 to 15:59 it is set for 16:00:00, and from 16:00 on nothing is scheduled. For example,
     * at 14:20 the hour is 14, so sender2 fires at 16:00.
     */
    public static void checkReservationAndShowQuestionnaire(int ticket) {
        Locale locale;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = instance.context.getResources().getConfiguration().getLocales().get(0);
        } else {
            //noinspection deprecation
            locale = instance.context.getResources().getConfiguration().locale;
        }

        if(locale.getLanguage().equals(Locale.CHINESE.getLanguage())) {
            int reservation = getInt("reservation", 0);
            boolean checked = getBoolean("questionnaire", false);

            if (reservation >= ticket && !checked) {
                AlarmManager alarmManager = (AlarmManager) instance.context.getSystemService(Context.ALARM_SERVICE);
                Intent intent = new Intent();
                intent.setClass(instance.context, AlarmReceiver.class);
                intent.setAction("tw.weldania.lineup.QUESTIONNAIRE");
                // Two different request codes give two separate PendingIntents, so alarms for both
                // times can be pending at once without one replacing the other.
                PendingIntent sender1, sender2;

                // From Android 12 a PendingIntent must declare its mutability, so FLAG_MUTABLE is
                // used there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    sender1 = PendingIntent.getBroadcast(instance.context, 13001300, intent, PendingIntent.FLAG_MUTABLE);
                    sender2 = PendingIntent.getBroadcast(instance.context, 16001600, intent, PendingIntent.FLAG_MUTABLE);
                } else {
                    sender1 = PendingIntent.getBroadcast(instance.context, 13001300, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    sender2 = PendingIntent.getBroadcast(instance.context, 16001600, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }

                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);

                if (hour < 13) {
                    calendar.set(Calendar.HOUR_OF_DAY, 13);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender1);
                } else if (hour < 16) {
                    calendar.set(Calendar.HOUR_OF_DAY, 16);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender2);
                }
            }
        }
    }
}
