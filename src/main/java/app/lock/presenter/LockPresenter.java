/*
 * Activity-lifecycle presenter for a LockView that does nothing in initView; it only carries a
 * public BaseAdapter field, which this class never assigns.
 */
package app.lock.presenter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import com.widget.adapter.BaseAdapter;
import com.floatlock.app.base.BasePresenter;
import app.lock.view.LockView;

public class LockPresenter extends BasePresenter<LockView> {
    public BaseAdapter adapter;

    public LockPresenter(LifecycleProvider<ActivityEvent> eventProvider) {
        super(eventProvider);
    }

    @Override
    public void initView() {

    }
}
