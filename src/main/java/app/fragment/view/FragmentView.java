/*
 * A view type with no methods of its own beyond BaseView.
 */
package app.fragment.view;

import com.floatlock.app.base.BaseView;

public interface FragmentView extends BaseView {
}
