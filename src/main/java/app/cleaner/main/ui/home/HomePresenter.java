/*
 * Drives the home screen. At init it takes the four scanners from the shared ScanManager, builds
 * six rubbish groups, pushes both feature lists to the view and registers one listener per scanner
 * under a single key. Each scanner callback writes into fixed group indexes (0 app caches, 1 to 4
 * cache files, 5 used memory), resets those groups' loading and expanded flags, then recomputes
 * the rubbish total. Storage results bypass the groups and go straight to the view. onRelease
 * removes the same four listeners, and rescan rebuilds the groups before asking ScanManager to
 * scan again.
 */
package app.cleaner.main.ui.home;

import android.content.Context;

import app.cleaner.main.base.BasePresenter;
import app.cleaner.main.scan.AppScanner;
import app.cleaner.main.scan.CacheScanner;
import app.cleaner.main.scan.MemoryScanner;
import app.cleaner.main.scan.ScanListeners;
import app.cleaner.main.scan.ScanManager;
import app.cleaner.main.scan.StorageScanner;
import app.cleaner.main.scan.model.AppCache;
import app.cleaner.main.scan.model.CacheFile;
import app.cleaner.main.scan.model.MemoryInfo;
import app.cleaner.main.scan.model.StorageInfo;
import app.cleaner.main.ui.rubbish.RubbishGroup;
import app.cleaner.main.ui.rubbish.RubbishItem;
import app.cleaner.main.util.AppInstallUtils;
import app.cleaner.main.util.DeviceUtils;
import app.cleaner.main.util.RomUtils;

import com.airpandroidog.cleanquctsor.R;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;

public class HomePresenter extends BasePresenter<HomeView> {
    public AppScanner appScanner;
    public ScanListeners.CacheListener cacheListener;
    public CacheScanner cacheScanner;
    public Context context;
    public ScanListeners.AppListener appListener;
    public MemoryScanner memoryScanner;
    public ScanListeners.MemoryListener memoryListener;
    public ScanListeners.StorageListener storageListener;
    public StorageScanner storageScanner;
    /**
     * Every listener is registered and later unregistered under this one key, so both calls must
     * use the same value.
     */
    public final String pageKey = "HOME";
    /**
     * This stays null until onInit. The apply methods read groups from it by fixed position.
     */
    public ArrayList<RubbishGroup> rubbishGroups = null;

    public HomePresenter(LifecycleProvider<FragmentEvent> provider) {
        super(provider);
    }

    @Override
    public void onInit() {
        // The context is taken from the view's activity before anything else, because the
        // scanners, group titles and feature checks all need it.
        this.context = this.view.getActivity();
        this.rubbishGroups = new ArrayList<>();
        this.storageScanner = ScanManager.getInstance(this.context).getStorageScanner();
        this.memoryScanner = ScanManager.getInstance(this.context).getMemoryScanner();
        this.cacheScanner = ScanManager.getInstance(this.context).getCacheScanner();
        this.appScanner = ScanManager.getInstance(this.context).getAppScanner();
        // The groups are built before the listeners are registered, so any callback already finds
        // all six indexes filled.
        addRubbishGroups();
        setupBaseFun(this.context);
        setupMoreFun(this.context);
        registerListeners();
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Each scanner drops only the listener stored under this page's key.
        this.storageScanner.unregister(pageKey);
        this.memoryScanner.unregister(pageKey);
        this.cacheScanner.unregister(pageKey);
        this.appScanner.unregister(pageKey);
    }

    public void rescan() {
        // The old group objects are replaced with newly created ones in the same six-slot order
        // that the apply methods index into.
        this.rubbishGroups.clear();
        addRubbishGroups();
        this.view.startScanPre();
        ScanManager.getInstance(this.context).startScan();
    }

    private void registerListeners() {
        registerMemoryListener();
        registerCacheListener();
        registerAppListener();
        registerStorageListener();
    }

    private void registerStorageListener() {
        this.storageListener = new ScanListeners.StorageListener() {
            // An empty storage scan does nothing here, so the view keeps whatever storage figures
            // it last showed.
            @Override
            public void onScanEmpty() {
            }

            @Override
            public void onScanResult(StorageInfo storageInfo) {
                HomePresenter.this.applyStorage(storageInfo);
            }
        };
        this.storageScanner.register(pageKey, this.storageListener);
    }

    private void applyStorage(StorageInfo storageInfo) {
        this.view.refreshStorage(storageInfo);
    }

    private void registerMemoryListener() {
        this.memoryListener = new ScanListeners.MemoryListener() {
            @Override
            public void onScanEmpty() {
                HomePresenter.this.applyMemory(null);
            }

            @Override
            public void onScanResult(MemoryInfo memoryInfo) {
                HomePresenter.this.applyMemory(memoryInfo);
            }
        };
        this.memoryScanner.register(pageKey, this.memoryListener);
    }

    private void applyMemory(MemoryInfo memoryInfo) {
        // Memory lives at index 5, so at least six groups are needed; with fewer, neither the
        // group nor the view is updated.
        if (this.rubbishGroups != null && this.rubbishGroups.size() > 5) {
            RubbishGroup group = this.rubbishGroups.get(5);
            group.setLoading(false);
            group.setExpanded(false);
            // The size is reset to 0 first so that a null result leaves 0. A result then
            // overwrites it with the used size. The checked flag is only ever set true here, never
            // cleared.
            group.setSize(0L);
            if (memoryInfo != null) {
                group.setChecked(true);
                group.setSize(memoryInfo.getUsedSize());
            }
            updateRubbishTotal();
            // The view is refreshed even when memoryInfo is null.
            this.view.refreshMemory(memoryInfo);
        }
    }

    private void registerAppListener() {
        this.appListener = new ScanListeners.AppListener() {
            @Override
            public void onScanResult(ArrayList<AppCache> appCaches) {
                HomePresenter.this.applyAppItems(appCaches);
            }

            @Override
            public void onScanEmpty() {
                HomePresenter.this.applyAppItems(null);
            }
        };
        this.appScanner.register(pageKey, this.appListener);
    }

    private void applyAppItems(ArrayList<AppCache> appCaches) {
        // Index 0 holds app caches. Its items are cleared before refilling, so repeated callbacks
        // do not pile up entries.
        RubbishGroup group = this.rubbishGroups.get(0);
        group.setLoading(false);
        group.setExpanded(false);
        ArrayList<RubbishItem> items = group.getItems();
        items.clear();
        long size = 0;
        // With no caches the group ends at size 0 and unchecked. The total is still recomputed
        // before returning.
        if (appCaches == null || appCaches.isEmpty()) {
            group.setSize(0L);
            group.setChecked(false);
            updateRubbishTotal();
            return;
        }
        group.setChecked(true);
        // Each cache becomes one item and the sizes are summed: caches of 10 and 25 bytes give a
        // group size of 35.
        for (AppCache appCache : appCaches) {
            items.add(RubbishItem.fromAppCache(appCache));
            size += appCache.getCacheSize();
        }
        group.setSize(size);
        updateRubbishTotal();
    }

    private void registerCacheListener() {
        this.cacheListener = new ScanListeners.CacheListener() {
            @Override
            public void onScanEmpty() {
                HomePresenter.this.applyCacheItems(null);
            }

            @Override
            public void onScanResult(ArrayList<CacheFile> cacheFiles) {
                HomePresenter.this.applyCacheItems(cacheFiles);
            }
        };
        this.cacheScanner.register(pageKey, this.cacheListener);
    }

    private void applyCacheItems(ArrayList<CacheFile> cacheFiles) {
        // All four cache-file groups have their flags reset and their items cleared before any
        // file is sorted into them, so nothing from an earlier callback survives.
        if (this.rubbishGroups != null) {
            RubbishGroup installGroup = this.rubbishGroups.get(1);
            installGroup.setLoading(false);
            installGroup.setExpanded(false);
            RubbishGroup tempGroup = this.rubbishGroups.get(2);
            tempGroup.setLoading(false);
            tempGroup.setExpanded(false);
            RubbishGroup logGroup = this.rubbishGroups.get(3);
            logGroup.setLoading(false);
            logGroup.setExpanded(false);
            RubbishGroup adGroup = this.rubbishGroups.get(4);
            adGroup.setLoading(false);
            adGroup.setExpanded(false);
            ArrayList<RubbishItem> installItems = installGroup.getItems();
            ArrayList<RubbishItem> tempItems = tempGroup.getItems();
            ArrayList<RubbishItem> logItems = logGroup.getItems();
            ArrayList<RubbishItem> adItems = adGroup.getItems();
            installItems.clear();
            tempItems.clear();
            logItems.clear();
            adItems.clear();
            // With no files, all four groups end at size 0 and unchecked.
            if (cacheFiles == null || cacheFiles.isEmpty()) {
                installGroup.getItems().clear();
                installGroup.setSize(0L);
                installGroup.setChecked(false);
                tempGroup.getItems().clear();
                tempGroup.setSize(0L);
                tempGroup.setChecked(false);
                logGroup.getItems().clear();
                logGroup.setSize(0L);
                logGroup.setChecked(false);
                adGroup.getItems().clear();
                adGroup.setSize(0L);
                adGroup.setChecked(false);
                updateRubbishTotal();
                return;
            }
            long installSize = 0;
            long tempSize = 0;
            long logSize = 0;
            long adSize = 0;
            // The file type picks the group: 0 install package, 1 temp, 2 log, 3 ad.
            for (CacheFile cacheFile : cacheFiles) {
                int type = cacheFile.getType();
                if (type == 0) {
                    installItems.add(RubbishItem.fromCacheFile(this.context, cacheFile));
                    installSize += cacheFile.getSize();
                    // A group is marked checked once any file lands in it. Files whose type is
                    // outside 0 to 3 are dropped and add to no size.
                    installGroup.setChecked(true);
                } else if (type == 1) {
                    tempItems.add(RubbishItem.fromCacheFile(this.context, cacheFile));
                    tempSize += cacheFile.getSize();
                    tempGroup.setChecked(true);
                } else if (type == 2) {
                    logItems.add(RubbishItem.fromCacheFile(this.context, cacheFile));
                    logSize += cacheFile.getSize();
                    logGroup.setChecked(true);
                } else if (type == 3) {
                    adItems.add(RubbishItem.fromCacheFile(this.context, cacheFile));
                    adSize += cacheFile.getSize();
                    adGroup.setChecked(true);
                }
            }
            // Sizes are written only after the loop, so a group that no file reached gets 0.
            installGroup.setSize(installSize);
            tempGroup.setSize(tempSize);
            logGroup.setSize(logSize);
            adGroup.setSize(adSize);
            updateRubbishTotal();
        }
    }

    // Scan results are written back by index, so the order of the groups matters.
    private void addRubbishGroups() {
        // Titles come from string resources. It is the position in the list, not the title, that
        // the apply methods rely on.
        RubbishGroup systemCache = RubbishGroup.create(this.context, this.context.getString(R.string.rubbish_group_system_cache));
        RubbishGroup installPkg = RubbishGroup.create(this.context, this.context.getString(R.string.rubbish_group_install_pkg));
        RubbishGroup tempFile = RubbishGroup.create(this.context, this.context.getString(R.string.rubbish_group_temp_file));
        RubbishGroup logFile = RubbishGroup.create(this.context, this.context.getString(R.string.rubbish_group_log_file));
        RubbishGroup adFile = RubbishGroup.create(this.context, this.context.getString(R.string.rubbish_group_ad_file));
        RubbishGroup usedMemory = RubbishGroup.create(this.context, this.context.getString(R.string.rubbish_group_used_memory));
        this.rubbishGroups.add(systemCache);
        this.rubbishGroups.add(installPkg);
        this.rubbishGroups.add(tempFile);
        this.rubbishGroups.add(logFile);
        this.rubbishGroups.add(adFile);
        this.rubbishGroups.add(usedMemory);
    }

    /**
     * Builds four entries in every case: speed first and video last. With WeChat installed, the
     * middle holds WeChat and then battery, or protect when battery is unsupported. Without WeChat
     * it holds battery or protect followed by CPU.
     */
    public void setupBaseFun(Context context) {
        ArrayList<FunItem> arrayList = new ArrayList<>();
        arrayList.add(createFunItem(0, R.drawable.acdb_vaayb, R.string.home_fun_speed));
        if (AppInstallUtils.isWeChatInstalled(context)) {
            arrayList.add(createFunItem(1, R.drawable.acdb_vaayf, R.string.home_fun_wx));
        }
        if (DeviceUtils.isBatterySupported(context)) {
            arrayList.add(createFunItem(4, R.drawable.acdb_vaaxv, R.string.home_fun_battery));
        } else {
            arrayList.add(createFunItem(8, R.drawable.acdb_vaaxz, R.string.home_fun_protect));
        }
        // Only speed and at most two more items exist at this point. Without WeChat the list is
        // speed plus battery, size 2, which is below 3, so CPU is added.
        if (arrayList.size() < 3) {
            arrayList.add(createFunItem(5, R.drawable.acdb_vaaxx, R.string.home_fun_cpu));
        }
        arrayList.add(createFunItem(3, R.drawable.acdb_vaaye, R.string.home_fun_video));
        this.view.setBaseFun(arrayList);
    }

    /**
     * CPU is added here only when WeChat is installed, which is exactly when setupBaseFun left it
     * out, so CPU appears in one list or the other. Uninstall is added only when RomUtils does not
     * report a custom ROM, and residual always comes last.
     */
    public void setupMoreFun(Context context) {
        ArrayList<FunItem> arrayList = new ArrayList<>();
        if (AppInstallUtils.isWeChatInstalled(context)) {
            arrayList.add(createFunItem(5, R.drawable.acdb_vaayl, R.string.home_fun_cpu));
        }
        if (AppInstallUtils.isQQInstalled(context)) {
            arrayList.add(createFunItem(2, R.drawable.acdb_vaayn, R.string.home_fun_qq));
        }
        if (!RomUtils.isCustomRom(context)) {
            arrayList.add(createFunItem(6, R.drawable.acdb_vaayr, R.string.home_fun_uninstall));
        }
        arrayList.add(createFunItem(7, R.drawable.acdb_vaayq, R.string.home_fun_residual));
        this.view.setMoreFun(arrayList);
    }

    /**
     * The arguments are the type, icon and title string, each stored under its own name.
     */
    private FunItem createFunItem(int type, int icon, int title) {
        FunItem funItem = new FunItem();
        funItem.setType(type);
        funItem.setIcon(icon);
        funItem.setTitle(title);
        return funItem;
    }

    /**
     * Sums every group's size, for example 35 + 0 + 120 + 0 + 0 + 500 = 655. It pushes the total
     * only while ScanManager reports a scan in progress; at other times a callback changes the
     * group sizes without updating the view's total.
     */
    private void updateRubbishTotal() {
        if (ScanManager.getInstance(this.context).isScanning()) {
            long total = 0;
            for (RubbishGroup group : this.rubbishGroups) {
                total += group.getSize();
            }
            this.view.refreshRubbishTotal(total);
        }
    }
}
