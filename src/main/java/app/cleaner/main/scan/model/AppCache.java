package app.cleaner.main.scan.model;

/**
 * The cache folder of one installed app and the bytes it holds.
 */
public class AppCache {
    public final String packageName;
    public final String label;
    public final String path;
    public final long cacheSize;

    public AppCache(String packageName, String label, String path, long cacheSize) {
        this.packageName = packageName;
        this.label = label;
        this.path = path;
        this.cacheSize = cacheSize;
    }

    public long getCacheSize() {
        return cacheSize;
    }
}
