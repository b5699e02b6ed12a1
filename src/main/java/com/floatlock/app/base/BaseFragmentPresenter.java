package com.floatlock.app.base;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Presenter of a fragment: the fragment attaches itself, then initView sets the views from the
 * stored state.
 */
public abstract class BaseFragmentPresenter<V extends BaseView> {
    public V view;
    public final LifecycleProvider<FragmentEvent> lifecycleProvider;

    public BaseFragmentPresenter(LifecycleProvider<FragmentEvent> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    public void attachView(V view) {
        this.view = view;
    }

    public abstract void initView();
}
