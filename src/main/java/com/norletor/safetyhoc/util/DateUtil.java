/*
 * Time helpers built on Joda-Time and java.util: today at midnight, the current instant, a 24-hour
 * clock string, and a check that a date falls between today and three months ahead.
 */
package com.norletor.safetyhoc.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;

public class DateUtil {

    public static DateTime getCurrentDateTime() {
        return new DateTime().withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
    }

    public static DateTime getCurrentDateTimeWithHour() {
        return new DateTime();

    }

    public static String getCurrentTimeStamp(){
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        return dateFormat.format(new Date());
    }

    public static boolean CheckDate(Date dateCompare) {
        boolean checkDate;
        try{
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
            // Formatting and then parsing with a day-only pattern drops the time of day, so
            // dateStart is today at 00:00 and dateEnd is midnight on the same day three months
            // later.
            Date dateStart = dateFormatter.parse(dateFormatter.format(calendar.getTime()));
            calendar.add(Calendar.MONTH, 3);
            Date dateEnd = dateFormatter.parse(dateFormatter.format(calendar.getTime()));
            // Both ends are inclusive, but dateEnd is midnight, so a date later on that last day
            // fails; a null dateCompare throws here rather than returning false.
            if (dateCompare.compareTo(dateStart) >= 0 && dateCompare.compareTo(dateEnd) <= 0) {
                checkDate = true;
            }else{
                checkDate = false;
            }
        }catch (ParseException e){
            e.printStackTrace();
            checkDate = false;
        }
        return checkDate;
    }
}
