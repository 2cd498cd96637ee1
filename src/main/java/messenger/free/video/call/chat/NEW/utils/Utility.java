package messenger.free.video.call.chat.NEW.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utility {

    /** Now as "yyyy-MM-dd HH:mm", the form chat lines carry (see Utils.setFormattedMessageDate). */
    public static String getCurrentDateTimeFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
    }
}
