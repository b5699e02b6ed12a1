package app.files.cleaner.bus.event;

/**
 * How much of a list is selected: some of it, all of it, or nothing when both are false.
 */
public class ButtonVisibility {
    public final boolean partSelected;
    public final boolean allSelected;

    public ButtonVisibility(boolean partSelected, boolean allSelected) {
        this.partSelected = partSelected;
        this.allSelected = allSelected;
    }

    public boolean isPartSelected() {
        return partSelected;
    }

    public boolean isAllSelected() {
        return allSelected;
    }
}
