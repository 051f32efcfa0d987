/*
 * Converts between date strings, Date objects and epoch values, and builds display labels such as
 * today/yesterday names, clock times, countdowns and elapsed times by comparing against the
 * current system time. Most string inputs use the "yyyy-MM-dd HH:mm:ss" layout, parsed either by
 * the shared dateTimeFormat or by a new SimpleDateFormat per call. When parsing fails, a method
 * logs or swallows the error and returns a fallback: an empty string, zero, false, the current
 * moment or the input unchanged. Day comparisons reparse both the input and the current time with
 * "yyyy-MM-dd" so only the calendar day is compared, then divide the millisecond gap by one day.
 * Countdown methods split a millisecond gap using the hour, minute and day constants below.
 */
package com.tallavia.android.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期，时间处理类
 *
 */
public class DateUtil {

	/** 毫秒单位常量 */
	private static final long hour = 3600 * 1000;
	private static final long minute = 60 * 1000;
	private static final long day = 24 * hour;
	private static final long month = 31 * day;
	private static final long year = 12 * month;

	/**
	 * 格式化到秒
	 */
	public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	/** 年月日时分秒 */
	public static String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
	/** 年月日时分秒 */
	public static String DATE_TIME_FORMAT_CH = "yyyy年MM月dd日 HH:mm:ss";
	/** 时分 */
	public static String TIME_FORMAT = "HH:mm";
	public static String TIME_FORMAT_A = "hh:mm at";
	/** 年月日 */
	public static String DATE_FORMAT = "yyyy-MM-dd";
	/** 年月日时分秒 */
	public static String DATE_FORMAT_DATETIME = "yyyy-MM-dd HH:mm:ss";
	/** 中文的年月日 */
	public static String DATE_FORMAT_CH = "yyyy年MM月dd日";
	/** 月日 */
	public static String MM_DD_FORMAT = "MM-dd";

	/** 当前时间，格式为 yyyy-MM-dd HH:mm:ss */
	public static String getDate() {
		// Builds the text field by field and pads each one below 10 with a leading zero, so the
		// output has the same shape as DATE_TIME_FORMAT. Calendar.MONTH is zero-based, which is
		// why one is added. Other methods reparse this string with "yyyy-MM-dd" to get today's
		// date.
		Calendar calendar = Calendar.getInstance();
		String year = String.valueOf(calendar.get(Calendar.YEAR));
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int min = calendar.get(Calendar.MINUTE);
		int secends = calendar.get(Calendar.SECOND);
		StringBuffer buffer = new StringBuffer();
		buffer.append(year
				+ "-"
				+ (month < 10 ? "0" + month : month)
				+ "-"
				+ (day < 10 ? "0" + day : day)
				+ " "
				+ (hour < 10 ? "0" + hour : hour)
				+ ":"
				+ (min < 10 ? "0" + min : min)
				+ ":"
				+ (secends < 10 ? "0" + secends : secends));
		return buffer.toString();
	}

	/** 获取日期字符串中的年月日 */
	public static String getYear(String chekinTime) {
		// Keeps only the date part of a full date-time string. If the input does not parse, it
		// returns an empty string.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String time = "";
		try {
			time = format.format(dateTimeFormat.parse(chekinTime));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	/** 离结束时间的剩余天数 */
	public static int getSurplusDays(String chekinTime) {
		// Returns the number of whole days from now until chekinTime. It returns 0 if that time
		// has already passed or the input does not parse.
		int stopDays = 0;
		try {
			long sysTemp = System.currentTimeMillis();
			long beginTemp = dateTimeFormat.parse(chekinTime).getTime();
			long temp = beginTemp - sysTemp;
			if(beginTemp<=sysTemp){
				return 0;
			}
			// Division truncates. For example, 36 hours ahead gives 1 and 5 hours ahead gives 0,
			// which the check below raises to 1, so any future time counts as at least one day.
			stopDays = (int) (temp / 1000 / 60 / 60 / 24);
			if (stopDays <= 0 ) {
				if(temp>0){
					stopDays = 1;
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return stopDays;
	}

	/** 从开始时间至结束时间的总天数 */
	public static int getTotalDays(String endTime, String chekinTime) {
		// Returns endTime minus chekinTime in whole days, truncated toward zero, so 47 hours gives
		// 1 and an earlier endTime gives a negative count. It returns 0 if either input does not
		// parse.
		int stopDays = 0;
		try {
			long beginTemp = dateTimeFormat.parse(chekinTime).getTime();
			long endTemp = dateTimeFormat.parse(endTime).getTime();
			long temp = endTemp - beginTemp;
			stopDays = (int) (temp / 1000 / 60 / 60 / 24);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return stopDays;
	}

	public static String getYear2(String chekinTime) {
		// Parses and reformats with the same Chinese pattern, so the returned text comes back in
		// padded form. Input that does not parse is returned as given.
		SimpleDateFormat format = new SimpleDateFormat(DATE_TIME_FORMAT_CH);
		try {
			Date d = format.parse(chekinTime);
			SimpleDateFormat format2 = new SimpleDateFormat(
					DateUtil.DATE_TIME_FORMAT_CH);
			chekinTime = format2.format(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return chekinTime;
	}

	/** 获取小时 */
	public static String getHour(String chekinTime, int cTid) {
		// The default result is the 24-hour HH:mm. With cTid 1, and only when getDMTime labels the
		// day 今天, a period word is prefixed: hours 7–11 get 上午, 12–17 get 下午, and all others,
		// including 0–6, get 晚上. For example, 06:30 becomes " 晚上 06:30". Any other cTid value
		// except 3 returns plain HH:mm.
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
		String time = "";
		try {
			Date date = dateTimeFormat.parse(chekinTime);
			time = format.format(date);
			int hh = date.getHours();
			if (cTid == 1) {
				if (getDMTime(chekinTime).indexOf("今天") == 0) {
					if (hh >= 7 && hh < 12) {
						time = " 上午 " + time;
					} else if (hh >= 12 && hh < 18) {
						time = " 下午 " + time;
					} else {
						time = " 晚上 " + time;
					}
				}
			} else if (cTid == 2) {
				getDMTime(chekinTime);
			} else if (cTid == 3) {
				// 12-hour clock: hour 13:05 prints "01:05 PM", and hour 0 prints as 12 and gets
				// AM.
				SimpleDateFormat formatE = new SimpleDateFormat("hh:mm");
				time = formatE.format(date);
				if (hh >= 0 && hh < 12) {
					time = time + " AM";
				} else {
					time = time + " PM";
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	/** 年份+小时 */
	public static String getYeartHour(String chekinTime) {
		// Same as getYear but keeps hours and minutes, dropping only the seconds.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String time = "";
		try {
			time = format.format(dateTimeFormat.parse(chekinTime));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	/** 相差的分钟数 */
	public static long compareDate(String endDate, String startDate) {
		// Returns startDate minus endDate in minutes, truncated, so a start 30 minutes after the
		// end gives 30. DateFormat.parse reads only the leading "yyyy-MM-dd HH:mm", so full
		// strings that include seconds are accepted. An empty input or a parse failure returns 0.
		if (!NullUtils.isEmpty(endDate) && !NullUtils.isEmpty(startDate)) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			Date curremtDate = null;
			Date compareDate = null;
			try {
				curremtDate = format.parse(endDate);
				compareDate = format.parse(startDate);
			} catch (ParseException e) {
				e.printStackTrace();
				return 0l;
			}
			return (compareDate.getTime() - curremtDate.getTime()) / 60 / 1000;
		}
		return 0l;
	}

	/** 是否是同一个日期 */
	public static boolean compareGetDate(String endDate, String chekinTime) {
		// Only the leading yyyy-MM-dd of each string is parsed. The result is true exactly when
		// both fall on the same calendar day, and false on a parse failure.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date curremtDate = null;
		Date compareDate = null;
		try {
			curremtDate = format.parse(endDate);
			compareDate = format.parse(chekinTime);
		} catch (ParseException e) {
			e.printStackTrace();
			return false;
		}
		if (compareDate.getTime() - curremtDate.getTime() == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 根据日期与当前日期相比，判断日期显示
	 * 
	 * @param endDate
	 *            传入的日期
	 * @param tid
	 *            1 显示小时，其他 今天 昨天
	 * @return 07:22 / 今天 / 昨天 / 日期
	 */
	public static String compareGetDateTime(String endDate, int tid) {
		// temp is the number of days from endDate's date back to today: 0 means today, 1 means
		// yesterday, and future dates go negative into the last branch. With tid 1 the output is
		// HH:mm for today and MM-dd for days other than today or yesterday. Otherwise it is 今天, 昨天
		// or the full yyyy-MM-dd. If parsing fails, endDate is returned unchanged.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date curremtDate = null;
		Date compareDate = null;
		try {
			curremtDate = format.parse(endDate);
			compareDate = format.parse(getDate());
		} catch (ParseException e) {
			e.printStackTrace();
			return endDate;
		}
		long temp = (compareDate.getTime() - curremtDate.getTime()) / 86400000;
		String type = "";
		if (temp == 0) {
			if (tid == 1) {
				// Requires endDate to have a space-separated time part of at least five
				// characters; it takes the first five, which is HH:mm.
				type = endDate.split(" ")[1].substring(0, 5);
			} else {
				type = "今天";
			}
		} else if (temp == 1) {
			type = "昨天";
		} else {
			String[] lastType = endDate.split(" ");
			if (tid == 1) {
				type = lastType[0].substring(5, lastType[0].length());
			} else {
				type = lastType[0];
			}
		}
		return type;
	}

	/**
	 * @param pattern
	 *            yyyy-MM-dd HH:mm:ss Or MM-dd
	 */
	public static String dateFormatString(Date date, String pattern) {
		// A null date gives an empty string instead of an exception.
		if (date == null)
			return "";
		return new SimpleDateFormat(pattern).format(date);
	}

	public static Date stringFormatDate(String dateString, String pattern) {
		// An empty or unparsable string both fall back to the current moment, not to null.
		if (NullUtils.isEmpty(dateString))
			return new Date();
		SimpleDateFormat formatter = new SimpleDateFormat(pattern);
		try {
			return formatter.parse(dateString);
		} catch (ParseException e) {

		}
		return new Date();
	}

	public static String dateTimeFormatString(long times, String pattern) {
		// DateFormat.format accepts a Number and treats it as epoch milliseconds.
		return new SimpleDateFormat(pattern).format(times);
	}

	/**
	 * Compares zero-padded "HH:mm" strings in character order, which matches time order.
	 * 07:00–11:59 gives 上午, 12:00–17:59 gives 下午, and everything else, for example "06:59", gives
	 * 晚上.
	 */
	private static String amAndpm(String depDate) {
		if (depDate.compareTo("07:00") >= 0) {
			if (depDate.compareTo("12:00") < 0) {
				return "上午";
			} else if (depDate.compareTo("12:00") >= 0
					&& depDate.compareTo("18:00") < 0) {
				return "下午";
			}
		}
		return "晚上";
	}

	/**
	 * conversationTime 「消息」列表的时间
	 * 
	 * @param timeInMillis
	 * @return 显示格式为 HH:mm / 昨天 / MM-dd
	 */
	@SuppressLint("SimpleDateFormat")
	public static String conversationTime(String timeInMillis) {
		try {
			SimpleDateFormat formatter = new SimpleDateFormat(DATE_TIME_FORMAT);
			Date comparedTime = formatter.parse(timeInMillis);// 传进来的时间
			Date curDate = new Date();// 当前时间
			String curTime = formatter.format(curDate);
			SimpleDateFormat sd = new SimpleDateFormat(TIME_FORMAT, Locale.US);
			String time = sd.format(comparedTime);
			SimpleDateFormat date = new SimpleDateFormat(DATE_FORMAT);// 年月日
			String comTime = date.format(comparedTime);// 把时间转换为年月日
			// Parsing the full string with the date-only pattern reads just its yyyy-MM-dd prefix.
			// Both values are midnights, so diff is a whole number of days in milliseconds.
			long comTemp = date.parse(timeInMillis).getTime();// 获取传入时间的精确数字
			long curTemp = date.parse(curTime).getTime();// 获取当前时间的精确数字
			SimpleDateFormat dateY = new SimpleDateFormat("yyyy");
			String curYear = dateY.format(curDate);
			long diff = curTemp - comTemp;
			// A zero diff returns the clock time, and a diff of up to one day returns 昨天.
			// Otherwise, including future times where diff is negative, the current year plus its
			// dash is removed, so this year shows MM-dd and other years keep the full date. Any
			// exception returns the input unchanged.
			if (diff == 0) {
				return time;
			} else if (diff > 0 && diff <= day) {
				return "昨天";
			} else {
				comTime = comTime.replace(curYear + "-", "");
				return comTime;
			}

		} catch (Exception e) {
			return timeInMillis;
		}
	}

	/**
	 * messageTime 「消息」列表（即会话内）的时间
	 * 
	 * @param timeInMillis
	 * @return 显示格式为 HH:mm
	 */
	public static String messageTime(String timeInMillis) {
		try {
			SimpleDateFormat formatter = new SimpleDateFormat(DATE_TIME_FORMAT);
			Date comparedTime = formatter.parse(timeInMillis);// 传进来的时间
			Date curDate = new Date();// 当前时间
			String curTime = formatter.format(curDate);

			SimpleDateFormat sd = new SimpleDateFormat(TIME_FORMAT, Locale.US);
			// Formats only the clock part in 24-hour form with the US locale; input that does not
			// parse is returned unchanged.
			return sd.format(comparedTime);
		} catch (Exception e) {
			return timeInMillis;
		}
	}

	/**
	 * messageDate 「消息」列表（即会话内）的日期
	 * 
	 * @param timeInMillis
	 * @return 显示格式为 今天 / 昨天 / MM-dd
	 */
	public static String messageDate(String timeInMillis) {
		try {
			SimpleDateFormat formatter = new SimpleDateFormat(DATE_TIME_FORMAT);
			Date comparedTime = formatter.parse(timeInMillis);// 传进来的时间
			Date curDate = new Date();// 当前时间
			String curTime = formatter.format(curDate);

			SimpleDateFormat date = new SimpleDateFormat(DATE_FORMAT);// 年月日
			String comTime = date.format(comparedTime);// 把时间转换为年月日
			long comTemp = date.parse(timeInMillis).getTime();// 获取传入时间的精确数字
			long curTemp = date.parse(curTime).getTime();// 获取当前时间的精确数字
			long diff = curTemp - comTemp;
			// Uses the same midnight-to-midnight difference as conversationTime, but today returns
			// 今天 instead of a clock time.
			if (diff == 0) {
				return "今天";
			} else if (diff > 0 && diff <= day) {
				return "昨天";
			} else {
				SimpleDateFormat dateY = new SimpleDateFormat("yyyy");
				String curYear = dateY.format(curDate);
				String annual = curYear + "-";
				comTime = comTime.replace(annual, "");
				return comTime;
			}
		} catch (Exception e) {
			return timeInMillis;
		}
	}

	/**
	 * 根据日期与当前日期相比，判断日期显示
	 * 
	 * @param endDate
	 *            传入的日期
	 * @return 今天/昨天/06月30日/07月01日/2014年07月01日
	 */
	public static String getDMTime(String endDate) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date curremtDate = null;
		Date compareDate = null;
		try {
			curremtDate = format.parse(endDate);
			compareDate = format.parse(getDate());
		} catch (ParseException e) {
			e.printStackTrace();
			return endDate;
		}
		// Whole days from endDate's date back to today. A future date gives a negative value and
		// uses the last branch.
		long temp = (compareDate.getTime() - curremtDate.getTime()) / 86400000;// 间隔天数
		String type = "";
		if (temp == 0) {
			type = "今天";
		} else if (temp == 1) {
			type = "昨天";
		} else {
			String[] lastType = endDate.split(" ");
			String currentYear = getDate().split(" ")[0].split("-")[0];
			String yearEnd = lastType[0].split("-")[0];
			// Drops the leading "yyyy-" and turns MM-dd into MM月dd日. The year with 年 is prefixed
			// only when endDate's year is earlier than the current year.
			String tempType = lastType[0].substring(5, lastType[0].length());
			tempType = tempType.replaceAll("-", "月");
			int currentInt = Integer.parseInt(currentYear);
			int endInt = Integer.parseInt(yearEnd);
			if (endInt < currentInt)
				tempType = endInt + "年" + tempType + "日";
			else {
				tempType = tempType + "日";
			}
			type = tempType;
		}
		return type;
	}

	/**
	 * @param date
	 *            传入的日期
	 * @return 剩余时间
	 */
	public static String leaveTime(Date date) {
		// Splits the remaining milliseconds into hours, minutes and seconds, each padded to two
		// digits, with hours not wrapped at 24. For example, 3,725,000 ms gives "01:02:05" and 30
		// hours shows "30:00:00". A time that is now or past gives "00:00:00".
		long curTime = date.getTime() - System.currentTimeMillis();
		if (curTime <= 0)
			return "00:00:00";
		long hours = curTime / hour;
		long minutes = (curTime % hour) / minute;
		long seconds = (curTime % minute) / 1000;
		String hourStr = "";
		String minutesStr = "";
		String secondsStr = "";
		if (hours < 10) {
			hourStr = "0" + hours;
		} else {
			hourStr = hours + "";
		}
		if (minutes < 10) {
			minutesStr = "0" + minutes;
		} else {
			minutesStr = minutes + "";
		}
		if (seconds < 10) {
			secondsStr = "0" + seconds;
		} else {
			secondsStr = seconds + "";
		}
		return hourStr + ":" + minutesStr + ":" + secondsStr;
	}

	/**
	 * @param date
	 *            传入的日期
	 * @return 剩余时间
	 */
	public static String leaveTime(long date) {
		// Same countdown as the Date overload, taking epoch milliseconds directly.
		long curTime = date - System.currentTimeMillis();
		if (curTime <= 0)
			return "00:00:00";
		long hours = curTime / hour;
		long minutes = (curTime % hour) / minute;
		long seconds = (curTime % minute) / 1000;
		String hourStr = "";
		String minutesStr = "";
		String secondsStr = "";
		if (hours < 10) {
			hourStr = "0" + hours;
		} else {
			hourStr = hours + "";
		}
		if (minutes < 10) {
			minutesStr = "0" + minutes;
		} else {
			minutesStr = minutes + "";
		}
		if (seconds < 10) {
			secondsStr = "0" + seconds;
		} else {
			secondsStr = seconds + "";
		}
		return hourStr + ":" + minutesStr + ":" + secondsStr;
	}

	/**
	 * @param date
	 * @return 天、时分秒
	 */
	public static String[] getLeaveTime(long date) {
		// Element 0 holds whole days padded to two digits, and element 1 holds the HH:mm:ss left
		// within the day. For example, 90,061,000 ms ahead gives {"01", "01:01:01"}. A time that
		// is now or past gives {"0", "00:00:00"}.
		String[] timeStr = new String[2];
		String dayStr = "";
		long curTime = date - System.currentTimeMillis();
		if (curTime <= 0) {
			timeStr[0] = "0";
			timeStr[1] = "00:00:00";
			return timeStr;
		}
		long days = curTime / day;
		long hours = (curTime % day) / hour;
		long minutes = (curTime % hour) / minute;
		long seconds = (curTime % minute) / 1000;

		if (days < 10) {
			dayStr = "0" + days;
		} else {
			dayStr = days + "";
		}
		timeStr[0] = dayStr;

		String hourStr = "";
		String minutesStr = "";
		String secondsStr = "";
		if (hours < 10) {
			hourStr = "0" + hours;
		} else {
			hourStr = hours + "";
		}
		if (minutes < 10) {
			minutesStr = "0" + minutes;
		} else {
			minutesStr = minutes + "";
		}
		if (seconds < 10) {
			secondsStr = "0" + seconds;
		} else {
			secondsStr = seconds + "";
		}
		String time = hourStr + ":" + minutesStr + ":" + secondsStr;
		timeStr[1] = time;
		return timeStr;
	}

	/**
	 * @param date
	 * @return 已过去的时间
	 */
	public static String payTime(Date date) {
		// Counts elapsed time since date as unpadded hours and minutes, with hours unbounded;
		// 5,400,000 ms gives "1 小时 30 分钟". A date now or in the future gives zero for both.
		long payTime = System.currentTimeMillis() - date.getTime();
		if (payTime <= 0)
			return "0 小时 0 分钟";
		long hours = payTime / hour;
		long minutes = (payTime % hour) / minute;
		return hours + " 小时 " + minutes + " 分钟";
	}

	/**
	 * @param date
	 * @return 已过去的时间
	 */
	public static String payTime(long date) {
		long payTime = System.currentTimeMillis() - date;
		if (payTime <= 0)
			return "0 小时 0 分钟";
		long hours = payTime / hour;
		long minutes = (payTime % hour) / minute;
		return hours + " 小时 " + minutes + " 分钟";
	}

	/**
	 * 获取间隔多少小时
	 */
	public static long calTime(Date start, Date end) {
		// Rounds to the nearest hour using float division, so 90 minutes (1.5) gives 2. end before
		// start gives a negative value.
		float dif = 1.0f * (end.getTime() - start.getTime());
		return Math.round(dif / (60 * 60 * 1000));
	}

	/** 根据秒数获取倒数多少天 */
	public static int getDayByStartTimeEndTime(long date) {
		// Here date is in epoch seconds, not milliseconds. It returns whole days remaining,
		// truncated, so 129,600 s ahead gives 1. Unlike getSurplusDays, less than a day left gives
		// 0, and so does a time that is now or past.
		long curTemp = System.currentTimeMillis() / 1000;// 系统时间秒数
		long temp = date - curTemp;
		if (date <= curTemp) {
			return 0;
		}
		int days = (int) (temp / 60 / 60 / 24);// 天数
		return days;
	}

}
