package app.cleaner.main.scan.model;

import java.io.File;

/**
 * A rubbish file: 0 install package, 1 temp, 2 log, 3 ad.
 */
public class CacheFile {
    public final File file;
    public final int type;
    public final long size;

    public CacheFile(File file, int type) {
        this.file = file;
        this.type = type;
        this.size = file.length();
    }

    public int getType() {
        return type;
    }

    public long getSize() {
        return size;
    }

    public String getPath() {
        return file.getPath();
    }

    public String getName() {
        return file.getName();
    }
}
