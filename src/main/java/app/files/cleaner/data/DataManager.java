/*
 * Each public query walks the storage with findFiles, filtered by extension, and turns the files
 * into models inside background, so the walk starts only when the Observable is subscribed. Audio
 * and video become AudioItem and MediaItem lists, every file becomes a size-sorted FileItem list,
 * and pictures are grouped into PictureFolders. The delete calls report which paths are gone. The
 * scanners also call findFiles directly, as a plain static walk.
 */
package app.files.cleaner.data;

import android.os.Environment;

import app.files.cleaner.model.AudioItem;
import app.files.cleaner.model.FileItem;
import app.files.cleaner.model.MediaItem;
import app.files.cleaner.model.PictureFolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Finds and deletes the files of the external storage by their extensions. Each call walks the
 * storage off the main thread and delivers its result on the main thread.
 */
public class DataManager {
    /**
     * Matched with endsWith and case-sensitively, so "song.MP3" is not an audio file here.
     */
    public static final String[] AUDIO_EXTENSIONS = {".mp3", ".wav", ".m4a", ".aac", ".amr", ".ogg", ".flac"};
    public static final String[] VIDEO_EXTENSIONS = {".mp4", ".3gp", ".mkv", ".avi", ".mov", ".webm", ".flv"};
    /**
     * Matched case-sensitively, as DirectoryPresenter matches the pictures of a folder.
     */
    public static final String[] PICTURE_EXTENSIONS = {".jpg", ".png", ".jpeg", ".gif"};
    /**
     * The class holds no state of its own, so one shared object serves every caller.
     */
    private static final DataManager INSTANCE = new DataManager();

    public static DataManager getInstance() {
        return INSTANCE;
    }

    /**
     * Each AudioItem reads the file's size when it is made, during the walk.
     */
    public Observable<ArrayList<AudioItem>> getAudioItems() {
        return background(new Callable<ArrayList<AudioItem>>() {
            @Override
            public ArrayList<AudioItem> call() {
                ArrayList<AudioItem> items = new ArrayList<>();
                for (File file : findFiles(root(), AUDIO_EXTENSIONS)) {
                    items.add(new AudioItem(file));
                }
                return items;
            }
        });
    }

    public Observable<ArrayList<MediaItem>> getMediaItems() {
        return background(new Callable<ArrayList<MediaItem>>() {
            @Override
            public ArrayList<MediaItem> call() {
                ArrayList<MediaItem> items = new ArrayList<>();
                for (File file : findFiles(root(), VIDEO_EXTENSIONS)) {
                    items.add(new MediaItem(file));
                }
                return items;
            }
        });
    }

    /**
     * Every regular file of the storage, largest first.
     */
    public Observable<List<FileItem>> getFiles() {
        return background(new Callable<List<FileItem>>() {
            @Override
            public List<FileItem> call() {
                List<FileItem> items = new ArrayList<>();
                for (File file : findFiles(root(), null)) {
                    items.add(new FileItem(file));
                }
                // The comparator puts b before a, which sorts descending. For example, sizes 10,
                // 300 and 50 end as 300, 50, 10.
                Collections.sort(items, new Comparator<FileItem>() {
                    @Override
                    public int compare(FileItem a, FileItem b) {
                        return Long.compare(b.getSize(), a.getSize());
                    }
                });
                return items;
            }
        });
    }

    /**
     * Each folder that holds pictures, with its count and its first picture as cover.
     */
    public Observable<ArrayList<PictureFolder>> getPictureFolders() {
        return background(new Callable<ArrayList<PictureFolder>>() {
            @Override
            public ArrayList<PictureFolder> call() {
                ArrayList<PictureFolder> folders = new ArrayList<>();
                // cover is the first picture of the folder being counted, and count is how many of
                // its pictures have been seen.
                File cover = null;
                int count = 0;
                // findFiles lists a folder's own files together, so a change of parent starts a
                // new folder.
                for (File file : findFiles(root(), PICTURE_EXTENSIONS)) {
                    // With a/1.jpg, a/2.jpg and b/3.png, the third file's new parent closes folder
                    // a with count 2, resets count, and then makes b/3.png the new cover.
                    if (cover != null && !cover.getParentFile().equals(file.getParentFile())) {
                        folders.add(folderOf(cover, count));
                        count = 0;
                    }
                    // The post-increment makes the first file of each folder its cover.
                    if (count++ == 0) {
                        cover = file;
                    }
                }
                // The last folder is only closed here. When no pictures are found, cover stays
                // null and the list is empty.
                if (cover != null) {
                    folders.add(folderOf(cover, count));
                }
                return folders;
            }
        });
    }

    /**
     * Deletes the files and emits the paths of those that are gone.
     */
    public Observable<HashSet<String>> deleteFiles(final HashSet<String> paths) {
        return background(new Callable<HashSet<String>>() {
            @Override
            public HashSet<String> call() {
                HashSet<String> removed = new HashSet<>();
                for (String path : paths) {
                    File file = new File(path);
                    // A path counts as removed if delete succeeds or the file no longer exists. An
                    // existing file that fails to delete is left out of the set.
                    if (file.delete() || !file.exists()) {
                        removed.add(path);
                    }
                }
                return removed;
            }
        });
    }

    /**
     * Pictures need no extra steps, so this simply delegates to deleteFiles.
     */
    public Observable<HashSet<String>> deletePictures(HashSet<String> paths) {
        return deleteFiles(paths);
    }

    /**
     * The regular files under dir whose names end in one of the extensions, or all of them for
     * null. A folder's own files come before those of its subfolders.
     */
    public static List<File> findFiles(File dir, String[] extensions) {
        List<File> found = new ArrayList<>();
        // listFiles gives null for a path that is not a readable folder, so a missing folder
        // yields an empty list.
        File[] children = dir.listFiles();
        if (children == null) {
            return found;
        }
        // Subfolders are walked only after this folder's own files are added. This keeps each
        // folder's files together, which getPictureFolders depends on.
        List<File> folders = new ArrayList<>();
        for (File child : children) {
            if (child.isDirectory()) {
                folders.add(child);
            } else if (extensions == null || matches(child.getName(), extensions)) {
                found.add(child);
            }
        }
        for (File folder : folders) {
            found.addAll(findFiles(folder, extensions));
        }
        return found;
    }

    /**
     * True on the first extension that ends the name. An empty array matches nothing.
     */
    private static boolean matches(String name, String[] extensions) {
        for (String extension : extensions) {
            if (name.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    private static File root() {
        return Environment.getExternalStorageDirectory();
    }

    private static PictureFolder folderOf(File cover, int count) {
        File dir = cover.getParentFile();
        return new PictureFolder(dir.getPath(), dir.getName(), count, cover.getPath());
    }

    /**
     * The callable runs on the io scheduler and emits on the main thread. An exception it throws
     * reaches subscribers as onError.
     */
    private static <T> Observable<T> background(Callable<T> work) {
        return Observable.fromCallable(work)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
