/*
 * Backs a screen that lists files from DataManager, deletes the chosen ones and opens one on
 * request. A bus subscription made at construction forwards ButtonVisibility events to the view
 * until the activity is destroyed. loadFiles and deleteFiles subscribe to the manager's
 * observables with the same DESTROY binding and hand their results to the view. After each
 * deletion result a FileDeletedEvent is posted before the view is updated.
 */
package app.ui.presenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import app.files.cleaner.base.BasePresenter;
import app.files.cleaner.model.FileItem;
import app.files.cleaner.bus.EventBus;
import app.files.cleaner.bus.event.ButtonVisibility;
import app.files.cleaner.bus.event.FileDeletedEvent;
import app.files.cleaner.data.DataManager;
import app.files.cleaner.util.FileOpener;

import app.ui.view.FileView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashSet;
import java.util.List;

public class FilePresenter extends BasePresenter<FileView> {

    public DataManager manager = DataManager.getInstance();

    public FilePresenter(LifecycleProvider<ActivityEvent> provider) {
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

    /**
     * Sets no scheduler, so the view callback runs on the thread where the manager's observable
     * emits.
     */
    public void loadFiles() {
        manager.getFiles()
                .compose(provider().<List<FileItem>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<List<FileItem>>() {
                    @Override
                    public void accept(List<FileItem> fileItems) throws Exception {
                        view.setAdapterData(fileItems);
                    }
                });
    }

    public void deleteFiles(HashSet<String> data) {
        manager.deleteFiles(data)
                .compose(provider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<HashSet<String>>() {
                    @Override
                    public void accept(HashSet<String> strings) throws Exception {
                        EventBus.getInstance().post(new FileDeletedEvent());
                        view.removeSucessUpdate(strings);
                    }
                });
    }

    /**
     * Relies on an attached view for the activity handed to FileOpener; the path is wrapped as
     * given, without checking that the file exists.
     */
    public void openFile(String path) {
        File file = new File(path);
        FileOpener.open(view.getActivity(),file);
    }
}
