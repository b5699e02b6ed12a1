package app.files.cleaner.model;

/**
 * A folder that holds pictures: its path, name, picture count and one picture as cover.
 */
public class PictureFolder {
    public final String path;
    public final String name;
    public final int count;
    public final String coverPath;

    public PictureFolder(String path, String name, int count, String coverPath) {
        this.path = path;
        this.name = name;
        this.count = count;
        this.coverPath = coverPath;
    }
}
