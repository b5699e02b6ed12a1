/*
 * Shows the float settings screen by placing a FloatDeskFragment over the whole content area on
 * first creation.
 */
package app.floatwindow.view;

import android.os.Bundle;

import app.home.AnimatedActivity;

/**
 * Hosts the float settings.
 */
public class FloatDeskActivity extends AnimatedActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation the fragment manager restores the fragment it already holds, so adding
        // one again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new FloatDeskFragment())
                    .commit();
        }
    }
}
