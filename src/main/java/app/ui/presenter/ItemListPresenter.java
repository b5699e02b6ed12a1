/*
 * Backs a list of media items. reload fetches them from DataManager on an IO thread and passes
 * them to the view's setData on the main thread. A bus subscription made at construction listens
 * for ItemEvent and removes single entries by path. Both subscriptions are bound to the activity's
 * DESTROY event.
 */
package app.ui.presenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import app.files.cleaner.base.BasePresenter;
import app.files.cleaner.model.MediaItem;
import app.files.cleaner.bus.EventBus;
import app.files.cleaner.bus.event.ItemEvent;
import app.files.cleaner.data.DataManager;

import app.ui.view.ItemListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ItemListPresenter extends BasePresenter<ItemListView> {
    public DataManager manager = DataManager.getInstance();

    public ItemListPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);

        EventBus.getInstance().observe(ItemEvent.class)
                .compose(provider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ItemEvent>() {
                    @Override
                    public void accept(ItemEvent itemEvent) throws Exception {
                        // Only events whose action equals the exact string remove act on the view;
                        // every other action is dropped without effect.
                        if (itemEvent.getAction().equals("remove")) {
                            view.removeItem(itemEvent.getPath());
                        }
                    }
                });
    }

    @Override
    public void onCreate() {

    }

    public void reload() {
        // Placing the lifecycle binding before subscribeOn still disposes the whole chain when the
        // activity is destroyed.
        manager.getMediaItems()
                .compose(provider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<MediaItem>>() {
                    @Override
                    public void accept(ArrayList<MediaItem> mediaItems) throws Exception {

                        view.setData(mediaItems);
                    }
                });
    }
}
