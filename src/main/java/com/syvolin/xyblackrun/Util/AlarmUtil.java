/*
 * startTimerAlarm turns each enabled "HH:MM:SS" into its next occurrence and sets one exact
 * wake-up alarm at the earliest. When nothing is enabled, it cancels the alarm instead. The
 * PendingIntent is rebuilt the same way each time, so a new schedule replaces the previous one.
 * onReceive starts OpenPowerIntentActivity if an enabled time falls in the current minute, then
 * always reschedules, which keeps the chain of alarms going.
 */
package com.syvolin.xyblackrun.Util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syvolin.xyblackrun.AD.MyApp;
import com.syvolin.xyblackrun.Activity.OpenPowerIntentActivity;
import com.syvolin.xyblackrun.Bean.TimeBean;
import com.syvolin.xyblackrun.Bean.TimeBeanSqlUtil;

import java.util.Calendar;

/**
 * Keeps one alarm at the next enabled stored time. When it fires, the screen goes off if an
 * enabled time is due this minute, and the next alarm is set.
 */
public class AlarmUtil extends BroadcastReceiver {

    public static void startTimerAlarm() {
        long now = System.currentTimeMillis();
        // Long.MAX_VALUE stays only if no enabled time was found.
        long next = Long.MAX_VALUE;
        for (TimeBean bean : TimeBeanSqlUtil.getInstance().searchAll()) {
            if (bean.getEnable()) {
                Calendar calendar = today(bean.getTime());
                // A time already passed today, or equal to now, moves to tomorrow. For example, at
                // 09:30 an 08:00:00 entry becomes tomorrow 08:00 while 22:00:00 stays today, so
                // next is today 22:00.
                if (calendar.getTimeInMillis() <= now) {
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                }
                next = Math.min(next, calendar.getTimeInMillis());
            }
        }
        if (next == Long.MAX_VALUE) {
            cancelTimer();
        } else {
            // setExactAndAllowWhileIdle fires at the given time even in idle mode and replaces any
            // alarm set with an equal PendingIntent.
            alarmManager().setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, next, pendingIntent());
        }
    }

    public static void cancelTimer() {
        alarmManager().cancel(pendingIntent());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Whole minutes since the epoch, so an alarm delivered a few seconds late still matches;
        // 08:00:00 matches until 08:00:59.
        long minute = System.currentTimeMillis() / 60000;
        for (TimeBean bean : TimeBeanSqlUtil.getInstance().searchAll()) {
            // break means several entries in the same minute start the activity once.
            if (bean.getEnable() && today(bean.getTime()).getTimeInMillis() / 60000 == minute) {
                context.startActivity(new Intent(context, OpenPowerIntentActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            }
        }
        // By now the fired time is not later than the current time, so startTimerAlarm moves it to
        // tomorrow and picks the next entry.
        startTimerAlarm();
    }

    /**
     * Today at the given "HH:MM:SS".
     */
    private static Calendar today(String time) {
        // Expects three numeric parts split by colons. Fewer parts throw
        // ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
        String[] split = time.split(":");
        // Starts from now in the default time zone; after the sets below, only today's date
        // remains from it.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(split[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(split[1]));
        calendar.set(Calendar.SECOND, Integer.parseInt(split[2]));
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static AlarmManager alarmManager() {
        return (AlarmManager) MyApp.getContext().getSystemService(Context.ALARM_SERVICE);
    }

    private static PendingIntent pendingIntent() {
        Context context = MyApp.getContext();
        // The same intent with request code 0 yields the same PendingIntent each call, which lets
        // cancel and a new set reach the alarm set before.
        return PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmUtil.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
