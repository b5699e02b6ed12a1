package app.cleaner.main.base;

import android.app.Activity;

/**
 * A fragment's screen that a main presenter drives.
 */
public interface BaseView {
    Activity getActivity();
}
