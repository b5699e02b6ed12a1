package app.cleaner.main.scan.model;

/**
 * A total size in bytes and the part of it that is used.
 */
public class UsageInfo {
    public final long totalSize;
    public final long usedSize;

    public UsageInfo(long totalSize, long usedSize) {
        this.totalSize = totalSize;
        this.usedSize = usedSize;
    }

    public long getUsedSize() {
        return usedSize;
    }

    /**
     * The used fraction, from 0 to 1.
     */
    public double getUsedPercent() {
        return (double) usedSize / totalSize;
    }
}
