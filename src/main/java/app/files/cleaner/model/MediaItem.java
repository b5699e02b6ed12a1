package app.files.cleaner.model;

import java.io.File;

/**
 * A video file of the storage.
 */
public class MediaItem extends FileItem {
    public MediaItem(File file) {
        super(file);
    }
}
