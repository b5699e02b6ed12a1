package app.files.cleaner.model;

import java.io.File;

/**
 * An audio file of the storage.
 */
public class AudioItem extends FileItem {
    public AudioItem(File file) {
        super(file);
    }
}
