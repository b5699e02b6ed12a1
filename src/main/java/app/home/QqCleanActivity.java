package app.home;

import android.app.Activity;

/**
 * The screen of the QQ clean, which the home screen opens.
 */
public class QqCleanActivity extends Activity {
}
