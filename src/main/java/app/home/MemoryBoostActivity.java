package app.home;

import android.app.Activity;

/**
 * The screen of the memory boost, which the home screen opens.
 */
public class MemoryBoostActivity extends Activity {
}
