package cleaner.main.core.event.message;

/**
 * Posted when the audio screen is left, so that other screens reload what they show.
 */
public class RefreshEvent {
}
