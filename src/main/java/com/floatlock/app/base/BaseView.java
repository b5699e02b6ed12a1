package com.floatlock.app.base;

import android.app.Activity;

/**
 * A float or lock screen that its presenter drives.
 */
public interface BaseView {
    Activity getActivity();
}
