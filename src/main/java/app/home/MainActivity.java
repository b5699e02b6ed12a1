/*
 * Starts the app by placing the home fragment over the whole content area.
 */
package app.home;

import android.os.Bundle;

/**
 * The start: the home screen.
 */
public class MainActivity extends AnimatedActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; after a re-creation the fragment manager already holds the
        // restored fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, HomeFragment.newInstance())
                    .commit();
        }
    }
}
