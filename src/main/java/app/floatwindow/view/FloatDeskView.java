/*
 * Lists the calls FloatViewPresenter makes on its fragment: setting the lock, float and desk-only
 * toggles, showing the desk layout, and opening two permission dialogs.
 */
package app.floatwindow.view;

import com.floatlock.app.base.BaseView;

public interface FloatDeskView extends BaseView {
    void setFloatViewInDeskLayout(boolean enabled);

    void setFloatViewInDeskSwitch(boolean enabled);

    void setFloatViewSwitch(boolean enabled);

    void setLockSwitch(boolean enabled);

    void showPermissionForFloatWindowDialog(boolean fromLockScreen);

    void showPermissionForFloatWindowInDeskDialog();
}
