/*
 * One static handler on the main looper queues each runnable to run there after the given
 * milliseconds.
 */
package app.cleaner.core.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class ThreadUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }
}
