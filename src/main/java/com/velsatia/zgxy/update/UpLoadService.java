/*
 * Receives update reminder broadcasts and shows them to the user. alarmClock schedules a broadcast
 * with action packageName + ".UpLoadService" for the entity's date, carrying its title, content,
 * url and date. When it arrives and the app is in the foreground, onReceive forwards the event to
 * the top BaseActivity. Otherwise it posts a notification whose tap opens MainMenuActivity.
 */
package com.velsatia.zgxy.update;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.velsatia.zgxy.R;
import com.velsatia.zgxy.base.app.BaseActivity;
import com.velsatia.zgxy.core.mine.IMineActionImpl;
import com.velsatia.zgxy.main.MainMenuActivity;
import com.velsatia.zgxy.push.PushUtils;
import com.velsatia.zgxy.utils.log.MyLog;
import com.velsatia.zgxy.utils.util.AppManager;

public class UpLoadService extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        MyLog.a("收到消息了");
        // Short-circuit order: a null context or intent always takes this branch, so the
        // notification branch can rely on both being set.
        if (context == null || intent == null || !PushUtils.isApplicationBroughtToBackground(context)) {
            BaseActivity activity = null;
            try {
                // If the top activity is not a BaseActivity the cast throws; that is caught,
                // activity stays null and the broadcast is ignored.
                activity = (BaseActivity) AppManager.getAppManager().topActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (activity == null) {
                return;
            }
            activity.onUploadMsgEventMain();
        } else {
            Intent intent1 = new Intent(context, MainMenuActivity.class);
            String title = intent.getStringExtra("title");
            String content = intent.getStringExtra("content");
            // No ticker and the fixed id -1 are used, so each new reminder replaces the one
            // already shown.
            showNotification(context, intent1, title, content, null, -1);
        }
    }

    /**
     * 显示通知栏
     */
    public void showNotification(Context context, Intent intent, String title, String content, String ticker, int notificationID) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras on each call.
        PendingIntent pt = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_logo);
        if (TextUtils.isEmpty(title)) {
            // Falls back to the app label when no title was sent.
            title = context.getResources().getString(R.string.app_label);
        }
        Notification noti = new NotificationCompat.Builder(context)
                .setLargeIcon(icon)
                .setSmallIcon(R.mipmap.app_logo)
                .setContentTitle(title)
                .setContentText(content)// 内容
                .setWhen(System.currentTimeMillis())
                .setTicker(ticker)
                .setOngoing(false)
                .setAutoCancel(true)// 点击后自动消失
                .setContentIntent(pt)// 设置跳转
                .build();
        // Vibration and sound are added only when getVoiceState returns false.
        if (!IMineActionImpl.getVoiceState(context)) {
            noti.defaults |= Notification.DEFAULT_VIBRATE;
            noti.defaults |= Notification.DEFAULT_SOUND;
        }
        notificationManager.notify(notificationID, noti);
    }

    /**
     * 注册后台定时更新通知
     */
    public static void alarmClock(Context context, ApkVersionEntity entity) {
        try {
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // A missing entity or a date of zero or below schedules nothing and leaves any earlier
            // alarm in place.
            if (am == null || entity == null || entity.getDate() <= 0) {
                return;
            }
            Intent intent = new Intent();
            intent.setAction(context.getPackageName() + ".UpLoadService");
            intent.putExtra("title", entity.getTitle());
            intent.putExtra("content", entity.getContent());
            intent.putExtra("url", entity.getUrl());
            intent.putExtra("date", entity.getDate());
            // Lets the broadcast reach the app even while its package is in the stopped state.
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            // The same action and request code give the same PendingIntent on every call.
            // Cancelling it first therefore leaves at most one reminder pending.
            PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            if (pi != null) {
                am.cancel(pi);
                long remindTime = entity.getDate();
                // A date one hour ahead is scheduled; a past date only cancels the old alarm and
                // sets nothing.
                if (remindTime > System.currentTimeMillis()) {
                    // RTC_WAKEUP fires at wall-clock time and wakes the device if it is asleep.
                    am.set(AlarmManager.RTC_WAKEUP, remindTime, pi);
                    MyLog.e("注册更新通知");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
