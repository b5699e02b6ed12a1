/*
 * Backs a screen listing audio items from DataManager, with deletion and opening of a chosen file.
 * The constructor forwards ButtonVisibility bus events to the view until DESTROY. loadUpdates and
 * deleteFiles subscribe to the manager with the same binding. deleteFiles posts UpdateDeletedEvent
 * before passing the emitted set to the view. No scheduler is chosen in this class, so callbacks
 * run on the thread the manager's observables emit on.
 */
package app.ui.presenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import app.files.cleaner.base.BasePresenter;
import app.files.cleaner.model.AudioItem;
import app.files.cleaner.bus.EventBus;
import app.files.cleaner.bus.event.ButtonVisibility;
import app.files.cleaner.bus.event.UpdateDeletedEvent;
import app.files.cleaner.data.DataManager;
import app.files.cleaner.util.FileOpener;

import app.ui.view.UpdateView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public class UpdatePresenter extends BasePresenter<UpdateView> {

    public DataManager manager = DataManager.getInstance();

    public UpdatePresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
        EventBus.getInstance().observe(ButtonVisibility.class)
                .compose(provider().<ButtonVisibility>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ButtonVisibility>() {
                    @Override
                    public void accept(ButtonVisibility buttonVisibility) throws Exception {
                        view.setShowButtonView(buttonVisibility);
                    }
                });
    }

    @Override
    public void onCreate() {

    }

    public void loadUpdates() {
        manager.getAudioItems()
                .compose(provider().<ArrayList<AudioItem>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ArrayList<AudioItem>>() {
                    @Override
                    public void accept(ArrayList<AudioItem> audioItems) throws Exception {
                        view.setAdapterData(audioItems);
                    }
                });
    }

    public void deleteFiles(HashSet<String> data) {
        // Goes through the manager's deleteFiles, as FilePresenter does, but posts
        // UpdateDeletedEvent instead of FileDeletedEvent on each emitted set.
        manager.deleteFiles(data)
                .compose(provider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<HashSet<String>>() {
                    @Override
                    public void accept(HashSet<String> strings) throws Exception {
                        EventBus.getInstance().post(new UpdateDeletedEvent());
                        view.removeSucessUpdate(strings);
                    }
                });
    }

   /**
    * Requires an attached view, whose activity is handed to FileOpener along with a File built
    * directly from path.
    */
   public void openFile(String path) {
        File file = new File(path);
        FileOpener.open(view.getActivity(),file);
    }

}
