package cleaner.main.core.event.message;

/**
 * A scan's state, tagged with the screen that it belongs to.
 */
public class ScanEvent {
    public final String tag;
    public final int state;

    public ScanEvent(String tag, int state) {
        this.tag = tag;
        this.state = state;
    }

    public String getTag() {
        return tag;
    }

    public int getState() {
        return state;
    }
}
