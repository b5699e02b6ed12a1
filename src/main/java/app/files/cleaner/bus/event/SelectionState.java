package app.files.cleaner.bus.event;

/**
 * The number of pictures selected in a grid.
 */
public class SelectionState {
    public final int count;

    public SelectionState(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
