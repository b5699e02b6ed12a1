package app.files.cleaner.model;

import java.io.File;

/**
 * One file of the storage with its path, name and size in bytes.
 */
public class FileItem {
    public final String path;
    public final String name;
    public final long size;

    public FileItem(File file) {
        this.path = file.getPath();
        this.name = file.getName();
        this.size = file.length();
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }
}
