package app.cleaner.main.scan;

import android.content.Context;

/**
 * Holds the four scanners of the application and runs them together.
 */
public class ScanManager {
    private static ScanManager instance;
    public final Context context;
    public final StorageScanner storageScanner;
    public final MemoryScanner memoryScanner;
    public final CacheScanner cacheScanner;
    public final AppScanner appScanner;
    /**
     * Scanners whose results are not handed on yet.
     */
    public int pending = 0;

    private ScanManager(Context context) {
        this.context = context;
        this.storageScanner = new StorageScanner(context);
        this.memoryScanner = new MemoryScanner(context);
        this.cacheScanner = new CacheScanner(context);
        this.appScanner = new AppScanner(context);
    }

    public static synchronized ScanManager getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new ScanManager(application);
        }
        return instance;
    }

    public StorageScanner getStorageScanner() {
        return storageScanner;
    }

    public MemoryScanner getMemoryScanner() {
        return memoryScanner;
    }

    public CacheScanner getCacheScanner() {
        return cacheScanner;
    }

    public AppScanner getAppScanner() {
        return appScanner;
    }

    /**
     * True from startScan until the last of the four results has been handed on.
     */
    public boolean isScanning() {
        return pending > 0;
    }

    /**
     * Starts the four scans; a call while they run is ignored, as their results are still to come.
     */
    public void startScan() {
        if (isScanning()) {
            return;
        }
        Runnable onHandedOn = new Runnable() {
            @Override
            public void run() {
                pending--;
            }
        };
        pending = 4;
        storageScanner.start(onHandedOn);
        memoryScanner.start(onHandedOn);
        cacheScanner.start(onHandedOn);
        appScanner.start(onHandedOn);
    }
}
