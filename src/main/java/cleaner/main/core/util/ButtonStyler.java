/*
 * Sets a view's background to a drawable resource, looked up through ContextCompat with the given
 * context.
 */
package cleaner.main.core.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

public class ButtonStyler {
    public static void applyBackground(Context context, View button, int drawableRes) {
        button.setBackground(ContextCompat.getDrawable(context, drawableRes));
    }
}
