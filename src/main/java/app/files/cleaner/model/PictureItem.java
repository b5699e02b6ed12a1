package app.files.cleaner.model;

/**
 * One picture of a folder's grid and whether it is selected.
 */
public class PictureItem {
    public final String path;
    public boolean selected;

    public PictureItem(String path, boolean selected) {
        this.path = path;
        this.selected = selected;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
