package app.files.cleaner.bus.event;

/**
 * Posted once the selected files were deleted.
 */
public class FileDeletedEvent {
}
