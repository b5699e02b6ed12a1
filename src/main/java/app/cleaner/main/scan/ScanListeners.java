package app.cleaner.main.scan;

import app.cleaner.main.scan.model.AppCache;
import app.cleaner.main.scan.model.CacheFile;
import app.cleaner.main.scan.model.MemoryInfo;
import app.cleaner.main.scan.model.StorageInfo;

import java.util.ArrayList;

/**
 * What each scanner hands on, on the main thread: its result, or onScanEmpty when it found nothing.
 */
public class ScanListeners {
    public interface Listener<T> {
        void onScanEmpty();

        void onScanResult(T result);
    }

    public interface StorageListener extends Listener<StorageInfo> {
    }

    public interface MemoryListener extends Listener<MemoryInfo> {
    }

    public interface CacheListener extends Listener<ArrayList<CacheFile>> {
    }

    public interface AppListener extends Listener<ArrayList<AppCache>> {
    }
}
