/*
 * Reformats a date or time string from one SimpleDateFormat pattern to another, e.g. "14:05:00"
 * from HH:mm:ss to HH:mm gives "14:05". Input that fails to parse prints a stack trace and returns
 * an empty string.
 */
package tw.weldania.lineup.tools;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateConvertUtil {
    public static String ConvertDateString(String inPattern,String outPattern,String inDate)
    {
        DateFormat parseFormat= new SimpleDateFormat(inPattern);
        Date date = null;
        try {

            date =  parseFormat.parse(inDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        DateFormat displayFormat= new SimpleDateFormat(outPattern);
        return date != null ? displayFormat.format(date) : "";
    }
}
