/*
 * Sets up process-wide services at start and keeps alarm-based reminders in step with the ticket
 * and order lists that TicketInfoManager and OrderHistoryManager publish. Whenever either list's
 * LiveData emits, cancelNotifications clears the alarms built from the lists saved in
 * scheduledTickets and scheduledOrders. Then registNotifications reads both current lists, saves
 * them there and sets new alarms that broadcast to AlarmReceiver. Each ticket and each order gets
 * at most two alarms, told apart by action and keyed by seqId or orderId as request code. When
 * fine location is granted, registLocationUpdate also sets a repeating alarm that broadcasts to
 * LocationPoller every 30 seconds.
 */
package tw.weldania.lineup;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import tw.weldania.lineup.location.LocationPoller;
import tw.weldania.lineup.location.LocationPollerParameter;
import tw.weldania.lineup.location.LocationReceiver;
import tw.weldania.lineup.network.manager.OrderHistoryManager;
import tw.weldania.lineup.network.manager.ServerTimeManager;
import tw.weldania.lineup.network.manager.TicketInfoManager;
import tw.weldania.lineup.tools.ApplicationContext;
import tw.weldania.lineup.tools.CrashLogCatch;
import tw.weldania.lineup.vo.OrderHistory;
import tw.weldania.lineup.vo.TicketInfo;

public class LineupApplication extends Application {
    /**
     * Ticket and pickup reminders and push messages post to this channel.
     */
    public static final String NOTIFY_CHANNEL = "lineup_notify";

    /**
     * The lists the reminders were last set from, so that cancelNotifications reaches tickets and
     * orders that are gone from the managers' lists since.
     */
    private ArrayList<TicketInfo> scheduledTickets;
    private ArrayList<OrderHistory> scheduledOrders;

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationContext.initialize(getApplicationContext());
        CrashLogCatch.initCrashLog(this);

        // The reminders and push messages post to the first channel, the questionnaire
        // notification to the second.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Creating a channel whose id already exists does not reset the user's settings for
            // it, so repeating this on every start keeps any changes the user made.
            manager.createNotificationChannel(new NotificationChannel(NOTIFY_CHANNEL,
                    getString(R.string.notify_channel), NotificationManager.IMPORTANCE_DEFAULT));
            manager.createNotificationChannel(new NotificationChannel("lineup_questionnaire",
                    getString(R.string.questionnaire_title), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Reminders are set again each time the ticket or order list arrives.
        Observer<Object> reschedule = list -> {
            // Cancelling has to come first: registNotifications overwrites scheduledTickets and
            // scheduledOrders, so in the other order the alarms of tickets or orders dropped from
            // the new list could no longer be reached.
            cancelNotifications();
            registNotifications();
        };
        // One observer serves both managers, so new data in either list reschedules both lists.
        // observeForever also delivers a value the LiveData already holds, and the observer is
        // never removed, so it lasts as long as the process.
        TicketInfoManager.getInstance().data.observeForever(reschedule);
        OrderHistoryManager.getInstance().data.observeForever(reschedule);

        // Polling is set up here if fine location is already granted at process start, else when
        // MainActivity's permission request comes back with it granted.
        if (ContextCompat.checkSelfPermission(LineupApplication.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Log.d("LocationHolder", "application start");

            registLocationUpdate();
            registerReceiver(new LocationReceiver(), new IntentFilter());
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ApplicationContext.release();
    }


    /**
     * 註冊位置更新啟動
     */
    public void registLocationUpdate() {
        AlarmManager alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        Intent startIntent = new Intent(getApplicationContext(), LocationPoller.class);

        Bundle bundle = new Bundle();
        // The parameter object writes its settings into bundle, and Intent.putExtras copies the
        // bundle's entries at the time of the call, so every setter must run before
        // startIntent.putExtras.
        LocationPollerParameter lpp = new LocationPollerParameter(bundle);
        lpp.setIntentToBroadcastOnCompletion(new Intent(getApplicationContext(), LocationReceiver.class));
        lpp.setProviders(new ArrayList<>(Arrays.asList(new String[] {"gps", "network"})));
        //poller timeout after 60 seconds
        lpp.setTimeout(60 * 1000);
        startIntent.putExtras(bundle);

        PendingIntent locationUpdatePendingIntent;
        // From Android 12 every PendingIntent must declare whether it is mutable, hence
        // FLAG_MUTABLE there; older versions take FLAG_UPDATE_CURRENT, which puts fresh extras
        // into an existing match.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            locationUpdatePendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, startIntent, PendingIntent.FLAG_MUTABLE);
        } else {
            locationUpdatePendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, startIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // Cancelling the alarm that an earlier call set with the same request code 0 and intent
        // means a repeated call restarts the 30-second cycle from now.
        alarmManager.cancel(locationUpdatePendingIntent);
        // The trigger is the current elapsed time, so the first poll fires at once and then every
        // 30,000 ms; elapsed realtime keeps counting in deep sleep and ignores wall-clock changes,
        // and the WAKEUP type wakes the device to deliver it.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), 30 * 1000, locationUpdatePendingIntent);
    }


    /**
     * 註冊通知
     */
    public void registNotifications() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        ArrayList<TicketInfo> ticketList = TicketInfoManager.getInstance().data.getValue();
        // Recorded before any alarm is set, so the next cancelNotifications reaches these tickets
        // even after the manager's list has changed; a null list leaves nothing to cancel.
        scheduledTickets = ticketList;

        if (ticketList != null) {
            for (TicketInfo tl : ticketList) {
                SimpleDateFormat df;
                Date startTime, endTime;
                long alarmTime;
                try {
                    df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // Date and time are joined with a space and read in the device's default time
                    // zone; if either the start or the end string fails to parse, the
                    // ParseException skips only this ticket and the loop goes on.
                    startTime = df.parse(tl.getReservationDate() + " " + tl.getEstUseStartTime());
                    endTime = df.parse(tl.getReservationDate() + " " + tl.getEstUseEndTime());

                    // Server time, not the device clock, decides whether the start is still ahead.
                    Date serverTime = ServerTimeManager.getInstance().getServerTime();

                    if (startTime.after(serverTime)) {

                        // alarmTime is the wait until start on the server clock and is added to
                        // the device clock below, so a device clock that is off from the server
                        // does not move the reminder: start 10:30:00 and server 10:00:00 give
                        // 1,800,000 ms, and with the device at 10:02:00 the alarm fires at
                        // 10:32:00 device time, which is 10:30:00 on the server.
                        alarmTime = startTime.getTime() - serverTime.getTime();
                        int reminder = tl.getReminder() * 60 * 1000;

                        Intent intent;
                        Bundle bundle;
                        PendingIntent alarmIntent;

                        intent = new Intent();
                        intent.setClass(getApplicationContext(), AlarmReceiver.class);
                        // Both alarms of a ticket share seqId as request code, and PendingIntents
                        // that differ only in extras count as the same one, so this action is what
                        // keeps the at-start alarm apart from the early one.
                        intent.setAction("tw.weldania.lineup.SHOW_NOTIFICATION");

                        bundle = new Bundle();
                        bundle.putString("facilityName", tl.getFacilityName());
                        bundle.putString("uuid", tl.getUuidLineUp());
                        bundle.putInt("seqId", tl.getSeqId());
                        bundle.putString("facilityType", tl.getFacilityType());
                        bundle.putInt("reminder", tl.getReminder());
                        intent.putExtras(bundle);

                        // On Android 12 and up the PendingIntent must declare mutability, and
                        // FLAG_UPDATE_CURRENT puts this round's extras into an existing match;
                        // below 12, FLAG_ONE_SHOT lets it be sent only once.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            alarmIntent = PendingIntent.getBroadcast(getApplicationContext(), tl.getSeqId(), intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        } else {
                            alarmIntent = PendingIntent.getBroadcast(getApplicationContext(), tl.getSeqId(), intent, PendingIntent.FLAG_ONE_SHOT);
                        }

                        alarmManager.set(AlarmManager.RTC_WAKEUP,
                                System.currentTimeMillis() + alarmTime, alarmIntent);//systemTime+alarmTime 的意思即為開啟當下的使用者時間加上你的提醒你時間=提醒時間
                        // The early alarm is set only when the whole reminder fits before start:
                        // with 1,800,000 ms to go, a reminder of 5 minutes (300,000 ms) fires it
                        // after 1,500,000 ms, while 180,000 ms to go skips it instead of setting
                        // it in the past.
                        if (alarmTime >= reminder) {
                            intent = new Intent();
                            intent.setClass(getApplicationContext(), AlarmReceiver.class);
                            intent.setAction("tw.weldania.lineup.SHOW_NOTIFICATION_5MIN");

                            bundle = new Bundle();
                            bundle.putString("facilityName", tl.getFacilityName());
                            bundle.putString("uuid", tl.getUuidLineUp());
                            bundle.putInt("seqId", tl.getSeqId());
                            bundle.putString("facilityType", tl.getFacilityType());
                            bundle.putInt("reminder", tl.getReminder());
                            intent.putExtras(bundle);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                alarmIntent = PendingIntent.getBroadcast(getApplicationContext(), tl.getSeqId(), intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                            } else {
                                alarmIntent = PendingIntent.getBroadcast(getApplicationContext(), tl.getSeqId(), intent, PendingIntent.FLAG_ONE_SHOT);
                            }

                            alarmManager.set(AlarmManager.RTC_WAKEUP,
                                    System.currentTimeMillis() + alarmTime - reminder, alarmIntent);

                        }

                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        //註冊商品取貨通知
        ArrayList<OrderHistory> orderList = OrderHistoryManager.getInstance().data.getValue();
        // Recorded for the next cancelNotifications in the same way as the ticket list.
        scheduledOrders = orderList;
        if (orderList != null) {
            for (OrderHistory ol : orderList) {
                Calendar runTime = Calendar.getInstance();
                runTime.setTimeInMillis(ol.getBookingTime());

                Date serverTime = ServerTimeManager.getInstance().getServerTime();

                if (runTime.getTime().after(serverTime)) {

                    Intent intent;
                    Bundle bundle;
                    PendingIntent alarmIntent;
                    intent = new Intent();
                    intent.setClass(getApplicationContext(), AlarmReceiver.class);
                    // The pickup alarm and the early one both use orderId as request code, so
                    // their actions keep the two PendingIntents apart.
                    intent.setAction("tw.weldania.lineup.SHOW_NOTIFY_PICKUP");
                    bundle = new Bundle();
                    bundle.putString("facilityName", ol.getFacilityName());
                    bundle.putInt("orderId", ol.getOrderId());
                    intent.putExtras(bundle);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        alarmIntent = PendingIntent.getBroadcast(getApplicationContext(), ol.getOrderId(), intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    }else {
                        alarmIntent = PendingIntent.getBroadcast(getApplicationContext(), ol.getOrderId(), intent, PendingIntent.FLAG_ONE_SHOT);
                    }

                    // Unlike the ticket alarms, the booking time goes in as an absolute wall-clock
                    // time, so server time only decides whether to set it and the device clock
                    // decides when it fires.
                    alarmManager.set(AlarmManager.RTC_WAKEUP,
                            runTime.getTimeInMillis(), alarmIntent);

                    // The early pickup alert goes 10 minutes before booking time, and is skipped
                    // when that time has already passed.
                    runTime.add(Calendar.MINUTE, -10);
                    // For a booking at 12:00:00 with server time 11:55:00, runTime becomes
                    // 11:50:00, which is not after server time, so only the 12:00:00 alarm stays
                    // set.
                    if (!runTime.getTime().after(serverTime)) continue;
                    intent = new Intent();
                    intent.setClass(getApplicationContext(), AlarmReceiver.class);
                    intent.setAction("tw.weldania.lineup.SHOW_NOTIFY_PICKUP_5MIN");
                    bundle = new Bundle();
                    bundle.putString("facilityName", ol.getFacilityName());
                    bundle.putInt("orderId", ol.getOrderId());
                    intent.putExtras(bundle);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        alarmIntent = PendingIntent.getBroadcast(getApplicationContext(), ol.getOrderId(), intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    }else {
                        alarmIntent = PendingIntent.getBroadcast(getApplicationContext(), ol.getOrderId(), intent, PendingIntent.FLAG_ONE_SHOT);
                    }
                    alarmManager.set(AlarmManager.RTC_WAKEUP,
                            runTime.getTimeInMillis(), alarmIntent);

                }
            }
        }




    }

    /**
     * 取消所有通知
     */
    public void cancelNotifications() {

        // Cancels what registNotifications scheduled last, including tickets and orders gone from
        // the managers' current lists since.
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        ArrayList<TicketInfo> ticketList = scheduledTickets;
        if (ticketList != null) {
            for (TicketInfo tl : ticketList) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), AlarmReceiver.class);
                // Matching needs only the same component, action and request code, since
                // PendingIntent matching ignores extras, so this smaller set of extras still finds
                // the registered alarm.
                intent.setAction("tw.weldania.lineup.SHOW_NOTIFICATION");
                Bundle bundle = new Bundle();
                bundle.putString("facilityName", tl.getFacilityName());
                intent.putExtras(bundle);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // getBroadcast returns the PendingIntent already registered for this request
                    // code and intent, or makes one, and cancel removes any alarm set with an
                    // equal PendingIntent, so a ticket that never got an alarm changes nothing.
                    alarmManager.cancel(PendingIntent.getBroadcast(getApplicationContext(), tl.getSeqId(), intent, PendingIntent.FLAG_MUTABLE));
                } else {
                    alarmManager.cancel(
                            PendingIntent.getBroadcast(getApplicationContext(), tl.getSeqId(), intent, PendingIntent.FLAG_ONE_SHOT));
                }
                // Also removes a notification already on screen whose id equals the seqId.
                manager.cancel(tl.getSeqId());

                intent = new Intent();
                intent.setClass(getApplicationContext(), AlarmReceiver.class);
                // The early alarm differs only in action, so it needs a cancel of its own with the
                // same seqId; the message and other extras play no part in the match.
                intent.setAction("tw.weldania.lineup.SHOW_NOTIFICATION_5MIN");
                bundle = new Bundle();
                bundle.putString("facilityName", tl.getFacilityName());
                bundle.putInt("seqId", tl.getSeqId());
                bundle.putString("uuid", tl.getUuidLineUp());
                bundle.putString("message", String.format(getString(R.string.can_enter_5_min_t2), tl.getReminder(), tl.getFacilityName()));
                intent.putExtras(bundle);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    alarmManager.cancel(
                            PendingIntent.getBroadcast(getApplicationContext(), tl.getSeqId(), intent, PendingIntent.FLAG_MUTABLE));
                } else {
                    alarmManager.cancel(
                            PendingIntent.getBroadcast(getApplicationContext(), tl.getSeqId(), intent, PendingIntent.FLAG_ONE_SHOT));
                }
            }
        }

        //取消商品取貨通知
        ArrayList<OrderHistory> orderList = scheduledOrders;

        if (orderList != null) {
            for (OrderHistory ol : orderList) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), AlarmReceiver.class);
                intent.setAction("tw.weldania.lineup.SHOW_NOTIFY_PICKUP");
                Bundle bundle = new Bundle();
                bundle.putString("facilityName", ol.getFacilityName());
                bundle.putInt("orderId", ol.getOrderId());
                intent.putExtras(bundle);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    alarmManager.cancel(PendingIntent.getBroadcast(getApplicationContext(), ol.getOrderId(), intent, PendingIntent.FLAG_MUTABLE));
                } else {
                    alarmManager.cancel(
                            PendingIntent.getBroadcast(getApplicationContext(), ol.getOrderId(), intent, PendingIntent.FLAG_ONE_SHOT));
                }
                manager.cancel(ol.getOrderId());

                // Switching only the action on the same intent makes it match the early pickup
                // alarm for this orderId.
                intent.setAction("tw.weldania.lineup.SHOW_NOTIFY_PICKUP_5MIN");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    alarmManager.cancel(
                            PendingIntent.getBroadcast(getApplicationContext(), ol.getOrderId(), intent, PendingIntent.FLAG_MUTABLE));
                } else {
                    alarmManager.cancel(
                            PendingIntent.getBroadcast(getApplicationContext(), ol.getOrderId(), intent, PendingIntent.FLAG_ONE_SHOT));
                }
                manager.cancel(ol.getOrderId());
            }
        }

    }



}
