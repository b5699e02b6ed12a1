package app.home;

import android.app.Activity;

/**
 * The screen of the CPU cooler, which the home screen opens.
 */
public class CpuCoolerActivity extends Activity {
}
