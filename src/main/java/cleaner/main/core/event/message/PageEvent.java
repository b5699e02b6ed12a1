package cleaner.main.core.event.message;

/**
 * A page's state change, such as 1 when the page named by tag closes.
 */
public class PageEvent {
    public final int state;
    public final String tag;

    public PageEvent(int state, String tag) {
        this.state = state;
        this.tag = tag;
    }
}
