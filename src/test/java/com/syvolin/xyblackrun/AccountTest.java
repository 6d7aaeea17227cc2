/*
 * Robolectric tests that drive MainActivity through login, logout, account deletion, VIP and debug
 * flows. They check visible views, toasts, dialogs and the activities it starts. Each test first
 * seeds state, such as ANDROID_ID, the YYPaySDK preference file or TimeBean rows, then builds
 * MainActivity with app.startInit called before setup. Started pages are taken from nextStarted
 * and built so their own buttons can be pressed. pause().resume() brings account changes into the
 * header before each check.
 */
package com.syvolin.xyblackrun;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvolin.xyblackrun.AD.ADSDK;
import com.syvolin.xyblackrun.Activity.MainActivity;
import com.syvolin.xyblackrun.Activity.xyblacktoolBaseSetActivity001;
import com.syvolin.xyblackrun.Activity.xybrunToolActivity001;
import com.syvolin.xyblackrun.Bean.TimeBean;
import com.syvolin.xyblackrun.Bean.TimeBeanSqlUtil;
import com.syvolin.xyblackrun.wxapi.AboutUsActivity;
import com.syvolin.xyblackrun.wxapi.DelUserActivity;
import com.syvolin.xyblackrun.wxapi.LoginActivity;
import com.syvolin.xyblackrun.wxapi.PayVIPActivity;
import com.syvolin.xyblackrun.wxapi.YYPaySDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AccountTest extends AppTest {

    /**
     * The local account that the pay stand-in keeps; only tests write VIP into it.
     */
    private SharedPreferences account() {
        return app.getSharedPreferences("YYPaySDK", Context.MODE_PRIVATE);
    }

    /**
     * The expected strings show the header's text fields joined with | as produced by text.
     */
    private String header(MainActivity main) {
        return text(main.findViewById(R.id.id_login_layout));
    }

    private boolean shown(MainActivity main, int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Builds the next activity the app started through setup, so its onCreate and layout run
     * before it is used.
     */
    private <T extends Activity> T started(Class<T> type) {
        return Robolectric.buildActivity(type, nextStarted()).setup().get();
    }

    /**
     * Clicks the first view set as the page's content.
     */
    private static void tapPageButton(Activity page) {
        ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0).performClick();
    }

    @Test
    public void loginLogoutAndDelete() {
        String id = "5f3c9a1e7b2d4c60";
        // The seeded id is expected back in the logged-in header and on the clipboard.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, id);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // Called before setup, as MyApp.onCreate does once the first tip is done.
        app.startInit();
        MainActivity main = controller.setup().get();
        // Logged out: only the login prompt shows, and the VIP, logout and delete rows are hidden.
        assertEquals("|登录账号|登录账号，畅享专属权益||", header(main));
        assertFalse(shown(main, R.id.id_vip_layout) || shown(main, R.id.id_login_out) || shown(main, R.id.id_del_user));
        main.findViewById(R.id.id_login_layout).performClick();
        LoginActivity login = started(LoginActivity.class);
        tapPageButton(login);
        assertTrue(login.isFinishing());

        // Pausing and resuming lets the page show the login made on the finished login page.
        controller.pause().resume();
        // Logged-in header: brand and model joined by a carriage return, then the seeded id and
        // the plain-user label.
        assertEquals("|" + Build.BRAND + "\r" + Build.MODEL + "|" + id + "|||普通用户||", header(main));
        assertTrue(shown(main, R.id.id_vip_layout) && shown(main, R.id.id_login_out) && shown(main, R.id.id_del_user));
        main.findViewById(R.id.id_user_id_copy).performClick();
        assertEquals(id, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        assertEquals("ID复制成功！", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.id_login_out).performClick();
        // The negative button keeps the user logged in; the positive one further down logs out.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(header(main).contains("普通用户"));
        main.findViewById(R.id.id_login_out).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("|登录账号|登录账号，畅享专属权益||", header(main));

        // Logs in again through the login page so that account deletion can be tested.
        YYPaySDK.getInstance().checkLogin(main);
        tapPageButton(started(LoginActivity.class));
        main.findViewById(R.id.id_del_user).performClick();
        DelUserActivity delete = started(DelUserActivity.class);
        tapPageButton(delete);
        // Deleting leaves an empty session id and closes the delete page.
        assertEquals("", YYPaySDK.getSessionID(app));
        assertTrue(delete.isFinishing());
    }

    @Test
    public void vipLimitsTimesAndPayAnswersUnpaid() {
        // A session id alone makes the user logged in without VIP.
        account().edit().putString("sessionId", "local").commit();
        // Two enabled times exist before bt_add is pressed; without VIP that press shows a dialog
        // instead of the pickers.
        TimeBeanSqlUtil.getInstance().add(new TimeBean(null, "08:00:00", 0L, "", true));
        TimeBeanSqlUtil.getInstance().add(new TimeBean(null, "09:00:00", 0L, "", true));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        app.startInit();
        MainActivity main = controller.setup().get();
        main.findViewById(R.id.id_vip_layout).performClick();
        PayVIPActivity pay = started(PayVIPActivity.class);
        // Paying is refused with a toast, the page finishes and vip stays false.
        assertEquals("当前版本暂不支持支付", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        assertFalse(YYPaySDK.getVip(app));

        main.findViewById(R.id.bt_add).performClick();
        assertEquals("请先开通会员后再使用哦！", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        // The dialog's positive button leads to the pay page.
        assertEquals(PayVIPActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Writing vip and an expiry straight into the account file switches the header to an
        // expiry line after resume.
        account().edit().putBoolean("vip", true).putString("offTime", "2100-01-01").commit();
        controller.pause().resume();
        // The far-future expiry displays as permanent membership, while the nearer one below is
        // shown as its date.
        assertTrue(header(main).contains("到期时间：永久会员"));
        assertTrue(shown(main, R.id.id_vip_yes) && !shown(main, R.id.id_vip_layout));
        account().edit().putString("offTime", "2027-01-01").commit();
        controller.pause().resume();
        assertTrue(header(main).contains("到期时间：2027-01-01"));
        main.findViewById(R.id.bt_add).performClick();
        // With VIP, bt_add shows the picker layout instead of the dialog.
        assertEquals(LinearLayout.class, pickers().getClass());
    }

    @Test
    public void aboutGdtAndDebugPages() {
        // With ADSDK.mIsGDT set, the page is expected to show its GDT row and hide login, logout
        // and delete.
        ADSDK.mIsGDT = true;
        // A disabled time, which the debug list must show with the off marker.
        TimeBeanSqlUtil.getInstance().add(new TimeBean(null, "23:10:00", 0L, "", false));
        MainActivity main = main();
        assertTrue(shown(main, R.id.id_gdt_layout));
        assertFalse(shown(main, R.id.id_login_layout) || shown(main, R.id.id_login_out) || shown(main, R.id.id_del_user));

        main.findViewById(R.id.id_about_us).performClick();
        // The | separators that text inserts are stripped before the about text is compared.
        assertEquals("熄屏助手\n版本 1.0", text(started(AboutUsActivity.class).findViewById(android.R.id.content)).replace("|", ""));

        // A long press on id_left starts both debug pages, which are taken in the order they were
        // started.
        main.findViewById(R.id.id_left).performLongClick();
        assertTrue(text(started(xyblacktoolBaseSetActivity001.class).findViewById(android.R.id.content)).contains("FloatLock: false"));
        assertTrue(text(started(xybrunToolActivity001.class).findViewById(android.R.id.content)).contains("23:10:00  关"));
    }
}
