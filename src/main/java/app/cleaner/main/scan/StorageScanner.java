/*
 * Reads the size and free space of the external storage's file system and reports the total and
 * the used bytes.
 */
package app.cleaner.main.scan;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import app.cleaner.main.scan.model.StorageInfo;

/**
 * How much of the external storage is used.
 */
public class StorageScanner extends Scanner<StorageInfo, ScanListeners.StorageListener> {
    public StorageScanner(Context context) {
        super(context);
    }

    @Override
    protected StorageInfo scan() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long total = statFs.getTotalBytes();
        // A zero total yields null, which Scanner hands on as empty. Otherwise used is total minus
        // available.
        return total == 0 ? null : new StorageInfo(total, total - statFs.getAvailableBytes());
    }
}
