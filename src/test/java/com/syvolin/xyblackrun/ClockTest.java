/*
 * Opens the two full-screen clock pages from the main screen's buttons. It checks the date line
 * against today in the Chinese locale and that the digital time advances. It also checks that each
 * page shows a toast on the first tap of its layout and finishes only on the second.
 */
package com.syvolin.xyblackrun;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.syvolin.xyblackrun.Activity.FullCircleClockActivity;
import com.syvolin.xyblackrun.Activity.FullNumClockActivity;
import com.syvolin.xyblackrun.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ClockTest extends AppTest {

    /**
     * The order matters: the first tap must show the toast and leave the activity open, and only
     * the next tap finishes it.
     */
    private void tapTwiceToClose(Activity clock) {
        clock.findViewById(R.id.id_main_layout).performClick();
        assertEquals("再点击一次即可退出！", ShadowToast.getTextOfLatestToast());
        assertFalse(clock.isFinishing());
        clock.findViewById(R.id.id_main_layout).performClick();
        assertTrue(clock.isFinishing());
    }

    @Test
    public void bothClocksOpenFromMainShowTheDateAndTick() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.bt_clock01).performClick();
        FullNumClockActivity flip = Robolectric.buildActivity(FullNumClockActivity.class, nextStarted()).setup().get();
        // EEEE gives the full weekday name in Chinese, and two spaces separate it from the date;
        // the circle clock shows the same text with those spaces replaced by a newline.
        String day = new SimpleDateFormat("yyyy年MM月dd日  EEEE", Locale.CHINA).format(new Date());
        assertEquals(day, ((TextView) flip.findViewById(R.id.tv_date)).getText().toString());
        TextView time = flip.findViewById(R.id.id_flip_clock);
        String shown = time.getText().toString();
        SimpleDateFormat hms = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        long now = System.currentTimeMillis();
        // The page set its text before now was read, so the previous second is accepted as well,
        // for when a second boundary passed between the two.
        assertTrue(shown, shown.equals(hms.format(new Date(now))) || shown.equals(hms.format(new Date(now - 1000))));
        // The real sleep moves the wall clock that the formatter reads, while idleFor runs the
        // looper's pending ticks; the text only changes with both.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertNotEquals(shown, time.getText().toString());
        tapTwiceToClose(flip);

        main.findViewById(R.id.bt_clock02).performClick();
        FullCircleClockActivity circle = Robolectric.buildActivity(FullCircleClockActivity.class, nextStarted()).setup().get();
        assertEquals(day.replace("  ", "\n"), ((TextView) circle.findViewById(R.id.tv_date)).getText().toString());
        tapTwiceToClose(circle);
    }
}
