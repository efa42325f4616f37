/*
 * Static debug and info logging under one tag; each message goes through format first.
 */
package logging;

import android.util.Log;

/**
 * App log. Messages are format strings, filled with String.format when arguments are given.
 */
public class Logger {
    private static final String TAG = "RetroSaga";

    public static void debug(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void info(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    private static String format(String message, Object... args) {
        // Without arguments the message is logged as it is, so a literal % needs no escaping; with
        // arguments, a bad pattern makes String.format throw.
        return args.length == 0 ? message : String.format(message, args);
    }
}
