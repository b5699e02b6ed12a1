package app.cleaner.core.settings;

import android.content.Context;

import com.floatlock.app.util.PrefUtils;

/**
 * The stored settings. A clean screen that leaves its part of the phone at its best stores that
 * here, and the home screen shows the best state while it is set.
 */
public class SettingsManager {
    public static final String RUBBISH_BEST = "RUBBISH_BEST";
    public static final String MEMORY_BEST = "MEMORY_BEST";
    public static final String CPU_BEST = "CPU_BEST";
    public static final String BATTERY_BEST = "BATTERY_BEST";
    private final Settings settings;

    private SettingsManager(Context context) {
        this.settings = new Settings(context.getApplicationContext());
    }

    public static SettingsManager get(Context context) {
        return new SettingsManager(context);
    }

    public Settings getSettings() {
        return settings;
    }

    public static class Settings {
        private final Context context;

        Settings(Context context) {
            this.context = context;
        }

        public boolean isRubbishBest() {
            return PrefUtils.getBoolean(context, RUBBISH_BEST, false);
        }

        public boolean isMemoryBest() {
            return PrefUtils.getBoolean(context, MEMORY_BEST, false);
        }

        public boolean isCpuBest() {
            return PrefUtils.getBoolean(context, CPU_BEST, false);
        }

        public boolean isBatteryBest() {
            return PrefUtils.getBoolean(context, BATTERY_BEST, false);
        }
    }
}
