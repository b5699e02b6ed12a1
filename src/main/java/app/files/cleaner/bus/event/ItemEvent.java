package app.files.cleaner.bus.event;

/**
 * An action on one media file, such as "remove", named by its path.
 */
public class ItemEvent {
    public final String action;
    public final String path;

    public ItemEvent(String action, String path) {
        this.action = action;
        this.path = path;
    }

    public String getAction() {
        return action;
    }

    public String getPath() {
        return path;
    }
}
