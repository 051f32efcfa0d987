/*
 * Parses, formats and shifts dates through SimpleDateFormat patterns supplied by the DateStyle
 * enum's getValue(), and builds Chinese display labels for chat timestamps and durations. When no
 * pattern is given, getDateStyle and the one-argument StringToDate try every DateStyle and let
 * getAccurateDate pick one result when several patterns accept the same text. The add* helpers for
 * strings detect the style, parse, shift on a Calendar in the default time zone and format back in
 * the detected style. Relative labels compare against the current clock. Some methods take seconds
 * and others milliseconds, and getListTimes reuses one static Calendar across calls.
 */
package com.tallavia.android.util.data;

import android.annotation.SuppressLint;
import android.content.Context;

import com.widget.lib.utils.Tip;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 时间 <br>
 * <p>
 */
public class DateUtil {

    /**
     * Builds a new formatter on each call, so no parse or format state is carried between calls;
     * the pattern uses the device's default locale and time zone.
     */
    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat getDateFormat(String format)
            throws RuntimeException {
        SimpleDateFormat dateFormat = null;// 时间格式化器
        dateFormat = new SimpleDateFormat(format);
        return dateFormat;
    }

    /**
     * 获取一个 Date 的指定字段. <br/>
     *
     * @param date
     *            一个日期
     * @param calendarField
     *            要得到的信息，如 {Calendar.HOUR}
     * @return 返回类型 int
     */
    private static int getInteger(Date date, int calendarField) {
        // Reads the field in the default time zone, so results such as the hour depend on device
        // settings; Calendar.MONTH from this is zero-based, with January being 0.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(calendarField);
    }

    /**
     * 在当前时间下添加 Integer <br/>
     *
     * @param dateString
     * @param calendarField
     *            ,例如：{@link Calendar#MONTH},{@link Calendar#DATE}
     * @param amount
     * @return 返回类型 String，返回为空式，则表明传入值有错。
     */
    private static String addInteger(String dateString, int calendarField,
                                     int amount) {
        String dateString2 = null;
        // The result keeps the input's detected style, so a date-only string comes back date-only;
        // when no DateStyle parses the string the result stays null and nothing is added.
        DateStyle dateStyle = getDateStyle(dateString);
        if (dateStyle != null) {
            Date myDate = StringToDate(dateString, dateStyle);
            myDate = addInteger(myDate, calendarField, amount);
            dateString2 = DateToString(myDate, dateStyle);
        }
        return dateString2;
    }

    /**
     * 在当前时间下添加 Integer <br/>
     *
     * @param date
     * @param calendarField
     *            ,例如：{@link Calendar#MONTH},{@link Calendar#DATE}
     * @param amount
     * @return 返回类型 Date，返回为空式，则表明传入值有错。
     */
    private static Date addInteger(Date date, int calendarField, int amount) {
        Date myDate = null;
        if (date != null) {
            // Calendar.add carries overflow into larger fields, so adding 90 to MINUTE moves the
            // hour by 1 and the minute by 30; a month shift that lands past the end of a shorter
            // month is clamped to that month's last day.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(calendarField, amount);// 把日期往后增加n.正数为往后推,负数为往前移动
            myDate = calendar.getTime();
        }
        return myDate;
    }

    /**
     * 从多个候选时间戳中选出一个最可信的时间 <br/>
     *
     * @param timestamps
     * @return 返回类型 Date
     */
    private static Date getAccurateDate(List<Long> timestamps) {
        // Picks one timestamp from the candidates that different patterns produced. A single
        // candidate is returned as is, and null or empty input gives null. With three or more
        // candidates, the closest pair wins and the later of the two is kept: for 1000, 5000 and
        // 5200 the differences are 4000, 4200 and 200, so the pair 5000 and 5200 is chosen and
        // 5200 is returned.
        Date date = null;
        long timestamp = 0;
        Map<Long, long[]> map = new HashMap<>();
        List<Long> absoluteValues = new ArrayList<>();

        if (timestamps != null && timestamps.size() > 0) {
            if (timestamps.size() > 1) {
                for (int i = 0; i < timestamps.size(); i++) {
                    for (int j = i + 1; j < timestamps.size(); j++) {
                        long absoluteValue = Math.abs(timestamps.get(i)
                                - timestamps.get(j));
                        absoluteValues.add(absoluteValue);
                        long[] timestampTmp = {timestamps.get(i),
                                timestamps.get(j)};
                        // The map is keyed by the difference alone, so when two pairs have the
                        // same difference the later pair overwrites the earlier one and is the one
                        // looked up below.
                        map.put(absoluteValue, timestampTmp);
                    }
                }
                long absoluteValueTmp = -1;
                if (!absoluteValues.isEmpty()) {
                    absoluteValueTmp = absoluteValues.get(0);
                }
                // Starts from the first difference and compares it with every later one, so the
                // result is the smallest difference in the list.
                for (int i = 0; i < absoluteValues.size(); i++) {
                    for (int j = i + 1; j < absoluteValues.size(); j++) {
                        absoluteValueTmp = Math.min(absoluteValueTmp, absoluteValues.get(j));
                    }
                }
                if (absoluteValueTmp != -1) {
                    long[] timestampsLastTmp = map.get(absoluteValueTmp);

                    // More than one difference means at least three candidates; only then is the
                    // later timestamp of the closest pair taken without a further check.
                    if (absoluteValues.size() > 1) {
                        timestamp = Math.max(timestampsLastTmp[0],
                                timestampsLastTmp[1]);
                    } else {
                        if (absoluteValues.size() == 1) {
                            // With exactly two candidates, the later one is taken when they differ
                            // by less than the threshold; otherwise the one nearer the current
                            // clock is used.
                            if (Math.abs(timestampsLastTmp[0]
                                    - timestampsLastTmp[1]) < 100000000000l) {
                                timestamp = Math.max(timestampsLastTmp[0],
                                        timestampsLastTmp[1]);
                            } else {
                                long nowTimestamp = new Date().getTime();
                                // 相差过大时，取离当前时间更近的一个
                                long abs0 = Math.abs(timestampsLastTmp[0]
                                        - nowTimestamp);
                                long abs1 = Math.abs(timestampsLastTmp[1]
                                        - nowTimestamp);
                                timestamp = (abs0 > abs1) ? timestampsLastTmp[1]
                                        : timestampsLastTmp[0];
                            }
                        }
                    }
                }
            } else {
                timestamp = timestamps.get(0);
            }
        }
        // A chosen timestamp of 0 is treated the same as no match and yields null.
        date = (timestamp != 0) ? new Date(timestamp) : null;
        return date;
    }

    public static boolean isDate(String str) {
        // True when at least one DateStyle pattern parses the string.
        return str != null && StringToDate(str) != null;
    }

    /**
     * 判断字符串的日期格式。
     *
     * @param str
     * @return
     */
    public static DateStyle getDateStyle(String str) {
        // Collects every style whose pattern parses the string, runs the parsed times through
        // getAccurateDate, and maps the chosen time back to its style; null when nothing parses.
        DateStyle dateStyle = null;
        boolean idDate = false;
        Map<Long, DateStyle> map = new HashMap<>();
        List<Long> dateStyleList = new ArrayList<>();
        for (DateStyle style : DateStyle.values()) {// 循环已知的类型。Enum 类型的values 方法，直接得到所有的枚举。
            Date date = StringToDate(str, style.getValue());// 将str
            // 按照枚举进行转化。失败返回null
            if (date != null) {
                dateStyleList.add(date.getTime());
                // Styles that parse to the same instant share one key, so the style that comes
                // later in DateStyle.values() replaces the earlier one.
                map.put(date.getTime(), style);
                idDate = true;// 当前有匹配的。
            }
        }

        if (idDate) {
            Date date = getAccurateDate(dateStyleList);
            if (date != null) {
                dateStyle = map.get(date.getTime());
            }
        }
        return dateStyle;
    }

    /**
     * 利用所有已知类型格式，将字符串转为Date. <br/>
     *
     * @param dateString
     * @return Date
     */
    public static Date StringToDate(String dateString) {
        // Passing null selects the branch that tries every known style.
        return StringToDate(dateString, (DateStyle) null);
    }

    /**
     * 按照参数pattern的格式，将字符串转为Date，失败返回null。 <br/>
     *
     * @param dateString
     * @param pattern
     * @return Date
     */
    public static Date StringToDate(String dateString, String pattern) {
        try {
            if (dateString != null) {
                // DateFormat.parse(String) can succeed on a leading part of the text, which is why
                // more than one style may accept the same string; any parse failure or bad pattern
                // is caught and gives null.
                return getDateFormat(pattern).parse(dateString);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 按照参数format的格式，将字符串转为Date.如果format为空，则利用所有已知类型格式转。 <br/>
     *
     * @param dateString
     * @param dateStyle
     *            时间类型
     * @return Date
     */
    public static Date StringToDate(String dateString, DateStyle dateStyle) {
        Date myDate = null;
        if (dateStyle == null) {
            // Each style that parses the string adds one candidate, and getAccurateDate reduces
            // them to one Date or null.
            List<Long> timestamps = new ArrayList<>();
            for (DateStyle style : DateStyle.values()) {// 循环已知的类型。Enum 类型的
                // values 方法，直接得到所有的枚举。
                Date date = StringToDate(dateString, style.getValue());// 将str
                // 按照枚举进行转化。失败返回null
                if (date != null) {
                    timestamps.add(date.getTime());
                }
            }
            myDate = getAccurateDate(timestamps);
        } else {
            myDate = StringToDate(dateString, dateStyle.getValue());
        }
        return myDate;
    }

    /**
     * 把时间根据时间格式转换为字符串
     *
     * @param date
     * @param pattern
     * @return
     */
    public static String DateToString(Date date, String pattern) {
        String dateString = null;
        // A null date gives null instead of a formatted string.
        if (date != null) {
            dateString = getDateFormat(pattern).format(date);
        }
        return dateString;
    }

    /**
     * Format : 把时间根据时间格式转换为字符串 <br/>
     *
     * @param date
     * @param dateStyle
     * @return
     */
    public static String DateToString(Date date, DateStyle dateStyle) {
        String dateString = null;
        // A null style gives null even when the date is set.
        if (dateStyle != null) {
            dateString = DateToString(date, dateStyle.getValue());
        }
        return dateString;
    }

    public static String StringToString(String dateString, String pattern) {
        // Passes a null source format, so the input's style is detected before it is reformatted.
        return StringToString(dateString, null, pattern);
    }

    public static String StringToString(String dateString, DateStyle dateStyle) {
        // Passes a null source style, so the input's style is detected through getDateStyle.
        return StringToString(dateString, null, dateStyle);
    }

    /**
     * 将一种格式的字符转化为另一种格式的字符串
     * @param dateString
     * @param dateFormat
     * @param newFormat
     * @return
     */
    public static String StringToString(String dateString, String dateFormat,
                                        String newFormat) {
        String dateString2 = null;
        // With no source format, the string is parsed with the single detected style, not with all
        // styles; an unparseable string yields null through DateToString.
        if (dateFormat == null) {
            DateStyle dateStyle = getDateStyle(dateString);
            if (dateStyle != null) {
                Date myDate = StringToDate(dateString, dateStyle.getValue());
                dateString2 = DateToString(myDate, newFormat);
            }
        } else {
            Date myDate = StringToDate(dateString, dateFormat);
            dateString2 = DateToString(myDate, newFormat);
        }
        return dateString2;
    }

    public static String StringToString(String dateString,
                                        DateStyle dateFormat, DateStyle dateStyle) {
        String dateString2 = null;
        // The source style is detected when not given, and both styles are reduced to pattern
        // strings for the String overload.
        if (dateFormat == null) {
            DateStyle tmpDateStyle = getDateStyle(dateString);
            dateString2 = StringToString(dateString, tmpDateStyle.getValue(),
                    dateStyle.getValue());
        } else {
            dateString2 = StringToString(dateString, dateFormat.getValue(),
                    dateStyle.getValue());
        }
        return dateString2;
    }

    /**
     * 计算日期并以字符串形式返回
     * @param dateString
     * @param amount
     * @return
     */
    public static String addYear(String dateString, int amount) {
        // Each add method picks a Calendar field and defers to addInteger; string forms return
        // null when the string's style is unknown, and Date forms return null for a null date.
        return addInteger(dateString, Calendar.YEAR, amount);
    }
    public static Date addYear(Date date, int amount) {
        return addInteger(date, Calendar.YEAR, amount);
    }
    public static String addMonth(String dateString, int amount) {
        return addInteger(dateString, Calendar.MONTH, amount);
    }
    public static Date addMonth(Date date, int amount) {
        return addInteger(date, Calendar.MONTH, amount);
    }
    public static String addDay(String dateString, int amount) {
        return addInteger(dateString, Calendar.DAY_OF_MONTH, amount);
    }
    public static Date addDay(Date date, int amount) {
        return addInteger(date, Calendar.DAY_OF_MONTH, amount);
    }
    public static String addHour(String dateString, int amount) {
        return addInteger(dateString, Calendar.HOUR_OF_DAY, amount);
    }
    public static Date addHour(Date date, int amount) {
        return addInteger(date, Calendar.HOUR_OF_DAY, amount);
    }
    public static String addMinute(String dateString, int amount) {
        return addInteger(dateString, Calendar.MINUTE, amount);
    }
    public static Date addMinute(Date date, int amount) {
        return addInteger(date, Calendar.MINUTE, amount);
    }

    public static String addSecond(String dateString, int amount) {
        return addInteger(dateString, Calendar.SECOND, amount);
    }
    public static Date addSecond(Date date, int amount) {
        return addInteger(date, Calendar.SECOND, amount);
    }

    /**
     * The string getters parse with every known style through the one-argument StringToDate before
     * reading the field.
     */
    public static int getYear(String dateString) {
        return getYear(StringToDate(dateString));
    }
    public static int getYear(Date date) {
        return getInteger(date, Calendar.YEAR);
    }
    public static int getMonth(String dateString) {
        return getMonth(StringToDate(dateString));
    }
    /**
     * Returns the zero-based Calendar.MONTH value, so January gives 0.
     */
    public static int getMonth(Date date) {
        return getInteger(date, Calendar.MONTH);
    }
    public static int getDay(String dateString) {
        return getDay(StringToDate(dateString));
    }
    public static int getDay(Date date) {
        return getInteger(date, Calendar.DAY_OF_MONTH);
    }
    public static int getHour(String dateString) {
        return getHour(StringToDate(dateString));
    }

    public static int getHour(Date date) {
        return getInteger(date, Calendar.HOUR_OF_DAY);
    }
    public static int getMinute(String dateString) {
        return getMinute(StringToDate(dateString));
    }
    public static int getMinute(Date date) {
        return getInteger(date, Calendar.MINUTE);
    }
    public static int getSecond(String dateString) {
        return getSecond(StringToDate(dateString));
    }
    public static int getSecond(Date date) {
        return getInteger(date, Calendar.SECOND);
    }

    public static String getDate(String dateString) {
        // Reformats the detected date string into the YYYY_MM_DD style.
        return StringToString(dateString, DateStyle.YYYY_MM_DD);
    }
    public static String getDate(Date date) {
        // Formats the date with the MM_DD_HH_MM_SS style.
        return DateToString(date, DateStyle.MM_DD_HH_MM_SS);
    }
    public static String getTime(String dateString) {
        return StringToString(dateString, DateStyle.HH_MM_SS);
    }

    /**
     * Format为：HH:mm:ss 时间
     * @param date
     * @return
     */
    public static String getTime(Date date) {
        return DateToString(date, DateStyle.HH_MM_SS);
    }
    public static String getTime(Date date, DateStyle dateStyle) {
        return DateToString(date, dateStyle.getValue());
    }
    /**
     * mTime is milliseconds since the epoch; a null style gives null.
     */
    public static String getTime(long mTime, DateStyle dateStyle) {
        String dateString = null;
        if (dateStyle != null) {
            dateString = DateToString(new Date(mTime), dateStyle.getValue());
        }
        return dateString;
    }

    public static Week getWeek(String dateString) {
        Week week = null;
        // Parses with the single detected style and returns null when none matches.
        DateStyle dateStyle = getDateStyle(dateString);
        if (dateStyle != null) {
            Date myDate = StringToDate(dateString, dateStyle);
            week = getWeek(myDate);
        }
        return week;
    }

    public static Week getWeek(Date date) {
        Week week = null;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives 0 to 6 and
        // 0 selects SUNDAY.
        int weekNumber = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        switch (weekNumber) {
            case 0:
                week = Week.SUNDAY;
                break;
            case 1:
                week = Week.MONDAY;
                break;
            case 2:
                week = Week.TUESDAY;
                break;
            case 3:
                week = Week.WEDNESDAY;
                break;
            case 4:
                week = Week.THURSDAY;
                break;
            case 5:
                week = Week.FRIDAY;
                break;
            case 6:
                week = Week.SATURDAY;
                break;
        }
        return week;
    }

    public static int getIntervalDays(String startString, String endString) {
        // Both strings are parsed with every known style before the day count is taken.
        return getIntervalDays(StringToDate(startString),StringToDate(endString));
    }

    /**
     * 判断2个Calendar是不是同一天
     * @param cal1
     * @param cal2
     * @return
     */
    private static boolean isSameDay(Calendar cal1, Calendar cal2) {
        // Compares only DAY_OF_YEAR, not YEAR.
        if (cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)) {
            return true;
        }
        return false;
    }
    /**
     * cal2是否是cal1的前一天
     */
    private static boolean isYesterDay(Calendar cal1, Calendar cal2) {
        // True when cal2's day of year is exactly one less than cal1's; the year is not compared.
        if (cal1.get(Calendar.DAY_OF_YEAR) - cal2.get(Calendar.DAY_OF_YEAR) == 1) {
            return true;
        }
        return false;
    }
    /**
     * cal2是否是cal1的前两天
     */
    private static boolean isTheDayBeforeYesterDay(Calendar cal1, Calendar cal2) {
        // True when cal2's day of year is exactly two less than cal1's.
        if (cal1.get(Calendar.DAY_OF_YEAR) - cal2.get(Calendar.DAY_OF_YEAR) == 2) {
            return true;
        }
        return false;
    }
    /**
     * 判断2个时间是否是在同一年
     */
    private static boolean isSameYear(Calendar cal1, Calendar cal2) {
        if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)) {
            return true;
        }
        return false;
    }

    public static boolean isThisTime(Date date, DateStyle dateStyle) {
        boolean istime = false;
        // Formats both the date and the current time with the style's pattern and compares the
        // text, so with YYYY_MM it is true only for the current year and month.
        SimpleDateFormat inputFormat = new SimpleDateFormat(dateStyle.getValue());
        String now = inputFormat.format(date);
        String nowTime = inputFormat.format(new Date());
        if (now.equals(nowTime)) {
            istime = true;
        }
        return istime;
    }

    /**
     * 计算两个时间相差的天数
     *
     * @param date1
     * @param date2
     * @return
     */
    private static int getIntervalDays(Date date1, Date date2) {

        // Takes the absolute difference, so argument order does not matter.
        long startT = date1.getTime();// 毫秒
        long endT = date2.getTime();// 毫秒
        long l = Math.abs(startT - endT);
        // Integer division truncates partial days: 36 hours is 129600000 ms, which gives 1.
        return (int) (l / (1000 * 60 * 60 * 24));

    }

    /**
     * 判断所选时间是否在入场时间与当前时间之间
     *
     * @param context
     * @param endTime  所选时间
     * @param entryTime 入场时间
     * @return
     */
    public static boolean isInTime(Context context, Date endTime, Date entryTime) {
        Calendar nCalendar = Calendar.getInstance();
        nCalendar.setTime(endTime);
        Calendar cCalendar = Calendar.getInstance();
        cCalendar.setTime(new Date());
        Calendar eCalendar = Calendar.getInstance();
        eCalendar.setTime(entryTime);
        // before and after are strict, so a time equal to the entry time or to now passes; each
        // failure shows a tip with the reason and returns false.
        if (nCalendar.before(eCalendar)) {
            Tip.show(context, "选择时间不能小于入场时间", 0);
            return false;
        }
        if (nCalendar.after(cCalendar)) {
            Tip.show(context, "选择时间不能大于当前时间", 0);
            return false;
        }
        return true;
    }

    /**
     * 判断所选日期是否在当月且不晚于结束时间
     *
     * @param context
     * @param nowTime 所选时间
     * @param endTime 结束时间
     * @return
     */
    public static boolean isCurrentTime(Context context, Date nowTime, Date endTime) {
        Calendar nCalendar = Calendar.getInstance();
        nCalendar.setTime(nowTime);
        Calendar eCalendar = Calendar.getInstance();
        eCalendar.setTime(endTime);
        // The selected date must fall in the current year and month before it is compared with
        // endTime.
        if (!isThisTime(nowTime, DateStyle.YYYY_MM)) {
            Tip.show(context, "选择日期不小于当月");
            return false;
        }
        if (nCalendar.after(eCalendar)) {
            Tip.show(context, "选择日期不大于结束时间", 0);
            return false;
        }
        return true;
    }

    public static boolean isCurrentTimes(Context context, Date nowTime, Date startTime) {

        Calendar nCalendar = Calendar.getInstance();
        nCalendar.setTime(nowTime);
        Calendar cCalendar = Calendar.getInstance();
        cCalendar.setTime(new Date());
        Calendar sCalendar = Calendar.getInstance();
        sCalendar.setTime(startTime);
        // Same current-month check as isCurrentTime, then the selected date may not be earlier
        // than startTime.
        if (!isThisTime(nowTime, DateStyle.YYYY_MM)) {
            Tip.show(context, "选择日期不小于当月");
            return false;
        }
        if (nCalendar.before(sCalendar)) {
            Tip.show(context, "选择日期不小于开始时间");
            return false;
        }
        return true;
    }

    /**
     * 时间戳是否是今天
     *
     * @param times
     * @return
     */
    public static boolean isNow(long times) {
        boolean flag = false;
        // Zero and negative values always give false; otherwise the day is compared as yyyyMMdd
        // text in the default time zone.
        if (times > 0) {
            Date date = new Date(times);
            Date today = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            String todayDateString = formatter.format(today);
            String DateString = formatter.format(date);
            flag = DateString.equals(todayDateString);
        }
        return flag;
    }

    /**
     * 某个具体时间。返回是今天明天还是后天。
     * @param dateString
     * @return
     */
    public static String getDayString(String dateString){

        String returnString = null;
        Date date = StringToDate(dateString, DateStyle.YYYY_MM_DD_HH_MM_SS);
        Calendar cal = Calendar.getInstance();

        // Adding the raw zone offset before dividing by the length of a day turns both instants
        // into local day numbers, so a difference of 0, 1 or 2 means today, tomorrow or the day
        // after.
        int offset = cal.getTimeZone().getRawOffset();

        long currentTime = (System.currentTimeMillis()+ offset)/(1000 * 3600 * 24);

        // The string must parse with YYYY_MM_DD_HH_MM_SS, since date.getTime() is called on the
        // result.
        long diff = ((date.getTime() + offset) / (1000 * 3600 * 24))- currentTime;

        switch((int)diff){

        case 0: returnString ="今天 ";
            break;

        case 1: returnString ="明天 ";
            break;
        case 2: returnString ="后天 ";
            break;
        // Any other day difference, past days included, returns the MM_DD_HH_MM_CN form at once
        // without the HH_MM time appended below.
        default: returnString = StringToString(dateString, DateStyle.MM_DD_HH_MM_CN);
            return returnString;
        }
        returnString +=StringToString(dateString, DateStyle.HH_MM);
        return returnString;
    }

    /**
     *
     * @param msgTime 消息时间的毫秒数
     * @return
     */
    public static String getBeautyDate(long msgTime) {
        String result = "";

        Calendar c = Calendar.getInstance();
        // 当前时间
        long now = c.getTimeInMillis();
        // 消息时间
        Date msgDate = new Date(msgTime);
        // 消息时间距离当前时间的毫秒数
        long limit = now - msgDate.getTime();
        // msgTime is milliseconds. Under one minute gives "刚刚", under one hour gives whole
        // minutes, and under a day on the same day of month gives zero-padded hour and minute.
        if (limit < 1 * 60*1000L) {// 小于60秒
            result = "刚刚";
        } else if (limit < 60 * 60*1000L) {// 小于60分
            result = String.format("%1s分钟前",  limit / (60*1000L));
        } else if (limit < 24 * 60 * 60*1000L && c.get(Calendar.DAY_OF_MONTH) == getDay(msgDate)) {// 小于24小时
            c.setTimeInMillis(msgTime);
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            result = String.format("%1s:%2s", unitFormat(hour),
                    unitFormat(minute));
        } else if (limit >= 24 * 60 * 60*1000L) {
            // Both remaining branches hand the millisecond time to dateTimeFormatString in
            // com.tallavia.android.util.DateUtil with its DATE_TIME_FORMAT.
            result = com.tallavia.android.util.DateUtil.dateTimeFormatString(msgTime,com.tallavia.android.util.DateUtil.DATE_TIME_FORMAT);
        } else {
            result = com.tallavia.android.util.DateUtil.dateTimeFormatString(msgTime,com.tallavia.android.util.DateUtil.DATE_TIME_FORMAT);
        }
        return result;
    }

    /**
     * Created lazily by getListTimes and kept for later calls, so each call overwrites its time.
     */
    private static Calendar msgCalendar;

    /**
     * Converts seconds to milliseconds: 1500 seconds becomes 1500000.
     */
    private static long IntToLong(long value){
        // 将秒转换为毫秒数
        return value * 1000L;
    }
    public static String getNewChatTime(long msgTime) {
        String result = "";
        Calendar nowCalendar = Calendar.getInstance();
        Calendar msgCal = Calendar.getInstance();
        msgCal.setTimeInMillis(IntToLong(msgTime));
        // msgTime is seconds. Same year and month with a day difference of 0 shows HH_MM, 1 shows
        // "昨天", 2 to 6 show a weekday name, and any other difference, including a future day,
        // shows the YYYY_MM_DD_EN date.
        if (nowCalendar.get(Calendar.YEAR) == msgCal.get(Calendar.YEAR)) {
            if (nowCalendar.get(Calendar.MONTH) + 1 == msgCal.get(Calendar.MONTH) + 1) {
                switch (nowCalendar.get(Calendar.DAY_OF_MONTH)
                        - msgCal.get(Calendar.DAY_OF_MONTH)) {
                    case 0:
                        result = getTime(msgCal.getTime(), DateStyle.HH_MM);
                        break;
                    case 1:
                        result = "昨天";
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        // DAY_OF_WEEK minus 1 gives an index from 0 for Sunday to 6 for Saturday
                        // into Week.dayNames.
                        result = Week.dayNames[msgCal.get(Calendar.DAY_OF_WEEK)-1];
                        break;
                    default:
                        result = getTime(msgCal.getTime(),DateStyle.YYYY_MM_DD_EN);
                        break;
                }
            } else {
                result = getTime(msgCal.getTime(),DateStyle.YYYY_MM_DD_EN);
            }
        } else {
            result = getTime(msgCal.getTime(),DateStyle.YYYY_MM_DD_CN);
        }
        return result;
    }

    /**
     * 格式化显示时间。
     * 当天的显示时间，其他天数显示日期。
     * @param msgTime 与1970 00:00:00 UTC 的时间差。秒数
     * @return
     */
    @SuppressLint("DefaultLocale")
    public static String formatTimeBase(long msgTime) {
        String result = "";
        Calendar nowCDate = Calendar.getInstance();
        Calendar msgCal = Calendar.getInstance();
        msgCal.setTimeInMillis(IntToLong(msgTime));
        String timePeriod = "";
        // Hours 0 to 11 are labelled 上午 and 12 to 23 下午, and the label is placed before the HH_MM
        // time in every result.
        int hour = msgCal.get(Calendar.HOUR_OF_DAY);
        if (hour >= 0 && hour < 12){
            timePeriod = "上午";
        }else if (hour >= 12 && hour < 24) {
            timePeriod = "下午";
        }
        boolean isCurrentYear = nowCDate.get(Calendar.YEAR) == msgCal
                .get(Calendar.YEAR);
        String timeStr = getTime(msgCal.getTime(),DateStyle.HH_MM);
        if (isCurrentYear) {
            // Adding 1 to both sides leaves the comparison the same as comparing the zero-based
            // months directly.
            if(nowCDate.get(Calendar.MONTH) + 1 == msgCal.get(Calendar.MONTH) + 1){
                switch (nowCDate.get(Calendar.DAY_OF_MONTH) - msgCal.get(Calendar.DAY_OF_MONTH)) {
                    case 0:
                        // The %01$s and %2$s specifiers pick arguments by position, so the period
                        // comes before the time.
                        result = String.format("%01$s%2$s", timePeriod,timeStr);
                        break;
                    case 1:
                        result = String.format("昨天 %01$s%2$s", timePeriod,timeStr);
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        result = String.format("%01$s %02$s%3$s", Week.dayNames[msgCal.get(Calendar.DAY_OF_WEEK)-1],timePeriod,timeStr);
                        break;
                    default:
                        result = String.format("%01$s %02$s%3$s", getTime(msgCal.getTime(),DateStyle.YYYY_MM_DD_CN),timePeriod,timeStr);
                        break;
                }
            }else{
                result = String.format("%01$s %02$s%3$s", getTime(msgCal.getTime(),DateStyle.YYYY_MM_DD_CN),timePeriod,timeStr);
            }
        } else {
            result = String.format("%01$s %02$s%3$s", getTime(msgCal.getTime(),DateStyle.YYYY_MM_DD_CN),timePeriod,timeStr);
        }
        return result;
    }


    // 格式化时间
    public static String formatDateTime(long mTime) {
        // mTime is seconds here. For 90061 seconds, day is 1, hour is 1 and minute is 1, giving
        // "1天01时01分"; anything under a minute gives "00分".
        long day = mTime / (24 * 3600);
        long hour = mTime % (24 * 3600) / 3600;
        long minute = mTime % 3600/ 60;
        long second = mTime % 60;
        String timeStr = "";
        if(day > 0){
            timeStr =  day + "天" + unitFormat(hour) + "时" + unitFormat(minute) + "分";
        }else if(hour > 0){
            timeStr =  unitFormat(hour) + "时" + unitFormat(minute) + "分";
        }else if(minute > 0){
            timeStr =  unitFormat(minute) + "分" ;
        }else{
            timeStr =  "00分" ;
        }
        return timeStr;
    }

    /**
     * 时间格式化
     * @param mTime
     * @return
     */
    public static String formatTime(long mTime) {
        // mTime is milliseconds. For 3723000 ms, day is 0, hour is 1, minute is 2 and second is 3,
        // giving "01时02分03秒"; larger units are dropped only while they are zero.
        long day = mTime / (24 * 3600 * 1000);
        long hour = mTime % (24 * 3600*1000) / (3600*1000);
        long minute = mTime % (3600*1000)/ (60 * 1000);
        long second = mTime % (60 *1000)/1000;
        String timeStr = "";
        if(day > 0){
            timeStr =  day + "天" + unitFormat(hour) + "时" + unitFormat(minute) + "分" + unitFormat(second) + "秒";
        }else{
            if(hour > 0){
                timeStr =  unitFormat(hour) + "时" + unitFormat(minute) + "分" + unitFormat(second) + "秒";
            }else{
                if(minute > 0){
                    timeStr =  unitFormat(minute) + "分" + unitFormat(second) + "秒";
                }else{
                    timeStr =  unitFormat(second)  + "秒";
                }
            }
        }
        return timeStr;
    }

    public static String formatDateTime2(long mTime) {
        // Millisecond variant of formatDateTime: 5400000 ms gives hour 1 and minute 30, so
        // "01时30分", and seconds are never shown.
        int day = (int) (mTime / (1000 * 3600*24));
        int hour = (int) (mTime % (1000 * 3600*24) / (1000 * 3600));
        int minute = (int) (mTime % (1000 * 3600) / (1000 * 60));
        int second = (int) ((mTime % (1000 * 60))/1000);
        String timeStr = "";
        if(day > 0){
            timeStr =  day + "天" + unitFormat(hour) + "时" + unitFormat(minute) + "分";
        }else if(hour > 0){
            timeStr =  unitFormat(hour) + "时" + unitFormat(minute) + "分";
        }else if(minute > 0){
            timeStr =  unitFormat(minute) + "分" ;
        }else{
            timeStr =  "00分" ;
        }
        return timeStr;
    }
    private static String unitFormat(long i) {
        String retStr = null;
        // Pads 0 to 9 to two digits, so 7 becomes "07"; 10 and above, and negative values, are
        // printed unchanged.
        if ((i >= 0) && (i < 10)) {
            retStr = "0" + i;
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    /**
     * 获取聊天列表时间戳
     *
     * @param msgTime 秒数
     * @return
     */
    public static String getListTimes(long msgTime) {
        String result = "";
        long now = System.currentTimeMillis();
        long msgMillis = IntToLong(msgTime);
        Calendar nowCalendar = Calendar.getInstance();
        // The shared Calendar is created only on first use and then reset to this message's time
        // on each call.
        if (msgCalendar == null) {
            msgCalendar = Calendar.getInstance();
        }
        msgCalendar.setTimeInMillis(msgMillis);
        long reduce = now - msgMillis;// 两个时间差
        long second = reduce / 1000;
        // msgTime is seconds and is compared with the current clock. Under 60 seconds gives "刚刚",
        // under 60 minutes gives minutes, and under 24 hours on the same day of year gives whole
        // hours: 3 hours 20 minutes gives "3小时前".
        if (second < 60) {// 小于60秒
            result = "刚刚";
        } else if (second / 60 < 60) {
            // 小于60分钟
            result = String.valueOf(second / 60) + "分钟前";
        } else if (second / 3600 < 24
                && isSameDay(nowCalendar, msgCalendar)) {
            result = String.valueOf(second / 3600) + "小时前";
        } else if (second / 3600 / 24 < 31) {
            if (isYesterDay(nowCalendar, msgCalendar)) {
                result = "昨天 "
                        + getTime(msgCalendar.getTime(),
                        DateStyle.HH_MM);
            } else if (isTheDayBeforeYesterDay(nowCalendar, msgCalendar)) {
                result = "前天 "
                        + getTime(msgCalendar.getTime(),
                        DateStyle.HH_MM);
            } else {
                if ((second / 3600 / 24) < 7) {
                    result = ((second / 3600) / 24) + "天前";
                } else {
                    result = getTime(msgCalendar.getTime(),
                            DateStyle.MM_DD_HH_MM_CN);
                }
            }
        } else if (second / 3600 / 24 / 31 < 12 &&
                isSameYear(nowCalendar, msgCalendar)) {
            result = getTime(msgCalendar.getTime(),
                    DateStyle.MM_DD_HH_MM_CN);
        } else {
            result = getTime(msgCalendar.getTime(),
                    DateStyle.YYYY_MM_DD_HH_MM);
        }
        return result;
    }
}
