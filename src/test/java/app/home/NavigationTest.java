/*
 * Checks that each home entry point opens its screen: the speed-up tile, the two rows of the
 * function list, the voice, picture and video tiles, and the clean button. It also covers a start
 * intent carrying a "param" extra, which opens the rubbish cleaner after a delay and passes its
 * extras on. Last, it checks that a tap made without permissions requests them under the tile's
 * own code and that the grant opens the screen.
 */
package app.home;

import static app.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import app.widget.home.fun.holder.FunViewHolder;

import com.airpandroidog.cleanquctsor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * A null intent gives a plain launch; the delayed-open test passes its extras here.
     */
    private HomeFragment start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void tilesRowsAndButtonsOpenTheirScreens() {
        grantPermissions();
        HomeFragment home = start(null);
        MainActivity activity = (MainActivity) home.getActivity();

        assertEquals("Speed up", home.tvBaseFun1.getText().toString());
        tap(home.tvBaseFun1);
        Intent intent = opened(activity, MemoryBoostActivity.class);
        // The default given is true, so the assertion passes only if the extra is set, and set to
        // false.
        assertFalse(intent.getBooleanExtra(HomeFragment.EXTRA_IS_AUTO_CLEAN, true));

        layout(home.rvFun);
        FunViewHolder first = (FunViewHolder) home.rvFun.findViewHolderForAdapterPosition(0);
        FunViewHolder last = (FunViewHolder) home.rvFun.findViewHolderForAdapterPosition(1);
        assertEquals("File manager", first.tvName.getText().toString());
        // Only the row above another one shows a divider; the last row has it hidden.
        assertEquals(View.VISIBLE, first.divider.getVisibility());
        assertEquals(View.GONE, last.divider.getVisibility());
        tap(first.itemView);
        opened(activity, FileManagerActivity.class);
        tap(last.itemView);
        opened(activity, StorageCleanActivity.class);

        // These tiles are looked up by id on the activity, not through fields of the fragment.
        tap(activity.findViewById(R.id.tv_home_fun_voice));
        opened(activity, AudioCleanActivity.class);
        tap(activity.findViewById(R.id.tv_home_fun_pic));
        opened(activity, PicCleanActivity.class);
        tap(activity.findViewById(R.id.tv_home_fun_video));
        opened(activity, VideoCleanActivity.class);
        tap(home.tvToClean);
        opened(activity, RubbishCleanActivity.class);
    }

    @Test
    public void paramExtraOpensItsScreenAfter200Ms() {
        grantPermissions();
        Intent start = new Intent().putExtra("param", "NOTICE_TURN_CLEAN_RUBBISH")
                .putExtra("where", "notice").putExtra("extra_rubbish_size", "12 MB");
        // Animations drawn at start would move the clock on.
        ShadowChoreographer.setPaused(true);
        HomeFragment home = start(start);
        // Nothing has started at 100 ms, but something has by 250 ms, which brackets the 200 ms
        // delay the test name states.
        idleFor(100);
        assertNull(shadowOf(home.getActivity()).peekNextStartedActivity());
        idleFor(150);
        Intent intent = opened(home.getActivity(), RubbishCleanActivity.class);
        // The size passes through under its own key, "where" comes back under EXTRA_WHERE_ENTER,
        // and auto clean must be set true, since the default given here is false.
        assertEquals("12 MB", intent.getStringExtra("extra_rubbish_size"));
        assertEquals("notice", intent.getStringExtra(HomeFragment.EXTRA_WHERE_ENTER));
        assertTrue(intent.getBooleanExtra(HomeFragment.EXTRA_IS_AUTO_CLEAN, false));
    }

    @Test
    public void withoutPermissionsATapAsksAndTheGrantOpens() {
        HomeFragment home = start(null);
        tap(home.tvBaseFun4);
        // A request made from a support-library fragment carries the fragment's index in the upper
        // bits of the request code, so only the low 16 bits are compared.
        assertEquals(home.REQUEST_CODE_SHORT_VIDEO, shadowOf(home.getActivity()).getLastRequestedPermission().requestCode & 0xffff);

        grantPermissions();
        int granted = PackageManager.PERMISSION_GRANTED;
        // Calling the fragment's callback with the short video code and three grants must open
        // that screen directly.
        home.onRequestPermissionsResult(home.REQUEST_CODE_SHORT_VIDEO, PERMISSIONS, new int[]{granted, granted, granted});
        opened(home.getActivity(), ShortVideoActivity.class);
    }
}
