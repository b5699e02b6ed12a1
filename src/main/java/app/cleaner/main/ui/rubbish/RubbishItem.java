package app.cleaner.main.ui.rubbish;

import android.content.Context;
import android.content.pm.PackageInfo;

import app.cleaner.main.scan.model.AppCache;
import app.cleaner.main.scan.model.CacheFile;

/**
 * One row of a rubbish group: what it is, where it lies and its size.
 */
public class RubbishItem {
    public final String name;
    public final String path;
    public final long size;

    public RubbishItem(String name, String path, long size) {
        this.name = name;
        this.path = path;
        this.size = size;
    }

    public static RubbishItem fromAppCache(AppCache appCache) {
        return new RubbishItem(appCache.label, appCache.path, appCache.getCacheSize());
    }

    /**
     * An install package is named by the app that it holds, where the package can be read.
     */
    public static RubbishItem fromCacheFile(Context context, CacheFile cacheFile) {
        String name = cacheFile.getName();
        if (cacheFile.getType() == 0) {
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(cacheFile.getPath(), 0);
            if (info != null && info.applicationInfo != null) {
                name = context.getPackageManager().getApplicationLabel(info.applicationInfo).toString();
            }
        }
        return new RubbishItem(name, cacheFile.getPath(), cacheFile.getSize());
    }
}
