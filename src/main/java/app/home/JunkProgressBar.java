package app.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinner that shows while files are deleted.
 */
public class JunkProgressBar extends ProgressBar {
    public JunkProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
