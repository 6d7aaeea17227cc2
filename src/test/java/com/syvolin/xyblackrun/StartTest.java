/*
 * Tests the first-run flow in FirstActivity. Cancelling the consent dialog finishes it without
 * going on, and confirming is refused until the checkbox is ticked. A valid confirm clears the
 * flag, gives the SDK the app context and opens the main screen, and a later launch goes there
 * with no dialog. The tests also cover the agreement page in WebViewActivity and the build check
 * that finishes the screens and kills the process when the app isn't debuggable.
 */
package com.syvolin.xyblackrun;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Process;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.syvolin.xyblackrun.Activity.FirstActivity;
import com.syvolin.xyblackrun.Activity.MainActivity;
import com.syvolin.xyblackrun.Activity.WebViewActivity;
import com.syvolin.xyblackrun.Util.DataUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void firstLaunchAsksForConsentOnce() {
        FirstActivity first = Robolectric.setupActivity(FirstActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The two link labels must be adjacent visible siblings in that order for the joined text
        // to contain them.
        assertTrue(text(dialog.findViewById(android.R.id.content)).contains("《服务协议》|《隐私政策》|"));
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertTrue(first.isFinishing());
        // getFisrtTip stays true after cancelling, so the dialog is still due; nothing was
        // started.
        assertTrue(DataUtil.getFisrtTip(app));
        assertNull(nextStarted());

        first = Robolectric.setupActivity(FirstActivity.class);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_sure).performClick();
        // Confirming unticked shows the toast, keeps the dialog open and leaves the flag set.
        assertEquals("请先勾选同意按钮才可继续！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(DataUtil.getFisrtTip(app));

        ((CheckBox) dialog.findViewById(R.id.id_checkbox)).setChecked(true);
        dialog.findViewById(R.id.tv_sure).performClick();
        assertFalse(DataUtil.getFisrtTip(app));
        assertEquals(app, YYSDK.getInstance().getContext());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(first.isFinishing());

        // An unchanged count of shown dialogs proves the third launch skipped the consent dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.setupActivity(FirstActivity.class);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void agreementLinksOpenTheShippedPages() throws Exception {
        Robolectric.setupActivity(FirstActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_private).performClick();
        Intent intent = nextStarted();
        assertEquals("《隐私政策》", intent.getStringExtra("title"));
        assertEquals("file:///android_asset/private.html", intent.getStringExtra("url"));
        // Opening the asset throws if private.html is not shipped with the app, so this line
        // checks that the page exists.
        app.getAssets().open("private.html").close();

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webView);
        // The WebView shadow records the last URL loaded, which must be the one the intent
        // carried.
        assertEquals(intent.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        ViewGroup title = page.findViewById(R.id.id_title_bar);
        assertEquals("返回|《隐私政策》|", text(title));
        title.getChildAt(0).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void signingCheck() {
        // The test build is debuggable, so the main screen stays open and nothing is killed.
        assertTrue((app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        MainActivity debug = main();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(debug.isFinishing());

        // Clearing the flag on the shared ApplicationInfo makes the next main() act as a release
        // build. The process is killed, and the earlier debug instance is finished as well.
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        MainActivity release = main();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(release.isFinishing() && debug.isFinishing());
    }
}
