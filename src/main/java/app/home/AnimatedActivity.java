package app.home;

import android.content.Intent;

import com.airpandroidog.cleanquctsor.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * An activity whose lifecycle presenters can bind to, and which opens screens with an animation.
 */
public class AnimatedActivity extends RxAppCompatActivity {
    public void startActivityWithAnim(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.popup_window_enter, R.anim.popup_window_exit);
    }
}
