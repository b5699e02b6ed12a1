package app.home;

import android.app.Activity;

/**
 * The screen of the WeChat clean, which the home screen opens.
 */
public class WechatCleanActivity extends Activity {
}
