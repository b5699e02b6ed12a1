package app.ui.view;

import app.files.cleaner.base.BaseView;

public interface StatsView extends BaseView {

    /**
     * StatsPresenter passes the item count as mediaCount and the formatted byte total as
     * mediaTotal.
     */
    void showStats(String mediaCount, String mediaTotal);
}
