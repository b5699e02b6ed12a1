package app.cleaner.main.ui.rubbish;

import android.content.Context;

import java.util.ArrayList;

/**
 * A group of rubbish of one kind with its items and their total size. It is loading until its scan
 * reports.
 */
public class RubbishGroup {
    public final String title;
    public final ArrayList<RubbishItem> items = new ArrayList<>();
    public long size;
    public boolean checked;
    public boolean loading = true;
    public boolean expanded;

    public RubbishGroup(String title) {
        this.title = title;
    }

    public static RubbishGroup create(Context context, String title) {
        return new RubbishGroup(title);
    }

    public ArrayList<RubbishItem> getItems() {
        return items;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
