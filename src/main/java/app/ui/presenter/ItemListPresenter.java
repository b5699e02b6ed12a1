package app.ui.presenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import app.files.cleaner.base.BasePresenter;
import app.files.cleaner.model.MediaItem;
import app.files.cleaner.bus.EventBus;
import app.files.cleaner.bus.event.ItemEvent;
import app.files.cleaner.data.DataManager;

import app.ui.view.ItemListView;

import e.a.s0.g_2;

import java.util.ArrayList;

/**
 * Presenter for the media list. It keeps the list in step with removals posted on the event bus.
 */
public class ItemListPresenter extends BasePresenter<ItemListView> {
    public DataManager manager = DataManager.getInstance();

    public ItemListPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);

        // This subscribes in the constructor, so removals arriving before reload() still reach the
        // view. The subscription ends at DESTROY.
        EventBus.getInstance().observe(ItemEvent.class)
                .a(provider().bindUntilEvent(ActivityEvent.DESTROY))
                .j(new g_2<ItemEvent>() {
                    @Override
                    public void accept(ItemEvent itemEvent) throws Exception {
                        // The action string must match exactly what senders post. Every other
                        // action is ignored.
                        if (itemEvent.getAction().equals("remove")) {
                            view.removeItem(itemEvent.getPath());
                        }
                    }
                });
    }

    @Override
    public void onCreate() {

    }

    /**
     * Replaces the whole list in the view with the latest items. Delivery stops at DESTROY.
     */
    public void reload() {
        manager.getMediaItems()
                .a(provider().bindUntilEvent(ActivityEvent.DESTROY))
                .c(e.a.z0.a_2.b())
                .a(e.a.n0.e.a_2.a())
                .i(new g_2<ArrayList<MediaItem>>() {
                    @Override
                    public void accept(ArrayList<MediaItem> mediaItems) throws Exception {

                        view.setData(mediaItems);
                    }
                });
    }
}
