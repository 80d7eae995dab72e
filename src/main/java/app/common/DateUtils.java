package app.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Calendar days, in the local time zone, from the day of {@code previous} to the day of
     * {@code now}: 23:59 and 00:01 of the next day are 1 apart, two times on the same day 0.
     */
    public static long daysBetween(long now, long previous) {
        // Rounded, so a day of 23 or 25 hours at a daylight-saving change still counts as one.
        return Math.round((startOfDay(now) - startOfDay(previous)) / (24 * 60 * 60 * 1000.0));
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static boolean isSameDay(long a, long b) {
        return daysBetween(a, b) == 0;
    }

    /** Whether time fell on the calendar day before today. */
    public static boolean isYesterday(long time) {
        return daysBetween(System.currentTimeMillis(), time) == 1;
    }

    public static boolean isSameMonth(long a, long b) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(a);
        Calendar cb = Calendar.getInstance();
        cb.setTimeInMillis(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.MONTH) == cb.get(Calendar.MONTH);
    }

    /** A day written "yyyy-MM-dd" (the form of the file lists' day strings). */
    private static long parseDay(String day) throws ParseException {
        Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day);
        return date.getTime();
    }

    public static boolean isToday(String day) throws ParseException {
        return isSameDay(System.currentTimeMillis(), parseDay(day));
    }

    public static boolean isYesterday(String day) throws ParseException {
        return isYesterday(parseDay(day));
    }

    /** Whether the day lies within the 30 days before today. */
    public static boolean isWithinLastMonth(String day) throws ParseException {
        long days = daysBetween(System.currentTimeMillis(), parseDay(day));
        return days >= 0 && days <= 30;
    }

    /**
     * time told relative to now: "刚刚" under a minute, "N分钟前", "N小时前" the same day, "昨天 HH:mm",
     * else "MM-dd HH:mm".
     */
    public static String relativeTime(long time, long now) {
        long diff = now - time;
        if (diff >= 0 && diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff >= 0 && isSameDay(now, time)) {
            return diff < 60 * 60 * 1000L ? diff / 60000 + "分钟前" : diff / (60 * 60 * 1000L) + "小时前";
        }
        if (daysBetween(now, time) == 1) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.US).format(new Date(time));
        }
        return new SimpleDateFormat("MM-dd HH:mm", Locale.US).format(new Date(time));
    }
}
