/*
 * Converts between text timestamps and Date values, and compares dates by calendar day. Parsing
 * and formatting go through the minute-precision pattern dd-MM-yyyy HH:mm, so Dates produced here
 * lose their seconds. Day comparisons use the default time zone, and the failure cases of the
 * Date-returning methods yield null.
 */
package messenger.free.video.call.chat.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

    private static final String INPUT_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    private static final String OUTPUT_DATE_FORMAT = "dd-MM-yyyy HH:mm";

    private DateUtils() {
    }

    /**
     * Reads a UTC timestamp in the input pattern and re-parses it through the output pattern,
     * giving the same instant truncated to the minute, so 10:15:42Z comes back at 10:15:00. Text
     * that fails to parse returns null.
     */
    public static Date getDate(String date) {
        SimpleDateFormat inputSDf = new SimpleDateFormat(INPUT_DATE_FORMAT);
        // The Z in the pattern is a quoted literal and carries no zone information, so UTC has to
        // be set explicitly here.
        inputSDf.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat outSDf = new SimpleDateFormat(OUTPUT_DATE_FORMAT);
        String outDateString;
        try {
            outDateString = outSDf.format(inputSDf.parse(date));
        } catch (ParseException e) {
            return null;
        }
        return getDateFromString(outDateString);
    }

    public static Date getDateFromString(String date) {
        SimpleDateFormat outSDf = new SimpleDateFormat(OUTPUT_DATE_FORMAT);
        try {
            return outSDf.parse(date);
        } catch (Exception e) {
            Log.d("DateUtils","EXC"+ e.getMessage());
        }
        return null;
    }

    public static String getStringFromDate(Date date, String format) {
        if (date != null && format != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            return dateFormat.format(date);
        }
        return null;
    }

    /**
     * The argument is multiplied by 1000, so it is read as seconds since the epoch, and the round
     * trip through the output pattern drops the seconds.
     */
    public static Date getDateFromMillis(long millis){
        Date date = new Date();
        date.setTime(millis * 1000);
        return DateUtils.getDateFromString(new SimpleDateFormat(OUTPUT_DATE_FORMAT).format(date));
    }

    public static boolean isSameDay(Date currentDate, Date matchDate){
        if(currentDate != null && matchDate != null) {
            Calendar currentCal = Calendar.getInstance();
            currentCal.setTime(currentDate);
            Calendar messageCal = Calendar.getInstance();
            messageCal.setTime(matchDate);
            return compareDates(currentCal, messageCal);
        }
        return false;
    }

    /**
     * True only when currentDate is later and falls on the calendar day after matchDate. For
     * example, a match at 23:50 and a current time of 00:10 the next day gives true, because
     * adding one day to the match lands on the current day.
     */
    public static boolean isAnotherDay(Date currentDate, Date matchDate){
        if(currentDate != null && matchDate != null) {
            if(currentDate.after(matchDate)) {
                Calendar currentCal = Calendar.getInstance();
                currentCal.setTime(currentDate);
                Calendar messageCal = Calendar.getInstance();
                messageCal.setTime(matchDate);
                messageCal.add(Calendar.DAY_OF_YEAR, 1);
                return compareDates(currentCal, messageCal);
            }
        }
        return false;
    }

    private static Boolean compareDates(Calendar currentCal, Calendar messageCal){
        if(currentCal.get(Calendar.YEAR) == messageCal.get(Calendar.YEAR)
                && currentCal.get(Calendar.MONTH) == messageCal.get(Calendar.MONTH)){
            return currentCal.get(Calendar.DAY_OF_MONTH) == messageCal.get(Calendar.DAY_OF_MONTH);
        }
        return false;
    }


    /**
     * True when startDate is strictly later than endDate; a null argument throws
     * NullPointerException.
     */
    public static Boolean getRecentDates(Date startDate, Date endDate) {
        return startDate.after(endDate);

    }
}
