package app.cleaner.main.scan.model;

/**
 * The external storage: its total size and the part that is used.
 */
public class StorageInfo extends UsageInfo {
    public StorageInfo(long totalSize, long usedSize) {
        super(totalSize, usedSize);
    }
}
