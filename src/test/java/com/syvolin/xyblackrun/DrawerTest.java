/*
 * Clicks each drawer entry on the main screen that needs no account and checks what it launches.
 * The entries are the store page, a feedback mail, three share choosers and the two agreement
 * pages. The exit entry is checked too: it kills the process only when its dialog is confirmed.
 */
package com.syvolin.xyblackrun;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;

import com.syvolin.xyblackrun.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DrawerTest extends AppTest {

    /**
     * Returns null when the click started nothing, so the caller's next getter throws.
     */
    private Intent open(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return nextStarted();
    }

    /**
     * A chooser carries the real ACTION_SEND intent inside EXTRA_INTENT.
     */
    private void assertShares(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
    }

    @Test
    public void entriesThatNeedNoAccount() {
        MainActivity main = main();
        // text() joins the button's two visible labels, each followed by '|'.
        assertEquals("检查更新|当前版本1.0|", text(main.findViewById(R.id.id_bt_update)));
        assertEquals("market://details?id=com.syvolin.xyblackrun", open(main, R.id.id_bt_update).getDataString());

        Intent mail = open(main, R.id.id_bt_quetion);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The subject is the bmd string resource followed by the version name.
        assertEquals(main.getString(R.string.bmd) + "1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith(main.getString(R.string.pbb)));

        assertShares(open(main, R.id.id_bt_share));
        assertShares(open(main, R.id.bt_share_list));
        assertShares(open(main, R.id.bt_share_sdk));
        assertEquals("file:///android_asset/server.html", open(main, R.id.id_server).getStringExtra("url"));
        assertEquals("《隐私政策》", open(main, R.id.id_private).getStringExtra("title"));

        main.findViewById(R.id.id_bt_exit).performClick();
        // ShadowProcess records a kill instead of doing one. Declining leaves it unrecorded, and
        // confirming records a kill of this pid and finishes the main screen.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        main.findViewById(R.id.id_bt_exit).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(main.isFinishing());
    }
}
