/*
 * Declares the calls a settings screen accepts from its presenter: refreshing and paging content,
 * setting progress, showing item menus and floating items, saving a per-package timestamp,
 * toggling item visibility, and replacing or clearing adapter data.
 */
package app.floatwindow.contract;

import com.floatlock.app.base.BaseView;
import com.floatlock.app.model.FloatItem;
import com.floatlock.app.model.MenuItem;
import com.floatlock.app.model.list.ListItem;

import java.util.ArrayList;

public interface FloatSettingsView extends BaseView {
    void refreshData();

    void setProgress(double loc);

    void setPageIndex(int index);

    void loadPage(int index, String pkg);

    void showItemMenu(MenuItem item);

    void showFloatItem(FloatItem item);

    void saveTimestamp(String pkg, long ts);

    void setVisibleItem(boolean visible, int index);

    void removeFloatItem(FloatItem item);

    void clearItems();

    void setAdapterData(ArrayList<ListItem> list);
}
