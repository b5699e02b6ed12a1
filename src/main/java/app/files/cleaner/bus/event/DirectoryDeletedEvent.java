package app.files.cleaner.bus.event;

/**
 * Posted once the selected pictures of a folder were deleted.
 */
public class DirectoryDeletedEvent {
}
