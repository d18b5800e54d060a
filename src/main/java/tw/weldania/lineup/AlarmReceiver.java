/*
 * Turns alarm broadcasts into queue and pickup notifications and a one-time questionnaire prompt.
 * onReceive does nothing when the "notification" setting in the "config" preferences is false.
 * Otherwise it picks a branch by the intent action, builds at most one Notification and posts it
 * under an id taken from the extras. Ticket and pickup notices share createTicketNotify. The
 * questionnaire either shows a dialog through showQuestionnaireAlert or posts a notification that
 * opens a browser, and BackCounter's "questionnaire" flag keeps the QUESTIONNAIRE action from
 * showing it twice.
 */
package tw.weldania.lineup;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import tw.weldania.lineup.activity.MainActivity;
import tw.weldania.lineup.activity.PreloadActivity;
import tw.weldania.lineup.tools.BackCounter;
import tw.weldania.lineup.tools.CommonUtil;

/**
 * 次頁 推播通知
 *
 */
public class AlarmReceiver extends BroadcastReceiver {

	public static final String SHOW_NOTIFICATION 			 = "tw.weldania.lineup.SHOW_NOTIFICATION";
	public static final String SHOW_NOTIFICATION_5MIN 		 = "tw.weldania.lineup.SHOW_NOTIFICATION_5MIN";
	public static final String SHOW_NOTIFY_PICKUP 			 = "tw.weldania.lineup.SHOW_NOTIFY_PICKUP";
	public static final String SHOW_NOTIFY_PICKUP_5MIN		 = "tw.weldania.lineup.SHOW_NOTIFY_PICKUP_5MIN";
	public static final String SHOW_QUESTIONNAIRE_ALERT 	 = "tw.weldania.lineup.SHOW_QUESTIONNAIRE_ALERT";
	public static final String QUESTIONNAIRE                 = "tw.weldania.lineup.QUESTIONNAIRE";

	@Override
	public void onReceive(Context context, Intent intent) {

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		SharedPreferences settings = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		// Defaults to true, so notifications are shown until the setting is stored as false.
		boolean isNotification = settings.getBoolean("notification", true);

		if (!isNotification) {
			return;
		}

		String action = intent.getAction();
		Notification notification = null;
		int id = -1;

		// BackCounter 初始化
		BackCounter.init(context.getApplicationContext());

		// This is a contains test, so both SHOW_NOTIFICATION and SHOW_NOTIFICATION_5MIN enter
		// here, since the first is a prefix of the second; the equals checks below then pick the
		// text. The pickup actions do not match, because they differ after "SHOW_NOTIF".
		if (action.contains(SHOW_NOTIFICATION)) {

			Bundle bundle = intent.getExtras();
			String facilityName = bundle.getString("facilityName");
			String facilityUuid = bundle.getString("uuid");
			String facilityType = bundle.getString("facilityType");
			int seqId = bundle.getInt("seqId");

			// Passed as the first format argument of the five-minute text.
			int reminder = bundle.getInt("reminder");

			// Only the facility name, the uuid and the seqId reach the opened activity;
			// facilityType and reminder do not.
			Bundle data = new Bundle();
			data.putString("facilityName", facilityName);
			data.putString("uuid", facilityUuid);
			data.putInt("seqId", seqId);

			String title = context.getString(R.string.app_name);
			String body = null;
			if (intent.getAction().equals(AlarmReceiver.SHOW_NOTIFICATION_5MIN)) {

				body = String.format(context.getString(R.string.can_enter_5_min_t2) , reminder, facilityName);
			} else if (intent.getAction().equals(AlarmReceiver.SHOW_NOTIFICATION)) {

				body = String.format(context.getString(R.string.can_enter_t2), facilityName);
			} else {
				return;
			}

			// The seqId is the notification id, so the five-minute notice and the on-time notice
			// for one ticket share it, and the later one replaces the earlier.
			id = seqId;
			notification = createTicketNotify(context, data,  seqId, title, body);

		} else if (action.equals(QUESTIONNAIRE)) {

			String title = context.getString(R.string.questionnaire_title);
			String message = context.getString(R.string.questionnaire_message);
			boolean questionnaire = BackCounter.getBoolean("questionnaire", false);
			if (questionnaire) {
				return;
			} else {

				// While MainActivity is in front, a dialog is shown in its window. Otherwise a
				// notification opens the form in a browser.
				if (MainActivity.instance != null && !MainActivity.paused) {
					showQuestionnaireAlert(MainActivity.instance, title, message);
				} else {

					String url = CommonUtil.URL_QUESTIONNAIRE;
					Intent to = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					to.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					PendingIntent pi;
					// From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
					// set there and no flag is set below that level.
					if (Build.VERSION.SDK_INT < 31) {
						pi = PendingIntent.getActivity(context, 0, to, 0);
					} else {
						pi = PendingIntent.getActivity(context, 0, to, PendingIntent.FLAG_IMMUTABLE);
					}
					// The questionnaire notification always uses id -1.
					id = -1;
					notification = new NotificationCompat.Builder(context.getApplicationContext(), "lineup_questionnaire")
							.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
							.setSmallIcon(R.drawable.ic_notification)
							.setContentTitle(title)
							.setContentText(message)
							.setStyle(new NotificationCompat.BigTextStyle().bigText(message))
							.setContentIntent(pi)
							.setShowWhen(false)
							.setAutoCancel(true)
							.build();
				}

				// Set whether the dialog or the notification was used.
				BackCounter.addBoolean("questionnaire", true);
			}
		} else if (action.equals(SHOW_QUESTIONNAIRE_ALERT)) {

			String title = context.getString(R.string.questionnaire_title);
			String message = context.getString(R.string.questionnaire_message);

			// Shows the dialog directly, without checking or setting the flag, and leaves
			// notification null, so nothing is posted.
			showQuestionnaireAlert(context.getApplicationContext(), title, message);

		} else if (action.equals(SHOW_NOTIFY_PICKUP_5MIN)) {

			//五分鐘內可領取
			Bundle bundle = intent.getExtras();
			String facilityName = bundle.getString("facilityName");
			// The order id serves as both notification id and request code, and the whole incoming
			// bundle becomes the activity's extras.
			id = bundle.getInt("orderId");

			String title = context.getString(R.string.app_name);
			// Passes the fixed value 10 as the first format argument and the facility name as the
			// second.
			String body = String.format(context.getString(R.string.can_enter_5_min_t4), 10, facilityName);
			notification = createTicketNotify(context, bundle, id, title, body);

		} else if (action.equals(SHOW_NOTIFY_PICKUP)) {

			//可領取
			Bundle bundle = intent.getExtras();
			String facilityName = bundle.getString("facilityName");
			id = bundle.getInt("orderId");

			String title = context.getString(R.string.app_name);
			String body = String.format(context.getString(R.string.can_enter_t4), facilityName);
			notification = createTicketNotify(context, bundle, id, title, body);

		}

		// Notification is null for an unknown action, for the dialog paths and for an answered
		// questionnaire. Notifying with an existing id replaces that notification.
		if(notification == null) return;
		notificationManager.notify(id, notification);

	}

	/**
	 * Opens MainActivity when it has an instance and PreloadActivity otherwise. The notification
	 * is dismissed on tap and uses default sound, vibration and lights on
	 * LineupApplication.NOTIFY_CHANNEL.
	 */
	private Notification createTicketNotify(Context context, Bundle data, int id, String title, String body) {
		Intent it = new Intent();

		if (MainActivity.instance != null) {
			it.setClass(context, MainActivity.class);
		} else {
			it.setClass(context, PreloadActivity.class);
		}

		it.setAction(Intent.ACTION_MAIN);
		it.addCategory(Intent.CATEGORY_LAUNCHER);
		// With SINGLE_TOP, an instance already on top receives the intent instead of a new
		// instance being created.
		it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		it.putExtras(data);
		it.putExtra("fromNotification", true);


		PendingIntent pending;
		if (Build.VERSION.SDK_INT < 31) {
			// The id is the request code, so each ticket or order gets its own PendingIntent;
			// below API 31, FLAG_UPDATE_CURRENT also refreshes the extras of one with the same id.
			pending = PendingIntent.getActivity(context, id, it, PendingIntent.FLAG_UPDATE_CURRENT);
		} else {
			pending = PendingIntent.getActivity(context, id, it, PendingIntent.FLAG_MUTABLE);
		}

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, LineupApplication.NOTIFY_CHANNEL);
		mBuilder.setDefaults(Notification.DEFAULT_ALL);
		mBuilder.setSmallIcon(R.drawable.ic_notification);
		mBuilder.setContentTitle(title);
		mBuilder.setAutoCancel(true);
		mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(body));
		mBuilder.setContentText(body);
		mBuilder.setContentIntent(pending);

		return mBuilder.build();
	}


	/**
	 * Posts to the main looper so the dialog is built on the UI thread. Back and outside taps
	 * cannot cancel it. The positive button opens the questionnaire URL, and the negative button
	 * shows a second dialog whose confirm button only closes it.
	 */
	private void showQuestionnaireAlert(Context context, String title, String message) {

		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(() -> {

			AlertDialog dialog = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
					.setTitle(title)
					.setMessage(message)
					.setCancelable(false)
					.setPositiveButton(R.string.questionnaire_pos_but, (dialog1, which) -> {
						String url = CommonUtil.URL_QUESTIONNAIRE;
						Intent to = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						to.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// FLAG_ACTIVITY_NEW_TASK is set because the activity is started from the
						// application context rather than from an activity.
						context.getApplicationContext().startActivity(to);
					})
					.setNegativeButton(R.string.questionnaire_neg_but, (dialog12, which) -> {

						AlertDialog dialog2 = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
								.setTitle(R.string.select_hint)
								.setMessage(R.string.questionnaire_position)
								.setPositiveButton(R.string.confirm, null)
								.create();

						dialog2.show();
					})
					.create();

			// Both dialogs are shown in the activity's own window, so no overlay window type or
			// grant is needed.
			dialog.show();
		});


	}
}
