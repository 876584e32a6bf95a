/*
 * Turns epoch-millisecond times into formatted strings, parses strings back into milliseconds, and
 * renders elapsed or relative times as Chinese phrases. Most formatters build a fresh
 * SimpleDateFormat with the default locale on each call. The M-d and HH:mm shortcuts instead reuse
 * two shared static instances and lock on them, because SimpleDateFormat keeps mutable state. The
 * relative-time helpers compare against System.currentTimeMillis() and, for older times, fall back
 * to getFormatDateString and the two shared formatters. Parse failures mostly yield 0, and
 * formatting failures yield null or an empty string.
 */
package com.dallevex.commonlib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The utility class of the date
 */
public class DateUtils {

    public final static String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * The escapes keep non-ASCII literal characters between the year, month and day fields;
     * getFormatDateString1 is the method that uses this pattern.
     */
    public final static String DATE_FORMAT_S = "yyyy\u5E74MM\u6708dd\u65E5";

    public final static String DATE_FORMAT_ALL2 = "yyyy-MM-dd HH:mm";

    public final static String DATE_FORMAT_ALL = "yyyy-MM-dd HH:mm:ss";

    public final static String DATE_FORMAT_MMDD_HHMM = "MM-dd HH:mm";

    public final static String DATE_FORMAT_M_D = "M-d";

    public final static String DATE_FORMAT_HHMM = "HH:mm";

    public final static long oneMin = 1 * 60 * 1000;

    public final static long oneHour = 60 * oneMin;

    public final static long oneDay = 24 * oneHour;

    /**
     * A month is fixed at 30 days and a year at 12 such months, which is 360 days or
     * 31,104,000,000 ms. Counts derived from these, as in friendlyTime, are therefore approximate.
     */
    public final static long oneMonth = 30 * oneDay;

    public final static long oneYear = 12 * oneMonth;

    /**
     * These instances are shared across threads and are guarded by synchronized blocks in their
     * getters, so any new use must lock on them the same way. Their locale is fixed once, when the
     * class loads.
     */
    public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat(DATE_FORMAT_M_D, Locale.getDefault());

    public static final SimpleDateFormat hourMinuteFormat = new SimpleDateFormat(DATE_FORMAT_HHMM, Locale.getDefault());

    /**
     * Synchronizing milliseconds time to formatted Date
     *
     * @param f            format
     * @param milliseconds milliseconds time
     * @return formatted Date
     */
    public static String getFormatDateString(String f, long milliseconds) {
        // A new instance per call needs no locking. The pattern is checked by this constructor,
        // which sits outside the try, so an invalid pattern throws instead of returning null.
        SimpleDateFormat format = new SimpleDateFormat(f, Locale.getDefault());
        Date date = new Date(milliseconds);
        try {
            return format.format(date);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Synchronizing milliseconds time to formatted datestring
     *
     * @param milliseconds milliseconds time
     * @return formatted datestring
     */
    public static String getFormatDateString(long milliseconds) {
        return getFormatDateString(DATE_FORMAT, milliseconds);
    }

    /**
     * Synchronizing milliseconds time to formatted datestring1
     *
     * @param milliseconds milliseconds time
     * @return formatted datestring1
     */
    public static String getFormatDateString1(long milliseconds) {
        return getFormatDateString(DATE_FORMAT_S, milliseconds);
    }

    /**
     * Synchronizing milliseconds time to formatted timestring
     *
     * @param milliseconds milliseconds time
     * @return formatted timestring
     */
    public static String getFormatTimeString(long milliseconds) {
        return getFormatDateString(DATE_FORMAT_ALL, milliseconds);
    }

    /**
     * Synchronizing milliseconds time to formatted month and day
     *
     * @param milliseconds milliseconds time
     * @return formatted month and day
     */
    public static String getFormatDateStringInMD(long milliseconds) {
        Date date = new Date(milliseconds);

        try {
            String sDate;
            // The shared formatter holds calendar state while formatting, so concurrent callers
            // must not interleave.
            synchronized (monthDayFormat) {
                sDate = monthDayFormat.format(date);
            }
            return sDate;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Synchronizing milliseconds time to formatted hour and minute
     *
     * @param milliseconds milliseconds time
     * @return formatted hour and minute
     */
    public static String getFormatDateStringInHHMM(long milliseconds) {
        Date date = new Date(milliseconds);
        try {
            String sDate;
            synchronized (hourMinuteFormat) {
                sDate = hourMinuteFormat.format(date);
            }
            return sDate;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Converting formatted datestring to milliseconds
     *
     * @param dateStr formatted datestring
     * @return milliseconds
     */
    public static long getFormatMillisTime(String dateStr) {
        return getFormatMillisTime(dateStr, DATE_FORMAT_ALL);
    }

    /**
     * Converting formatted datestring to milliseconds
     *
     * @param dateStr formatted datestring
     * @param format  the format
     * @return milliseconds
     */
    public static long getFormatMillisTime(String dateStr, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        try {
            // A text that does not match the pattern returns 0, which is the same value as the
            // epoch itself. Only ParseException is caught, so a null dateStr propagates.
            Date date = dateFormat.parse(dateStr);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            return c.getTimeInMillis();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Formatting a Date with the given format
     *
     * @param date   Date
     * @param format the format
     * @return formatted date, empty if date is null
     */
    public static String format(Date date, String format) {
        // A null date yields "" rather than an exception; an invalid pattern still throws from the
        // constructor below.
        if (date == null)
            return "";
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * Splits the difference between two dates into days, hours, minutes and seconds
     *
     * @param startDate
     * @param endDate
     * @return
     */
    public static String[] timeStampPoor(Date startDate, Date endDate) {
        // Each field is the total in that unit minus the larger units already counted. For
        // example, a diff of 90,061,000 ms gives day 1, hour 25-24=1, min 1501-1440-60=1 and sec
        // 1. If endDate is earlier, all parts come out negative because long division truncates
        // toward zero.
        long nd = 1000 * 24 * 60 * 60;
        long nh = 1000 * 60 * 60;
        long nm = 1000 * 60;
        long diff = endDate.getTime() - startDate.getTime();
        long day = diff / nd;
        long hour = diff / nh - day * 24;
        long min = diff / nm - day * 24 * 60 - hour * 60;
        long sec = diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
        String[] longs = new String[4];
        longs[0] = day + "";
        longs[1] = hour + "";
        longs[2] = min + "";
        longs[3] = sec + "";
        return longs;
    }

    /**
     * 以友好的方式显示时间
     *
     * @param time
     * @return
     */
    public static String friendlyTime(long time) {
        // A time of 0 maps to the "unknown" text. A future time gives a negative difference, which
        // falls into the first branch with minute below 1 and shows "just now".
        if (time == 0) {
            return "未知";
        }
        long ct = System.currentTimeMillis();
        long cha = ct - time;
        if (cha < oneHour) {
            int minute = (int) (cha / oneMin);
            if (minute < 1) {
                return "刚刚";
            } else {
                return minute + "分钟前";
            }
        } else if (cha < oneDay) {
            // Counts are truncated. For example, a difference of 90 minutes gives "1小时前", 45 days
            // gives one month, and 400 days gives 400/360 = 1 year.
            int hour = (int) (cha / oneHour);
            return hour + "小时前";
        } else if (cha < oneMonth) {
            int day = (int) (cha / oneDay);
            return day + "天前";
        } else if (cha < oneYear) {
            int month = (int) (cha / oneMonth);
            return month + "个月前";
        } else {
            int year = (int) (cha / oneYear);
            return year + "年前";
        }
    }

    /**
     * 以友好的方式显示时间
     *
     * @param second
     * @return
     */
    public static String friendlyTimeBySecond(int second) {
        int minutes = 60;
        int hour = minutes * 60;
        int day = hour * 24;

        // Negative input maps to "unknown"; 0 to 59 are shown as seconds, and 3,700 seconds shows
        // as 1 hour.
        if (second < 0)
            return "未知";

        if (second < minutes) {
            return second + "秒前";
        } else if (second < hour) {
            int minute = second / minutes;
            return minute + "分钟前";
        } else if (second < day) {
            int h = second / hour;
            return h + "小时前";
        } else {
            int d = second / day;
            return d + "天前";
        }
    }

    /**
     * 判断是否为同一天
     *
     * @param date1 毫秒
     * @param date2 毫秒
     * @return
     */
    public static boolean isSameDay(long date1, long date2) {
        // Both calendars use the default time zone, so whether two instants fall on the same day
        // depends on the device zone.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(date1);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(date2);

        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
                && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 根据出生时间计算年龄
     *
     * @param birth
     * @return
     */
    public static int getAgeByBirthDay(long birth) {
        Calendar birthday = Calendar.getInstance();
        birthday.setTimeInMillis(birth);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        // Only calendar years are subtracted, so a birthday later in the current year is counted
        // early; someone born in December and asked about in January of the next year gets 1.
        return calendar.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);
    }

    /**
     * 功能描述：时间戳转换为字符串
     *
     * @param timestamp  时间戳（秒）
     * @param timeFormat 时间格式
     * @return 时间
     */
    public static String TimeStamp2Date(String timestamp, String timeFormat) {
        // The input is seconds and is scaled to milliseconds. Non-numeric text throws
        // NumberFormatException, which is not caught here.
        Long timestap = Long.parseLong(timestamp) * 1000;
        SimpleDateFormat sdf = new SimpleDateFormat(timeFormat, Locale.getDefault());
        return sdf.format(new Date(timestap));
    }

    public static String getTodayPattern(String pattern) {
        String date = "";
        try {
            // An invalid pattern is swallowed and the method returns the empty string set above.
            date = new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
        } catch (Exception e) {

        }
        return date;
    }

    /**
     * Synchronizing milliseconds time to formatted String in HH:mm:ss
     * @param milliseconds milliseconds time
     * @param mustHavingHour  Must having the hours
     * @return formatted String
     */
    public static String getFormatStringInHms(long milliseconds, boolean mustHavingHour) {
        // Negative durations clamp to zero, giving "00:00". For example, 3,725,000 ms gives 3725
        // s, which is 1 h, 2 min and 5 s, so the result is "01:02:05".
        int totalSeconds = (int)(milliseconds / 1000);
        if(totalSeconds < 0) {
            totalSeconds = 0;
        }
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds - hours * 60 * 60) / 60;
        int seconds = totalSeconds - hours * 60 * 60 - minutes * 60;

        StringBuilder sb = new StringBuilder();
        // Hours are printed only when nonzero or when forced, so 65,000 ms without the flag gives
        // "01:05". From 10 hours up, the hour value is printed unpadded at full width.
        if(hours > 0 || mustHavingHour){
            sb.append(hours >= 10 ? hours : "0"+hours).append(":");
        }
        return sb.append(minutes >= 10 ? minutes : "0"+minutes).append(":").append(seconds >= 10 ? seconds : "0"+seconds).toString();
    }

    public static String timeIn(long date){
        // Zero maps to "just now". Any value under a minute other than zero, including a negative
        // one, shows "1分钟".
        if(date == 0){
            return "刚刚";
        } else if(date < oneHour) {
            int minute = (int)(date / oneMin);
            if(minute < 1){
                return "1分钟";
            } else {
                return minute + "分钟";
            }
        } else if(date < oneDay) {
            int hour = (int)(date / oneHour);
            return hour + "小时";
        }else if(date < oneMonth){
            // From one day on, the value is passed to the HH:mm, M-d and date formatters, which
            // read it as an epoch time rather than a duration.
            return getFormatDateStringInHHMM(date);
        }else if (date < oneYear) {
            return getFormatDateStringInMD(date);
        }else{
            return getFormatDateString(date);
        }
    }

    public static String getFriendlyTime(long date){
        long nowTime = System.currentTimeMillis();
        long diff = nowTime - date;
        // A time equal to now or in the future reads as "just now". Otherwise the output widens
        // with distance: HH:mm on the same day, MM-dd HH:mm within the same year, and the full
        // date and time before that.
        if(diff <= 0){
            return "刚刚";
        }
        if(isSameDay(date, nowTime)){
            return getFormatDateStringInHHMM(date);
        }
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(nowTime);

        Calendar theDay = Calendar.getInstance();
        theDay.setTimeInMillis(date);

        if(today.get(Calendar.YEAR) == theDay.get(Calendar.YEAR)){
            return getFormatDateString(DATE_FORMAT_MMDD_HHMM, date);
        } else {
            return getFormatDateString(DATE_FORMAT_ALL2, date);
        }
    }

    public static String getTopicPulishTime(long date) {
        long nowTime = System.currentTimeMillis();
        long diff = nowTime - date;
        String curTime = "";
        if (isSameDay(date, nowTime)) {
            // A time in the future on the same day gives a negative diff and also reads as "just
            // now".
            if(diff < oneMin){
                return "刚刚";
            }else if (diff < oneHour) {
                // This branch rounds rather than truncates, so 150,000 ms (2.5 minutes) shows as 3
                // minutes.
                curTime = Math.round((float)diff / oneMin) +" 分钟前";
            } else {
                curTime = Math.round((float)diff / oneHour) + " 小时前";
            }
        } else {
            Calendar today = Calendar.getInstance();
            today.setTimeInMillis(nowTime);

            Calendar theDay = Calendar.getInstance();
            theDay.setTimeInMillis(date);

            // The year is compared first, so the last day of the previous year shows as a full
            // date rather than as "yesterday".
            if (today.get(Calendar.YEAR) != theDay.get(Calendar.YEAR)) {
                curTime = getFormatDateString(DATE_FORMAT, date);
            } else {
                //同年
                if(today.get(Calendar.DAY_OF_YEAR) - theDay.get(Calendar.DAY_OF_YEAR) == 1){
                    return "昨天";
                }
                curTime = getFormatDateString(DATE_FORMAT_M_D, date);
            }
        }
        return curTime;
    }

    /**
     * 功能描述：日期转换成时间戳（毫秒）
     *
     * @param date       字符串日期
     * @param timeFormat 时间格式
     * @return 时间戳
     */
    public static long dateToStamp(String date, String timeFormat) {
        long l;
        try {
            // With no locale given, this constructor uses the default locale. Any failure,
            // including a null date or a bad pattern, is caught below and yields 0.
            SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
            Date parsedDate = sdf.parse(date);
            l = parsedDate.getTime();
        } catch (Exception e) {
            l = 0;
        }
        return l;
    }

    /**
     * 秒转-->分
     *
     * @param time 秒
     * @return 分
     */
    public static String secFormatMin(int time) {
        String timeStr = "00:00";
        // Zero or negative input keeps "00:00". Positive input uses " : " with spaces and an
        // unpadded minute count, so 125 gives "2 : 05".
        if (time > 0) {
            timeStr = time / 60 + " : ";
            int fen = time % 60;
            if (fen < 10) {
                timeStr = timeStr + "0" + fen;
            } else {
                timeStr = timeStr + fen;
            }
        }
        return timeStr;
    }
}
