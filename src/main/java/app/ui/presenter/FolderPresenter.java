/*
 * Loads the picture folders from DataManager and passes them to the view once per emission,
 * disposing the subscription when the activity reaches DESTROY. Neither the constructor nor
 * onCreate starts loading, so loadFolders must be called explicitly. No scheduler is chosen here,
 * so the callback runs on the manager's emitting thread.
 */
package app.ui.presenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import app.files.cleaner.base.BasePresenter;
import app.files.cleaner.model.PictureFolder;
import app.files.cleaner.data.DataManager;

import app.ui.view.FolderView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class FolderPresenter extends BasePresenter<FolderView> {

    public DataManager manager = DataManager.getInstance();

    public FolderPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    @Override
    public void onCreate() {

    }

    public void loadFolders() {
        manager.getPictureFolders()
                .compose(provider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ArrayList<PictureFolder>>() {
                    @Override
                    public void accept(ArrayList<PictureFolder> pictureFolders) throws Exception {
                        view.setPictureFoldersAdapterData(pictureFolders);
                    }
                });
    }
}
