package app.files.cleaner.base;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Presenter of an activity's screen. The activity attaches itself as the view, then onCreate runs
 * before the activity's initView and initData.
 */
public abstract class BasePresenter<V extends BaseView> {
    public V view;
    public final LifecycleProvider<ActivityEvent> lifecycleProvider;

    public BasePresenter(LifecycleProvider<ActivityEvent> provider) {
        this.lifecycleProvider = provider;
    }

    public void attachView(V view) {
        this.view = view;
    }

    public LifecycleProvider<ActivityEvent> provider() {
        return lifecycleProvider;
    }

    public abstract void onCreate();
}
