package app.ui.presenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import app.files.cleaner.base.BasePresenter;
import app.files.cleaner.model.MediaItem;
import app.files.cleaner.data.DataManager;
import app.files.cleaner.util.FormatUtils;

import app.ui.view.StatsView;

import e.a.s0.g_2;

import java.util.ArrayList;

/**
 * Presenter that counts the media items and sums their sizes for the stats view.
 */
public class StatsPresenter extends BasePresenter<StatsView> {

    public final DataManager manager = DataManager.getInstance();

    public StatsPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    @Override
    public void onCreate() {

    }

    private void loadStats() {
        manager.getMediaItems()
                .a(provider().bindUntilEvent(ActivityEvent.DESTROY))
                .c(e.a.z0.a_2.b())
                .a(e.a.n0.e.a_2.a())
                .i(new g_2<ArrayList<MediaItem>>() {
                    @Override
                    public void accept(ArrayList<MediaItem> mediaItems) throws Exception {
                        // The total is kept in a long, so large sums do not wrap as an int would.
                        // An empty list shows "0" items and a formatted zero.
                        long size = 0;
                        for (int i = 0; i < mediaItems.size(); i++) {
                            size += mediaItems.get(i).getSize();
                        }
                        // The count goes first and the formatted total second. For example, three
                        // items of 1024 bytes give "3" and the formatted 3072.
                        view.showStats(mediaItems.size() + "", FormatUtils.formatSize(size).toString());
                    }
                });
    }

    public void reload(){
        loadStats();
    }

}
