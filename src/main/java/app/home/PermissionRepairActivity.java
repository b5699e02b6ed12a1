package app.home;

import android.app.Activity;

/**
 * The screen of the permission repair, which the home screen opens.
 */
public class PermissionRepairActivity extends Activity {
}
