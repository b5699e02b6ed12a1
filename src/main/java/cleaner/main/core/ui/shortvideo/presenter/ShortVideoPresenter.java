/*
 * Scans external storage's Android/data folder off the main thread for files with video
 * extensions. It then stores the list and the sum of their lengths in fields that the view reads
 * through getTotalSize, getSizeText and getSizeUnit. clean deletes the stored files. The fields
 * keep their previous values until a scan succeeds.
 */
package cleaner.main.core.ui.shortvideo.presenter;

import android.os.Environment;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import app.cleaner.core.util.SizeFormatter;
import app.files.cleaner.base.BasePresenter;
import app.files.cleaner.data.DataManager;
import app.home.ShortVideoActivity;
import cleaner.main.core.event.message.ScanEvent;
import cleaner.main.core.ui.shortvideo.view.ShortVideoView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Finds the short videos, the video files that apps keep under the storage's Android/data folder,
 * sums their sizes and cleans them. A failed scan posts a sticky ScanEvent of state -1.
 */
public class ShortVideoPresenter extends BasePresenter<ShortVideoView> {
    public List<File> videos = new ArrayList<>();
    public long totalSize = 0;

    public ShortVideoPresenter(LifecycleProvider<ActivityEvent> provider) {
        super(provider);
    }

    @Override
    public void onCreate() {

    }

    public void startScan() {
        // The chain is bound to the activity's DESTROY event, so a scan that finishes after that
        // does not reach the consumers.
        Observable.fromCallable(new Callable<List<File>>() {
            @Override
            public List<File> call() {
                File data = new File(Environment.getExternalStorageDirectory(), "Android/data");
                // This runs on an io thread because of subscribeOn below, so the folder walk stays
                // off the main thread.
                return DataManager.findFiles(data, DataManager.VIDEO_EXTENSIONS);
            }
        })
                .compose(provider().<List<File>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {
                        // Sizes are summed on the main thread after delivery; for example, files
                        // of 100 and 250 bytes give a totalSize of 350.
                        long size = 0;
                        for (File file : files) {
                            size += file.length();
                        }
                        videos = files;
                        totalSize = size;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The event is sticky, so a subscriber that registers after the failure
                        // still receives it; the fields stay as they were.
                        EventBus.getDefault().postSticky(new ScanEvent(ShortVideoActivity.TAG, -1));
                    }
                });
    }

    public long getTotalSize() {
        return totalSize;
    }

    /**
     * Both text getters format totalSize anew on each call.
     */
    public String getSizeText() {
        return SizeFormatter.format(totalSize).value;
    }

    public String getSizeUnit() {
        return SizeFormatter.format(totalSize).unit.text;
    }

    /**
     * Deletes the short videos found. The total stays, as the size that was freed.
     */
    public void clean() {
        // Deletes the files from the list of the last successful scan.
        for (File video : videos) {
            video.delete();
        }
    }
}
