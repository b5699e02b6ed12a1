/*
 * Counts a TextView from one float to another with a ValueAnimator, writing each step with one
 * decimal and reporting the range once and then every step to a listener.
 */
package app.home;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * A number that counts from one value to another, shown with one decimal.
 */
public class AnimatedCountView extends TextView {
    /**
     * In milliseconds. It is read only when a count starts, so a change affects the next count,
     * not the running one.
     */
    public long duration = 1000;
    public ValueAnimator animator;

    public interface OnCountAnimListener {
        void onCountUpdate(float current);

        void onCountRange(float start, float end);
    }

    public AnimatedCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateCount(float start, float end, final OnCountAnimListener listener) {
        // Cancels a running count so two animators never write the text at once.
        if (animator != null) {
            animator.cancel();
        }
        // The listener must not be null, since it is called directly. The range is reported before
        // the first step.
        listener.onCountRange(start, end);
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float current = (Float) animation.getAnimatedValue();
                // Locale.US keeps the decimal point a dot whatever the device language; for
                // example, 12.34 shows as "12.3".
                setText(String.format(Locale.US, "%.1f", current));
                listener.onCountUpdate(current);
            }
        });
        animator.start();
    }
}
