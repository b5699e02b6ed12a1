/*
 * Reads the system memory figures and turns them into a total and a used size, where used is total
 * minus available.
 */
package app.cleaner.main.scan;

import android.app.ActivityManager;
import android.content.Context;

import app.cleaner.main.scan.model.MemoryInfo;

/**
 * How much of the memory is used.
 */
public class MemoryScanner extends Scanner<MemoryInfo, ScanListeners.MemoryListener> {
    public MemoryScanner(Context context) {
        super(context);
    }

    @Override
    protected MemoryInfo scan() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        // For example, total 4096 and available 1024 give used 3072. A zero total yields null, so
        // listeners get onScanEmpty, and getUsedPercent never divides by zero.
        return info.totalMem == 0 ? null : new MemoryInfo(info.totalMem, info.totalMem - info.availMem);
    }
}
