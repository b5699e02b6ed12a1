package app.cleaner.main.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class DeviceUtils {
    /**
     * True where the device reports a battery, so that battery saving applies.
     */
    public static boolean isBatterySupported(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery != null && battery.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
    }
}
