package trace.caller.mobile.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Turns the text of Date.toString() into the clock time shown in the call lists.
 */
public class DateFormatter {

    /**
     * "Thu Dec 17 20:29:14 UTC 2026" gives "08:29 PM". Text in another shape is returned as it is.
     */
    public static String getTime(String dateText) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
            SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);
            return timeFormat.format(dateFormat.parse(dateText));
        } catch (ParseException e) {
            return dateText;
        }
    }
}
