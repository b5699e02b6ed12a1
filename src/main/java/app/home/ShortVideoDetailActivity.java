package app.home;

import android.app.Activity;

/**
 * The screen of the short video details, which the home screen opens.
 */
public class ShortVideoDetailActivity extends Activity {
}
