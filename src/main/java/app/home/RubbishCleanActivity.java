package app.home;

import android.app.Activity;

/**
 * The screen of the rubbish clean, which the home screen opens.
 */
public class RubbishCleanActivity extends Activity {
}
