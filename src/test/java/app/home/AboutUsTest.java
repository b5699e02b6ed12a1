/*
 * Checks the about screen's version and title texts, the two links that open their URLs from
 * string resources, and the back button that finishes it.
 */
package app.home;

import static app.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.airpandroidog.cleanquctsor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    @Test
    public void versionAndTheTermsAndPrivacyPages() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("1.0", about.aboutUsVersion.getText().toString());
        assertEquals("About us", about.headerView.titleView.getText().toString());

        tap(about.findViewById(R.id.privacy_policy));
        // Each link opens an ACTION_VIEW intent whose data is the URL from the matching string
        // resource.
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(about.getString(R.string.privacy_policy_url), privacy.getDataString());
        tap(about.findViewById(R.id.term_of_use));
        assertEquals(about.getString(R.string.term_of_use_url), shadowOf(about).getNextStartedActivity().getDataString());

        // The header's left view acts as the back button.
        tap(about.headerView.leftView);
        assertTrue(about.isFinishing());
    }
}
