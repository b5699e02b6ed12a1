/*
 * Sums each installed app's external cache folder file by file and reports only apps with a
 * nonzero sum. Files that CacheScanner counts as rubbish are left out, so their bytes are not
 * counted twice.
 */
package app.cleaner.main.scan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import app.cleaner.main.scan.model.AppCache;
import app.files.cleaner.data.DataManager;

import java.io.File;
import java.util.ArrayList;

/**
 * The caches that installed apps keep in their folders of the external storage, without the
 * rubbish files that CacheScanner counts.
 */
public class AppScanner extends Scanner<ArrayList<AppCache>, ScanListeners.AppListener> {
    public AppScanner(Context context) {
        super(context);
    }

    @Override
    protected ArrayList<AppCache> scan() {
        ArrayList<AppCache> caches = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        File data = new File(Environment.getExternalStorageDirectory(), "Android/data");
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            // The folder may not exist. findFiles then returns an empty list, so the size stays 0
            // and the app is skipped.
            File cache = new File(data, app.packageName + "/cache");
            long size = 0;
            for (File file : DataManager.findFiles(cache, null)) {
                // Only files with type -1 are added. For example, a.tmp of 300 bytes and b.bin of
                // 200 bytes give 200.
                if (CacheScanner.typeOf(file) == -1) {
                    size += file.length();
                }
            }
            if (size > 0) {
                caches.add(new AppCache(app.packageName, pm.getApplicationLabel(app).toString(), cache.getPath(), size));
            }
        }
        // An empty list makes Scanner hand on onScanEmpty instead of a result.
        return caches;
    }
}
