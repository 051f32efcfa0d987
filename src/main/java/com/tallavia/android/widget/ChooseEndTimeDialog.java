/*
 * Builds a three-level day, hour and minute picker of ten-minute slots and reports the chosen slot
 * as text. The slots run from the next hour, at the current minute rounded down to ten, up to an
 * end instant. Construction fixes endTime, builds the picker, then fills three parallel lists.
 * Today's column comes from getDayData, and tomorrow's from getTomorrowDayTimeData when endTime
 * lies past today's 23:59:59. The picker gets data only when at least one hour was built, and
 * show() refuses to open otherwise; reaching the very last slot switches on the picker's end-time
 * display.
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.tallavia.android.R;
import com.tallavia.android.entity.TimeDay;
import com.tallavia.android.entity.TimeHour;
import com.tallavia.android.entity.TimeMin;
import com.tallavia.android.util.DateUtil;
import com.widget.lib.utils.Logger;
import com.widget.lib.utils.NullUtils;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.Tip;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ChooseEndTimeDialog {
    private ChooseEndTimePickerView mDialog;
    private OnTimeListener          mTimeListener;
    private Context                 mContext;
    /**
     * Parallel lists: mTimeDays[d] pairs with mTimeHours[d] and mTimeMins[d], and mTimeHours[d][h]
     * with mTimeMins[d][h]. The picker and both listeners index all three with the same positions,
     * so entries must be added together.
     */
    private ArrayList<TimeDay>      mTimeDays = new ArrayList<>();
    private ArrayList<ArrayList<TimeHour>> mTimeHours = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<TimeMin>>> mTimeMins = new ArrayList<>();
    /**
     * Latest selectable instant in epoch milliseconds; only its hour, its minute and whether it
     * falls after today shape the lists.
     */
    private long endTime;

    public ChooseEndTimeDialog(Context context) {
        this.mContext = context;

        // Defaults the end to tomorrow at 23:59:59 local time.
        endTime = getTimesTomorrow();

        init();
    }
    public ChooseEndTimeDialog(Context context,long endTTime) {
        this.mContext = context;

        endTime = endTTime;

        // Zero means no end was given, so the tomorrow default applies; any other value, even one
        // already past, is kept as is.
        if (endTTime == 0) {
            endTime = getTimesTomorrow();
        }

        init();
    }

    public ChooseEndTimePickerView getDialog() {
        return mDialog;
    }

    public ChooseEndTimeDialog setTimeListener(OnTimeListener timeListener) {
        mTimeListener = timeListener;
        return this;
    }

    private void init() {
        mDialog = new ChooseTimePickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) //返回的分别是三个级别的选中位置
            {
                if (mTimeListener != null) {
                    // Joins the current year, the day label, the hour and the minute as TimeHour
                    // and TimeMin give them, padded with their units: hour 9 and minute 0 end in
                    // "日 09点00分".
                    String time = getNowYear() + "年" + mTimeDays.get(options1).getDay() + " " + mTimeHours.get(options1).get(option2).getHour() + mTimeMins.get(options1).get(option2).get(options3).getMin();

                    Logger.v("time==" + time);
                    mTimeListener.onTime(time);
                }

            }
        }).setTextColorOut(Res.getColor(R.color.color_919397)).setDividerColor(Res.getColor(R.color.divider_new_color))
                .setTextColorCenter(Res.getColor(R.color.color_303031))
                .setContentTextSize(14).setLineSpacingMultiplier(3f).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int p1, int p2, int p3) {
                        Log.v("result", "onOptionsSelectChangedp1==" + p1 + "  p2=" + p2 + "   p3==" + p3);
                        // True only for the last day's last hour's last minute, the slot closest
                        // to endTime, so the end-time display shows just there.
                        if (p1 == mTimeDays.size() - 1 && p2 == mTimeHours.get(p1).size() - 1 && p3 == mTimeMins.get(p1).get(p2).size() - 1) {
                            mDialog.showEndTime(true);
                        } else {
                            mDialog.showEndTime(false);
                        }
                    }
                }).build();
        // getTime must run after the picker is built, because getDayData writes the end-time label
        // into mDialog.
        getTime();
        // With no hours there is no day to show, so the picker gets no data and show() reports the
        // time as expired instead.
        if (NullUtils.isNotEmpty(mTimeHours)) {
            mDialog.setPicker(mTimeDays, mTimeHours, mTimeMins);
        }
    }

    /**
     * 显示
     */
    public void show() {
        // Empty lists mean endTime had passed, or no slot fitted today and the end was today, so a
        // tip replaces an empty picker.
        if(NullUtils.isEmpty(mTimeHours)){
            Tip.show(mContext,"时间已过期");
            return;
        }
        if (mDialog != null) {
            mDialog.show();
        }
    }

    /**
     * 关闭
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }


    /**
     * 时间选择回调
     */
    public interface OnTimeListener {
        void onTime(String time);
    }

    private void getTime() {

        // Nothing is built once now is after endTime. An end later than tonight's 23:59:59 gives
        // today's column capped at 23:50 plus tomorrow's up to endTime; otherwise only today's
        // column is built, up to endTime.
        if (System.currentTimeMillis() > endTime) {
            return;
        }

        long todaySEndTime = getTimesnight();
        if (endTime > todaySEndTime) {
            getDayData(true);
            getTomorrowDayTimeData();
        } else {
            getDayData(false);
        }


    }

    /**
     * Today's 23:59:59 in the default time zone; the millisecond field keeps the current value.
     */
    public static long getTimesnight() {
        Calendar todayEnd = Calendar.getInstance();
        todayEnd.set(Calendar.HOUR_OF_DAY, 23);
        todayEnd.set(Calendar.SECOND, 59);
        todayEnd.set(Calendar.MINUTE, 59);

        return todayEnd.getTimeInMillis();
    }

    /**
     * Same as getTimesnight but one calendar day ahead, which is the default endTime.
     */
    public static long getTimesTomorrow() {
        Calendar todayEnd = Calendar.getInstance();
        todayEnd.add(Calendar.DAY_OF_MONTH,1);
        todayEnd.set(Calendar.HOUR_OF_DAY, 23);
        todayEnd.set(Calendar.SECOND, 59);
        todayEnd.set(Calendar.MINUTE, 59);

        return todayEnd.getTimeInMillis();
    }

    private void getDayData(boolean isTomorrow) {

        ArrayList<TimeHour> timeHours = new ArrayList<>();
        ArrayList<ArrayList<TimeMin>> tempTimeMins = new ArrayList<>();

        int startHour = Integer.parseInt(getHour(System.currentTimeMillis()));

        // At 23 there is no later hour today, so only the end label is set (when the end is
        // tomorrow) and no today column is added.
        if (startHour == 23) {
            if (isTomorrow) {
                mDialog.setEndTime("明天" + getHour(endTime) + ":" + getMin(endTime));
            }
            return;
        }

        int startMin = Integer.parseInt(getMin(System.currentTimeMillis()));

        int tempStartHour = startHour;

        // Rounds the current minute down to ten: 14:37 gives 30.
        int tempStartMin = startMin - startMin % 10;

        int endHour, tempEndMin, tempEndHour;


        endHour = Integer.parseInt(getHour(endTime));
        // The end minute is rounded down the same way, so an end of 17:25 allows 17:20 at most.
        tempEndMin = Integer.parseInt(getMin(endTime)) - Integer.parseInt(getMin(endTime)) % 10;

        if (isTomorrow) {
            // The hour and the minute are both zero-padded: 09:05 shows as "09:05".
            mDialog.setEndTime("明天" + (endHour < 10 ? "0" + endHour : endHour) + ":" + getMin(endTime));

            // 结束时间在明天时，今天可选到 23:50
            tempEndHour = 23;
            tempEndMin = 50;
        } else {
            mDialog.setEndTime("今天" + (endHour < 10 ? "0" + endHour : endHour) + ":" + getMin(endTime));
            tempEndHour = endHour;
        }
        // The first slot is one hour ahead at the rounded minute: at 14:37 it is 15:30.
        tempStartHour++;
        // If tempEndHour is not later than the current hour, no hours are added and today's column
        // is left out.
        for (int i = tempStartHour; i <= tempEndHour; i++) {
            ArrayList<TimeMin> tempHourMins = new ArrayList<>();
            if (i == tempStartHour) {

                // Worked case: now 14:37 and end today 17:25 give hour 15 (30, 40, 50), hour 16 (0
                // to 50) and hour 17 (0, 10, 20). When the start and end hours coincide and the
                // start minute exceeds the end minute, this loop adds nothing.
                if (i == tempEndHour) {
                    for (int j = tempStartMin; j <= tempEndMin; j += 10) {
                        TimeMin calTimeMin = new TimeMin();
                        calTimeMin.setMin(j + "");
                        tempHourMins.add(calTimeMin);
                    }
                } else {
                    for (int j = tempStartMin; j < 60; j += 10) {
                        TimeMin calTimeMin = new TimeMin();
                        calTimeMin.setMin(j + "");
                        tempHourMins.add(calTimeMin);
                    }
                }
            } else if (i == tempEndHour) {
                for (int j = 0; j <= tempEndMin; j += 10) {
                    TimeMin calTimeMin = new TimeMin();
                    calTimeMin.setMin(j + "");
                    tempHourMins.add(calTimeMin);
                }
            } else {
                for (int j = 0; j < 60; j += 10) {
                    TimeMin calTimeMin = new TimeMin();
                    calTimeMin.setMin(j + "");
                    tempHourMins.add(calTimeMin);
                }
            }

            // An empty hour is skipped so every listed hour keeps at least one minute and both
            // lists stay aligned.
            if (tempHourMins.isEmpty()) {
                continue;
            }

            tempTimeMins.add(tempHourMins);

            TimeHour hour = new TimeHour();
            // Hours and minutes are stored as plain integers in text, such as "9" and "0", without
            // padding.
            hour.setHour(i + "");
            hour.setTimeMins(tempHourMins);
            timeHours.add(hour);

        }

        // No hour fitted, so no today entry is added at all; tomorrow's column, if built, then
        // sits at index 0.
        if (timeHours.isEmpty()) {
            return;
        }

        mTimeMins.add(tempTimeMins);
        mTimeHours.add(timeHours);

        TimeDay todayTimeDay = new TimeDay();

        todayTimeDay.setDay(DateUtil.dateTimeFormatString(System.currentTimeMillis(), "MM月dd日"));
        todayTimeDay.setTip("(" + "今天" + ")");
        todayTimeDay.setTimeHours(timeHours);

        mTimeDays.add(todayTimeDay);

    }

    /**
     * @MethodName : getTomorrowDayTimeData
     * @Description :  明天的车位时间
     **/
    private void getTomorrowDayTimeData() {
        ArrayList<TimeHour> timeHours = new ArrayList<>();
        ArrayList<ArrayList<TimeMin>> tempTimeMins = new ArrayList<>();

        int endHour, tempEndMin, tempEndHour;

        // Tomorrow runs from hour 0 to endTime's hour. Each hour is full except the last, which
        // stops at the end minute rounded down: an end of 23:59:59 gives 24 hours of six slots,
        // 144 in all.
        endHour = Integer.parseInt(getHour(endTime));
        tempEndMin = Integer.parseInt(getMin(endTime)) - Integer.parseInt(getMin(endTime)) % 10;
        tempEndHour = endHour;
        for (int i = 0; i <= tempEndHour; i++) {
            ArrayList<TimeMin> tempHourMins = new ArrayList<>();
            if (i == tempEndHour) {
                for (int j = 0; j <= tempEndMin; j += 10) {
                    TimeMin calTimeMin = new TimeMin();
                    calTimeMin.setMin(j + "");
                    tempHourMins.add(calTimeMin);
                }
            } else {
                for (int j = 0; j < 60; j += 10) {
                    TimeMin calTimeMin = new TimeMin();
                    calTimeMin.setMin(j + "");
                    tempHourMins.add(calTimeMin);
                }
            }

            tempTimeMins.add(tempHourMins);

            TimeHour hour = new TimeHour();
            hour.setHour(i + "");
            hour.setTimeMins(tempHourMins);
            timeHours.add(hour);

        }

        mTimeMins.add(tempTimeMins);
        mTimeHours.add(timeHours);


        TimeDay tomorrowTimeDay = new TimeDay();
        // The label adds exactly 24 hours in milliseconds to now rather than a calendar day.
        tomorrowTimeDay.setDay(DateUtil.dateTimeFormatString(System.currentTimeMillis() + 86400000, "MM月dd日"));
        tomorrowTimeDay.setTip("(" + "明天" + ")");
        tomorrowTimeDay.setTimeHours(timeHours);

        mTimeDays.add(tomorrowTimeDay);

    }

    /**
     * @MethodName : getDayofweek
     * @Description : 得到星期几
     **/
    private String getDayofweek(long times) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(times);
        // Maps Calendar's DAY_OF_WEEK to a Chinese weekday label; the empty string is returned for
        // anything else.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                return "星期日";
            case Calendar.MONDAY:
                return "星期一";
            case Calendar.TUESDAY:
                return "星期二";
            case Calendar.WEDNESDAY:
                return "星期三";
            case Calendar.THURSDAY:
                return "星期四";
            case Calendar.FRIDAY:
                return "星期五";
            case Calendar.SATURDAY:
                return "星期六";

        }

        return "";
    }

    /**
     * @MethodName : getMin
     * @Description : 得到分钟
     **/
    public static String getMin(long times) {
        Date dd = new Date();
        dd.setTime(times);
        // Formats in the default time zone and cuts the minute out of fixed positions of this
        // layout, giving two digits such as "05".
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = df.format(dd);
        return date.substring(14, 16);
    }

    /**
     * @MethodName : getNowSS
     * @Description : 得到秒
     **/
    private String getNowSS() {
        Date dd = new Date();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = df.format(dd);
        // Characters 17 and 18 of the layout are the seconds of the current time.
        return date.substring(17, 19);
    }

    /**
     * @MethodName : getHour
     * @Description : 得到小时
     **/
    public static String getHour(long times) {
        Date dd = new Date();
        dd.setTime(times);
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = df.format(dd);
        // Characters 11 and 12 of the same layout hold the hour, 00 to 23.
        return date.substring(11, 13);
    }

    /**
     * @MethodName : getNowYear
     * @Description : 得到年
     **/
    private String getNowYear() {
        Date dd = new Date();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = df.format(dd);
        // The first four characters are the current year.
        return date.substring(0, 4);
    }

    /**
     * @MethodName : getLongTime
     * @Description : 将字符串转换成long类型时间
     **/
    public static long getLongTime(String time) {
        // Parses the full text form, which includes seconds. A string that does not match prints a
        // stack trace and yields 0L, which the two-argument constructor treats as the tomorrow
        // default.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH点mm分ss秒");
        try {
            return format.parse(time).getTime();//得到long类型时间
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
    }


}
