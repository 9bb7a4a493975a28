package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The key of the day counter and the day stamp the preferences keep. */
public final class TimeUtil {
    public static final Key DEFAULT_KEY = new Key("day_count");

    private TimeUtil() {
    }

    /** The local day of millis, such as "2024-05-31". */
    public static String formatTimestamp(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }
}
