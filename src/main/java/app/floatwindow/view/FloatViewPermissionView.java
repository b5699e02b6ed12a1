/*
 * Declares screen callbacks for a float-window permission prompt: showing an icon, reporting grant
 * or denial, opening settings and hiding the prompt.
 */
package app.floatwindow.view;

import android.widget.ImageView;

import com.floatlock.app.base.BaseView;

public interface FloatViewPermissionView extends BaseView {
    void showIcon(ImageView imageView);

    void hidePermissionPrompt();

    void onPermissionGranted();

    void onPermissionDenied();

    void openPermissionSettings();

    void dismissPermissionPrompt();
}
