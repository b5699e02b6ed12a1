/*
 * Callbacks the home presenter drives: memory, storage and rubbish-total results, the two feature
 * lists built at init, and a call made just before a rescan.
 */
package app.cleaner.main.ui.home;

import app.cleaner.main.base.BaseView;
import app.cleaner.main.scan.model.MemoryInfo;
import app.cleaner.main.scan.model.StorageInfo;

import java.util.ArrayList;

public interface HomeView extends BaseView {
    void refreshMemory(MemoryInfo memoryInfo);

    void refreshRubbishTotal(long total);

    void refreshStorage(StorageInfo storageInfo);

    void setBaseFun(ArrayList<FunItem> funItems);

    void setMoreFun(ArrayList<FunItem> funItems);

    void startScanPre();
}
