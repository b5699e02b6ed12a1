package app.home;

import android.app.Activity;

/**
 * The screen of the storage clean, which the home screen opens.
 */
public class StorageCleanActivity extends Activity {
}
