package app.common;

import java.util.Calendar;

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
}
