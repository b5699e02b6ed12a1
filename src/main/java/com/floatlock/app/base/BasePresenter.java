package com.floatlock.app.base;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Presenter of an activity: the activity attaches itself, then initView sets the views.
 */
public abstract class BasePresenter<V extends BaseView> {
    public V view;
    public final LifecycleProvider<ActivityEvent> lifecycleProvider;

    public BasePresenter(LifecycleProvider<ActivityEvent> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    public void attachView(V view) {
        this.view = view;
    }

    public abstract void initView();
}
