package app.cleaner.main.scan.model;

import app.files.cleaner.model.FileItem;

import java.io.File;

/**
 * A rubbish file: 0 install package, 1 temp, 2 log, 3 ad.
 */
public class CacheFile extends FileItem {
    public final int type;

    public CacheFile(File file, int type) {
        super(file);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
