/*
 * Backs a screen that shows the pictures in one folder and deletes the ones chosen. onCreate reads
 * the folder path from the launching intent and creates the shared lists, so loadImages must run
 * after it. loadImages lists the folder's picture files on an IO thread and hands the resulting
 * items to the view on the main thread. deleteFiles sends the deletion through DataManager, posts
 * an event on the bus and updates the view. A bus subscription made at construction forwards each
 * selection state to the view's buttons.
 */
package app.ui.presenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import app.files.cleaner.base.BasePresenter;
import app.files.cleaner.model.PictureItem;
import app.files.cleaner.bus.EventBus;
import app.files.cleaner.bus.event.DirectoryDeletedEvent;
import app.files.cleaner.bus.event.SelectionState;
import app.files.cleaner.data.DataManager;

import app.ui.view.DirectoryView;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class DirectoryPresenter extends BasePresenter<DirectoryView> {

   public List<String> names;
    public String dirPath;
    public File dirFile;
   public List<PictureItem> items;

    public DataManager manager = DataManager.getInstance();

    public DirectoryPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
        // Selection changes posted anywhere on the bus reach this screen until the activity's
        // DESTROY event, when the subscription is disposed.
        EventBus.getInstance().observe(SelectionState.class)
                .compose(provider().<SelectionState>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<SelectionState>() {
                    @Override
                    public void accept(SelectionState item) throws Exception {
                        view.setShowButtonView(item);
                    }
                });

    }

   @Override
    public void onCreate() {
       // Expects the intent to carry a dirPath extra; without it new File(null) throws
       // NullPointerException.
       dirPath = view.getActivity().getIntent().getStringExtra("dirPath");
       dirFile = new File(dirPath);
       names = new ArrayList<>();
       items = new ArrayList<>();
    }

  public void loadImages(){
       Observable.create(new ObservableOnSubscribe<List<PictureItem>>() {

            @Override
            public void subscribe(ObservableEmitter<List<PictureItem>> emitter) throws Exception {
              // The filter matches by exact suffix and case, so photo.jpg is kept while photo.JPG
              // and notes.txt are skipped.
              String[] found = dirFile.list(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        return name.endsWith(".jpg") || name.endsWith(".png") ||
                                name.endsWith(".jpeg") || name.endsWith(".gif");
                    }
                });
                // A missing or unreadable directory lists as null, and shows no pictures.
                names = found == null ? new ArrayList<String>() : Arrays.asList(found);
                // Reverses the listing in place, which the list from Arrays.asList allows; [a.jpg,
                // b.png] becomes [b.png, a.jpg], giving items dirPath/b.png then dirPath/a.jpg.
                Collections.reverse(names);
                for (int i = 0; i < names.size(); i++) {
                    PictureItem item = new PictureItem(dirPath + File.separator + names.get(i), false);
                    items.add(item);
                }
                // Emits the whole list once and completes; bindToLifecycle disposes the chain at
                // the lifecycle event matching the one at which it was subscribed.
                emitter.onNext(items);
                emitter.onComplete();
            }
        })
                .compose(provider().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PictureItem>>() {
                    @Override
                    public void accept(List<PictureItem> pictureItems) throws Exception {
                        view.setAdapterDataShow(pictureItems);
                    }
                });

    }

    /**
     * No scheduler is set here, so the callback runs on whatever thread the manager's observable
     * emits on. On each emitted set the DirectoryDeletedEvent is posted before the view is told.
     */
    public void deleteFiles(HashSet<String> data) {
        manager.deletePictures(data)
                .compose(provider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<HashSet<String>>() {
                    @Override
                    public void accept(HashSet<String> strings) throws Exception {
                        EventBus.getInstance().post(new DirectoryDeletedEvent());
                        view.removeSucessUpdate(strings);
                    }
                });
    }
}
