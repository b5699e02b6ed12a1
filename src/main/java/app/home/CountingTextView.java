/*
 * Wraps AnimatedCountView in setters for the start value, end value, duration and listener.
 * start() runs the count and forwards each step with the animator's fraction, then reports the
 * end.
 */
package app.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;

/**
 * A count from a start value to an end value over a set time, that reports each step and its end.
 */
public class CountingTextView extends AnimatedCountView {
    public float startValue;
    public float endValue;
    /**
     * Checked at each report, so setting it to null during a count silences the rest of that
     * count.
     */
    public OnEndListener onEnd;

    public interface OnEndListener {
        void onEnd(float value);

        void onUpdate(float value, float fraction);
    }

    public CountingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartValue(float startValue) {
        this.startValue = startValue;
    }

    public void setEndValue(float endValue) {
        this.endValue = endValue;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setOnEnd(OnEndListener onEnd) {
        this.onEnd = onEnd;
    }

    public void start() {
        // startValue and endValue are read when start runs; later setter calls change only the
        // next count and the end report.
        animateCount(startValue, endValue, new OnCountAnimListener() {
            @Override
            public void onCountUpdate(float current) {
                if (onEnd != null) {
                    // The fraction runs from 0 at the start value to 1 at the end value; for
                    // example, halfway through a count from 0 to 10 it is 0.5 while current is
                    // 5.0.
                    onEnd.onUpdate(current, animator.getAnimatedFraction());
                }
            }

            @Override
            public void onCountRange(float start, float end) {
            }
        });
        // Added after animateCount has already started the animator, which still reaches it. It
        // also fires when the animator is cancelled, as a new start does.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onEnd != null) {
                    // Reports the endValue field, not the value actually reached.
                    onEnd.onEnd(endValue);
                }
            }
        });
    }
}
