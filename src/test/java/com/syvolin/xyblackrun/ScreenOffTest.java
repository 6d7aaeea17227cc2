/*
 * Tests turning the screen off. OpenPowerIntentActivity locks only when PowerAdmin is an active
 * device admin and otherwise asks to add it. The floating "锁" ball comes from the main switch or
 * the LockSettingActivity preview, and that page's seek bars and vibration switch adjust it. Timed
 * screen-off runs through stored TimeBean rows and AlarmUtil. The ball is found by scanning the
 * views the window manager shadow holds, so a null ball means none is attached.
 */
package com.syvolin.xyblackrun;

import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.syvolin.xyblackrun.AD.PowerAdmin;
import com.syvolin.xyblackrun.Activity.LockSettingActivity;
import com.syvolin.xyblackrun.Activity.MainActivity;
import com.syvolin.xyblackrun.Activity.OpenPowerIntentActivity;
import com.syvolin.xyblackrun.Bean.TimeBean;
import com.syvolin.xyblackrun.Bean.TimeBeanSqlUtil;
import com.syvolin.xyblackrun.Util.AlarmUtil;
import com.syvolin.xyblackrun.Util.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScreenOffTest extends AppTest {

    private View ball() {
        // Checks each attached view and returns the first TextView whose text is exactly "锁", or
        // null; contentEquals compares the characters whatever the CharSequence type.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (view instanceof TextView && "锁".contentEquals(((TextView) view).getText())) {
                return view;
            }
        }
        return null;
    }

    private void assertScreenOffStarted() {
        assertEquals(OpenPowerIntentActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void screenOffLocksOnlyAsActiveAdmin() {
        OpenPowerIntentActivity activity = Robolectric.setupActivity(OpenPowerIntentActivity.class);
        Intent ask = nextStarted();
        // Without an active admin, the activity asks to add PowerAdmin and finishes without
        // locking.
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, ask.getAction());
        ComponentName admin = new ComponentName(app, PowerAdmin.class);
        assertEquals(admin, ask.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        assertTrue(activity.isFinishing());
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        assertFalse(keyguard.isKeyguardLocked());

        // Once PowerAdmin is active, the activity locks the keyguard and starts nothing.
        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE)).setActiveAdmin(admin);
        Robolectric.setupActivity(OpenPowerIntentActivity.class);
        assertTrue(keyguard.isKeyguardLocked());
        assertNull(nextStarted());
    }

    @Test
    public void floatBallSwitch() {
        MainActivity main = main();
        Switch toggle = switchOf(main.findViewById(R.id.id_float_layout));
        toggle.performClick();
        // Without the overlay permission, the click opens overlay settings and leaves the switch,
        // the stored flag and the ball all off.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());
        assertFalse(toggle.isChecked());
        assertFalse(DataUtil.getFloatLock(app));
        assertNull(ball());

        ShadowSettings.setCanDrawOverlays(true);
        toggle.performClick();
        assertEquals("熄屏悬浮球已开启", ShadowToast.getTextOfLatestToast());
        assertTrue(DataUtil.getFloatLock(app));
        // With the ball on, a click vibrates and starts the screen-off activity.
        ball().performClick();
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertScreenOffStarted();

        toggle.performClick();
        assertFalse(DataUtil.getFloatLock(app));
        assertNull(ball());

        // The stored flag alone is enough for a newly built main screen to attach the ball again.
        DataUtil.setFloatLock(app, true);
        main();
        assertNotNull(ball());
    }

    @Test
    public void lockSettingsAdjustTheBall() {
        app.startInit();
        LockSettingActivity denied = Robolectric.setupActivity(LockSettingActivity.class);
        // Without the overlay permission, the settings page opens overlay settings and finishes
        // itself.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());
        assertTrue(denied.isFinishing());

        ShadowSettings.setCanDrawOverlays(true);
        DataUtil.setLockFloatAlpha(app, 40);
        LockSettingActivity page = Robolectric.setupActivity(LockSettingActivity.class);
        SeekBar alpha = page.findViewById(R.id.id_seekbar_alpha);
        // The stored alpha of 40 sets the seek bar's position when the page opens.
        assertEquals(40, alpha.getProgress());
        alpha.setProgress(100);
        assertEquals(100, DataUtil.getLockFloatAlpha(app));
        // Progress 100 is stored and gives the window a full alpha of 1f, within 0.001.
        assertEquals(1f, ((WindowManager.LayoutParams) ball().getLayoutParams()).alpha, 0.001);
        int width = ball().getLayoutParams().width;
        ((SeekBar) page.findViewById(R.id.id_seekbar_width)).setProgress(100);
        assertEquals(100, DataUtil.getLockFloatWidth(app));
        // Only the direction is checked: the ball is wider after progress 100 than before.
        assertTrue(ball().getLayoutParams().width > width);
        switchOf(page.findViewById(R.id.id_vibrary_layout)).performClick();
        // One click stores false, so vibration was on until now.
        assertFalse(DataUtil.getLockVibrary(app));

        ((ViewGroup) page.findViewById(R.id.id_title_bar)).getChildAt(0).performClick();
        assertNull(ball());
        assertTrue(page.isFinishing());

        ActivityController<LockSettingActivity> again = Robolectric.buildActivity(LockSettingActivity.class).setup();
        assertNotNull(ball());
        again.get().onBackPressed();
        // A back press alone is not checked here; the ball is gone once the activity has been
        // paused, stopped and destroyed, in that lifecycle order.
        again.pause().stop().destroy();
        assertNull(ball());
    }

    @Test
    public void timedScreenOff() throws InterruptedException {
        app.startInit();
        // Seconds 51 to 59 are waited out in 200 ms steps, leaving about nine seconds before the
        // minute turns.
        while (Calendar.getInstance().get(Calendar.SECOND) > 50) {
            Thread.sleep(200); // the receiver must run in the minute of the stored time
        }
        Calendar at = Calendar.getInstance();
        at.set(Calendar.MILLISECOND, 0);
        String now = new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(at.getTime());
        // The row is stored disabled, so opening the main screen schedules no alarm for it.
        TimeBeanSqlUtil.getInstance().add(new TimeBean(null, now, 0L, "", false));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        Robolectric.setupActivity(MainActivity.class);
        assertNull(alarms.peekNextScheduledAlarm());

        TimeBean bean = TimeBeanSqlUtil.getInstance().searchAll().get(0);
        bean.setEnable(true);
        TimeBeanSqlUtil.getInstance().add(bean);
        // The receiver is called directly with an empty intent. It starts the screen-off activity
        // for the row at the current time and schedules that row again.
        new AlarmUtil().onReceive(app, new Intent());
        assertScreenOffStarted();
        at.add(Calendar.DAY_OF_MONTH, 1);
        // The next alarm is the same time a day later: for example, a row at 21:14:07 triggers
        // tomorrow at 21:14:07.000.
        assertEquals(at.getTimeInMillis(), alarms.peekNextScheduledAlarm().triggerAtTime);

        // delByID takes the time string as the id; after cancelTimer, no alarm remains.
        TimeBeanSqlUtil.getInstance().delByID(now);
        AlarmUtil.cancelTimer();
        assertNull(alarms.peekNextScheduledAlarm());
    }
}
