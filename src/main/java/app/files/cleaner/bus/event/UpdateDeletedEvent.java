package app.files.cleaner.bus.event;

/**
 * Posted once the selected audio files were deleted.
 */
public class UpdateDeletedEvent {
}
