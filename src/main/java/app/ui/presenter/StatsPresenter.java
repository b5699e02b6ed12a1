package app.ui.presenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import app.files.cleaner.base.BasePresenter;
import app.files.cleaner.model.MediaItem;
import app.files.cleaner.data.DataManager;
import app.cleaner.core.util.SizeFormatter;

import app.ui.view.StatsView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Computes the count and total size of all media items from DataManager and shows both on the
 * view; reload is the only public way to start it.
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
                .compose(provider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<MediaItem>>() {
                    @Override
                    public void accept(ArrayList<MediaItem> mediaItems) throws Exception {
                        // Sizes are summed as a long, so three items of 1000, 2000 and 500 give
                        // 3500, which SizeFormatter turns into a display string.
                        long size = 0;
                        for (int i = 0; i < mediaItems.size(); i++) {
                            size += mediaItems.get(i).getSize();
                        }
                        // The count becomes text by concatenation, so three items show as 3; an
                        // empty list shows 0 and formats a size of 0.
                        view.showStats(mediaItems.size() + "", SizeFormatter.format(size).toString());
                    }
                });
    }

    public void reload(){
        loadStats();
    }

}
