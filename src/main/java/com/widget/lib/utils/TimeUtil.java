package com.widget.lib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts. Times are milliseconds since the epoch unless named otherwise.
 */
public class TimeUtil {

    public static String dateTimeFormatString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String getCurrentTime(String pattern) {
        return dateTimeFormatString(System.currentTimeMillis(), pattern);
    }

    /**
     * e.g. "05-20 14:30".
     */
    public static String getDate2(long millis) {
        return dateTimeFormatString(millis, "MM-dd HH:mm");
    }

    public static String getYYMMDDHHMMSS(long millis) {
        return dateTimeFormatString(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * e.g. "2024-05-20".
     */
    public static String getDate(long millis) {
        return dateTimeFormatString(millis, "yyyy-MM-dd");
    }

    /**
     * A time given as a text of milliseconds; any other text is returned as it is.
     */
    public static String getWantDate(String millis, String pattern) {
        try {
            return dateTimeFormatString(Long.parseLong(millis.trim()), pattern);
        } catch (NumberFormatException | NullPointerException e) {
            return millis;
        }
    }

    /**
     * The clock time of the latest leave, e.g. "08:00".
     */
    public static String getForceLeaveTimeFormat(long millis) {
        return dateTimeFormatString(millis, "HH:mm");
    }

    /**
     * e.g. "05月20日 14:30".
     */
    public static String getTime(long millis) {
        return dateTimeFormatString(millis, "MM月dd日 HH:mm");
    }

    /**
     * A picked end time such as "2024年05月20日 1430" without its year.
     */
    public static String reserTime(String time) {
        int year = time.indexOf('年');
        return year < 0 ? time : time.substring(year + 1);
    }

    /**
     * e.g. 5400 seconds gives "1小时30分钟".
     */
    public static String secToHour(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        return hours > 0 ? hours + "小时" + minutes + "分钟" : minutes + "分钟";
    }

    /**
     * For message lists: "HH:mm" today, "昨天" yesterday, "MM-dd" this year, else "yyyy-MM-dd".
     */
    public static String getConversationTime(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return getDate(millis);
        }
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return dateTimeFormatString(millis, "HH:mm");
        }
        return days == 1 ? "昨天" : dateTimeFormatString(millis, "MM-dd");
    }

    /**
     * The milliseconds of a time text in pattern, or 0 when it doesn't parse.
     */
    public static long getTimeStamps(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
