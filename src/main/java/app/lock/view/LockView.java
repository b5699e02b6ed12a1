/*
 * A view type with no methods of its own beyond BaseView.
 */
package app.lock.view;

import com.floatlock.app.base.BaseView;

public interface LockView extends BaseView {
}
