package app.home;

import android.app.Activity;

/**
 * The screen of the battery saver, which the home screen opens.
 */
public class BatterySaverActivity extends Activity {
}
