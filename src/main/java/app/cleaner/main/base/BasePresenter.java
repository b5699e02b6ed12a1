package app.cleaner.main.base;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Presenter of a fragment's screen: onInit runs once the fragment's views are made, onRelease when
 * they go.
 */
public abstract class BasePresenter<V extends BaseView> {
    public V view;
    public final LifecycleProvider<FragmentEvent> lifecycleProvider;

    public BasePresenter(LifecycleProvider<FragmentEvent> provider) {
        this.lifecycleProvider = provider;
    }

    public void attachView(V view) {
        this.view = view;
    }

    public abstract void onInit();

    public void onRelease() {
        this.view = null;
    }
}
