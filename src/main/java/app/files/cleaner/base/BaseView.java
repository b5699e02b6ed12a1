package app.files.cleaner.base;

import android.app.Activity;

/**
 * A screen that a files presenter drives; the presenter reaches the screen's activity through it.
 */
public interface BaseView {
    Activity getActivity();
}
