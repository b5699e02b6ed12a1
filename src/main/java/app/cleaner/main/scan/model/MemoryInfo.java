package app.cleaner.main.scan.model;

/**
 * The memory: its total size and the part that is used.
 */
public class MemoryInfo extends UsageInfo {
    public MemoryInfo(long totalSize, long usedSize) {
        super(totalSize, usedSize);
    }
}
