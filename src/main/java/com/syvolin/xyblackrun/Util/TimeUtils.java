/*
 * Formats the current date in the default time zone with Chinese-locale patterns: one method gives
 * the full date, the other the weekday name.
 */
package com.syvolin.xyblackrun.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static String getDay() {
        // Each call builds its own formatter, so concurrent callers share no SimpleDateFormat
        // state.
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date());
    }

    /**
     * The weekday in Chinese, for example "星期四".
     */
    public static String getWeekDay() {
        return new SimpleDateFormat("EEEE", Locale.CHINA).format(new Date());
    }
}
