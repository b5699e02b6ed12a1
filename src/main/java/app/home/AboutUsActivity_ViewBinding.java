/*
 * Binds an AboutUsActivity to the views in its layout and later unbinds it. The constructor looks
 * up the header and version views and stores them in the activity's fields. It then finds the two
 * link views and sends their clicks to the activity's onViewClicked. It keeps those two views and
 * the activity so that unbind can clear the listeners and fields. unbind may run only once per
 * binding: a second call throws.
 */
package app.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airpandroidog.cleanquctsor.R;

public class AboutUsActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is what lets a second unbind detect the repeat and throw.
     */
    public AboutUsActivity target;
    public View viewPrivacyPolicy;
    public View viewTermOfUse;

    @UiThread
    public AboutUsActivity_ViewBinding(AboutUsActivity aboutUsActivity) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set when this runs, or the required lookups fail.
        this(aboutUsActivity, aboutUsActivity.getWindow().getDecorView());
    }

    @UiThread
    public AboutUsActivity_ViewBinding(final AboutUsActivity aboutUsActivity, View view) {
        this.target = aboutUsActivity;
        aboutUsActivity.headerView = Utils.findRequiredViewAsType(view, R.id.about_us_header, "field 'headerView'", HeaderView.class);
        aboutUsActivity.aboutUsVersion = Utils.findRequiredViewAsType(view, R.id.about_us_version, "field 'aboutUsVersion'", TextView.class);
        // Both link views share one handler; the activity tells them apart by the View it
        // receives.
        View termOfUse = Utils.findRequiredView(view, R.id.term_of_use, "method 'onViewClicked'");
        this.viewTermOfUse = termOfUse;
        termOfUse.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                aboutUsActivity.onViewClicked(v);
            }
        });
        View privacyPolicy = Utils.findRequiredView(view, R.id.privacy_policy, "method 'onViewClicked'");
        this.viewPrivacyPolicy = privacyPolicy;
        privacyPolicy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                aboutUsActivity.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutUsActivity aboutUsActivity = this.target;
        if (aboutUsActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        aboutUsActivity.headerView = null;
        aboutUsActivity.aboutUsVersion = null;
        // Listeners are removed before the fields are dropped, so the views stop holding the
        // anonymous listeners, which reference the activity.
        this.viewTermOfUse.setOnClickListener(null);
        this.viewTermOfUse = null;
        this.viewPrivacyPolicy.setOnClickListener(null);
        this.viewPrivacyPolicy = null;
    }
}
