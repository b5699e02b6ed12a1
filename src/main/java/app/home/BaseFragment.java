package app.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxFragment;

import app.cleaner.main.base.BasePresenter;
import app.cleaner.main.base.BaseView;

/**
 * A fragment run by a presenter: inflates and binds the layout, makes the presenter, then calls
 * initView, the presenter's onInit and initData in that order; onRelease when the views go.
 */
public abstract class BaseFragment<P extends BasePresenter<V>, V extends BaseView> extends RxFragment {
    public P mPresenter;
    public Unbinder unbinder;

    public abstract int initLayoutId();

    public abstract P initPresenter();

    public abstract void initView(View convertView);

    public abstract void initData();

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(initLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        mPresenter = initPresenter();
        mPresenter.attachView((V) this);
        initView(view);
        mPresenter.onInit();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        mPresenter.onRelease();
        unbinder.unbind();
        super.onDestroyView();
    }
}
