/*
 * Shows the app's version name under a header whose back button closes the screen, and opens the
 * terms of use or the privacy policy in a viewer of web addresses.
 */
package app.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airpandroidog.cleanquctsor.R;

/**
 * The app's version and the ways to its terms of use and privacy policy. AboutUsActivity_ViewBinding
 * binds it.
 */
public class AboutUsActivity extends AnimatedActivity {
    public HeaderView headerView;
    public TextView aboutUsVersion;
    public Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        unbinder = ButterKnife.bind(this);
        headerView.setTitle(R.string.about_us, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        try {
            // versionName comes from the package manager's record of this package. If the lookup
            // throws, the version text stays as the layout set it.
            aboutUsVersion.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void onViewClicked(View view) {
        // Only the term_of_use id chooses the terms address; any other view id falls through to
        // the privacy policy.
        int address = view.getId() == R.id.term_of_use ? R.string.term_of_use_url : R.string.privacy_policy_url;
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(address))));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound in onCreate after the activity is torn down.
        unbinder.unbind();
    }
}
