/*
 * Drives the float settings screen through its fragment. It checks the float switch's stored
 * value, the desk options that switch reveals, the overlay permission dialog and the lock switch's
 * stored value.
 */
package app.floatwindow.view;

import static app.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.view.View;

import com.floatlock.app.util.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class FloatDeskTest {

    private static FloatDeskFragment fragment(ActivityController<FloatDeskActivity> controller) {
        // The fragment is looked up in the activity's content container.
        return (FloatDeskFragment) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void floatSwitchWithAndWithoutOverlayPermission() {
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<FloatDeskActivity> controller = Robolectric.buildActivity(FloatDeskActivity.class).setup();
        FloatDeskFragment settings = fragment(controller);
        // The desk options start hidden, with the float switch off.
        assertEquals(View.GONE, settings.deskLayout.getVisibility());
        tap(settings.floatSwitch);
        assertTrue(PrefUtils.getBoolean(app(), "FLOAT_VIEW_SWITCH", false));
        assertEquals(View.VISIBLE, settings.deskLayout.getVisibility());
        tap(settings.floatSwitch);
        assertFalse(PrefUtils.getBoolean(app(), "FLOAT_VIEW_SWITCH", true));
        assertEquals(View.GONE, settings.deskLayout.getVisibility());

        ShadowSettings.setCanDrawOverlays(false);
        // With overlays refused, the tap leaves the switch off and asks through a dialog.
        // Confirming that dialog opens the system overlay settings.
        tap(settings.floatSwitch);
        assertFalse(settings.floatSwitch.isChecked());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        confirmDialog();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                shadowOf(controller.get()).getNextStartedActivity().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        // Pausing and resuming stands for coming back from those settings. With the permission now
        // given, the switch turns on and the stored value follows.
        controller.pause().resume();
        assertTrue(settings.floatSwitch.isChecked());
        assertTrue(PrefUtils.getBoolean(app(), "FLOAT_VIEW_SWITCH", false));
    }

    @Test
    public void lockSwitchKeepsItsValueAcrossARestart() {
        FloatDeskFragment settings = fragment(Robolectric.buildActivity(FloatDeskActivity.class).setup());
        // The lock switch starts on; one tap stores off, and a second activity reads that back.
        assertTrue(settings.lockSwitch.isChecked());
        tap(settings.lockSwitch);
        assertFalse(fragment(Robolectric.buildActivity(FloatDeskActivity.class).setup()).lockSwitch.isChecked());
    }
}
