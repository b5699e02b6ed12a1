package app.home;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.files.cleaner.base.BasePresenter;
import app.files.cleaner.base.BaseView;

/**
 * A screen run by a presenter: sets and binds the layout, makes the presenter, then calls the
 * presenter's onCreate, initView and initData in that order.
 */
public abstract class BaseActivity<P extends BasePresenter<V>, V extends BaseView> extends AnimatedActivity {
    public P mPresenter;
    public Unbinder unbinder;

    public abstract int initLayoutId();

    public abstract P initPresenter();

    public abstract void initView();

    public abstract void initData();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initLayoutId());
        unbinder = ButterKnife.bind(this);
        mPresenter = initPresenter();
        mPresenter.attachView((V) this);
        mPresenter.onCreate();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
