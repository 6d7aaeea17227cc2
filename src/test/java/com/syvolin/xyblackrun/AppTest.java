/*
 * Base class for the Robolectric tests, run with WallpaperShadow in place of the WallpaperManager.
 * Before each test it takes the app object and uses reflection to null singleton fields. It also
 * re-initialises the SDKs with null and resets the ad flag and the shadow's values, so no state
 * carries over from an earlier test. Subclasses build the main screen with main(), read launches
 * with nextStarted(), and work the latest dialog through dialog(), pickers() and press(). text()
 * flattens a view tree into its visible texts for string comparison.
 */
package com.syvolin.xyblackrun;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.syvolin.xyblackrun.AD.ADSDK;
import com.syvolin.xyblackrun.AD.MyApp;
import com.syvolin.xyblackrun.Activity.MainActivity;
import com.syvolin.xyblackrun.Bean.TimeBeanSqlUtil;
import com.syvolin.xyblackrun.Util.FloatButtomUtils;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.YYSDK;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * Each test gets a new MyApp; the singletons that keep state from the last one are cleared.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperShadow.class)
public abstract class AppTest {
    protected MyApp app;

    @Before
    public void reset() throws Exception {
        app = MyApp.getInstance();
        // A null target only works for a static field; mBall, on the next line, is an instance
        // field, so the FloatButtomUtils singleton is passed as its target.
        clear(TimeBeanSqlUtil.class, null, "sInstance");
        clear(FloatButtomUtils.class, FloatButtomUtils.getInstance(), "mBall");
        clear(LoadingDialog.class, null, "sDialog");
        // StartTest expects getContext() to equal app only after its own consent click, so the
        // context is set to null here first.
        YYSDK.getInstance().init(null);
        YYPerUtils.init(null);
        ADSDK.mIsGDT = false;
        WallpaperShadow.reset();
    }

    /**
     * getDeclaredField only sees fields declared on that exact class, not inherited ones. A wrong
     * name throws NoSuchFieldException and fails the setup. setAccessible is what lets a private
     * field be written.
     */
    private static void clear(Class<?> type, Object target, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, null);
    }

    /**
     * The main screen as the app reaches it: after consent, with MyApp initialised.
     */
    protected MainActivity main() {
        // startInit runs first, as the consent step would, and setupActivity then takes the
        // activity through create, start and resume.
        app.startInit();
        return Robolectric.setupActivity(MainActivity.class);
    }

    protected Intent nextStarted() {
        // Each call takes the next queued launch off the list, so two calls read two different
        // intents; when nothing was started it returns null.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * A TextView, or a subclass such as Button or Switch, gives its text with no separator. A
     * group gives each visible child's text followed by '|', recursing; gone or invisible children
     * and any other views add nothing. Example: a bar holding TextViews "返回" and "《隐私政策》" gives
     * "返回|《隐私政策》|".
     */
    protected static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder builder = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    builder.append(text(child)).append('|');
                }
            }
        }
        return builder.toString();
    }

    /**
     * The switch of a MyNameDetailView row.
     */
    protected static Switch switchOf(View row) {
        // Relies on the switch being the row's third child; any other layout throws
        // ClassCastException here.
        return (Switch) ((ViewGroup) row).getChildAt(2);
    }

    /**
     * The hour, minute and second pickers of the shown time dialog.
     */
    protected static ViewGroup pickers() {
        // android.R.id.custom is the frame that holds the dialog's custom view; its first child
        // holds the pickers in hour, minute, second order, which TimeListTest.pick relies on.
        return (ViewGroup) ((ViewGroup) dialog().findViewById(android.R.id.custom)).getChildAt(0);
    }

    protected static AlertDialog dialog() {
        // The cast fails if the latest shown dialog is not an AlertDialog.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    protected static void press(int button) {
        dialog().getButton(button).performClick();
        // Idling the main looper runs the work the click posted, so a test can assert its effects
        // right after press returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
