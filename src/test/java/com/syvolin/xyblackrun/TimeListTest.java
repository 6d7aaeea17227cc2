/*
 * Works the main screen's time list: it adds a time with the picker dialog, toggles the row's
 * switch, edits through menu item 0 and deletes through item 1. After each step it checks the
 * stored TimeBeanSqlUtil rows, the row text and the empty view.
 */
package com.syvolin.xyblackrun;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.syvolin.xyblackrun.Activity.MainActivity;
import com.syvolin.xyblackrun.Bean.TimeBean;
import com.syvolin.xyblackrun.Bean.TimeBeanSqlUtil;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class TimeListTest extends AppTest {

    /**
     * Sets the pickers in hour, minute, second order, then confirms the dialog and idles the
     * looper through press.
     */
    private static void pick(int hour, int minute, int second) {
        ViewGroup pickers = pickers();
        ((NumberPicker) pickers.getChildAt(0)).setValue(hour);
        ((NumberPicker) pickers.getChildAt(1)).setValue(minute);
        ((NumberPicker) pickers.getChildAt(2)).setValue(second);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    private static View row(MainActivity main) {
        ListView list = main.findViewById(R.id.id_listview);
        // There is no real layout pass, so populateItems builds the adapter's rows. The helper is
        // called again after each change so it reads a current row.
        shadowOf(list).populateItems();
        return list.getChildAt(0);
    }

    @Test
    public void addSwitchEditAndDeleteATime() {
        MainActivity main = main();
        View empty = main.findViewById(R.id.id_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());

        main.findViewById(R.id.id_add).performClick();
        pick(7, 5, 0);
        List<TimeBean> stored = TimeBeanSqlUtil.getInstance().searchAll();
        // The time is stored zero-padded: 7, 5 and 0 become "07:05:00". A newly added row starts
        // enabled.
        assertEquals("07:05:00", stored.get(0).getTime());
        assertEquals(true, stored.get(0).getEnable());
        assertEquals(View.GONE, empty.getVisibility());
        // substring(0, 9) keeps the time and its '|' separator and ignores the rest of the row's
        // text.
        assertEquals("07:05:00|", text(row(main)).substring(0, 9));

        row(main).findViewById(R.id.id_switch).performClick();
        assertFalse(TimeBeanSqlUtil.getInstance().searchAll().get(0).getEnable());

        row(main).findViewById(R.id.id_more).performClick();
        // Item 0 opens the edit dialog, with the pickers preset to the stored 7 and 5.
        shadowOf(dialog()).clickOnItem(0);
        ViewGroup pickers = pickers();
        assertEquals(7, ((NumberPicker) pickers.getChildAt(0)).getValue());
        assertEquals(5, ((NumberPicker) pickers.getChildAt(1)).getValue());
        pick(22, 30, 15);
        stored = TimeBeanSqlUtil.getInstance().searchAll();
        // Editing replaces the row instead of adding one, so only one remains.
        assertEquals(1, stored.size());
        assertEquals("22:30:15", stored.get(0).getTime());
        assertEquals("22:30:15|", text(row(main)).substring(0, 9));

        row(main).findViewById(R.id.id_more).performClick();
        shadowOf(dialog()).clickOnItem(1);
        // Item 1 deletes the row, which empties the list and shows the empty view again.
        assertEquals(0, TimeBeanSqlUtil.getInstance().searchAll().size());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
