/*
 * Covers the short video screen. The test opens it from the fourth home tile and plays its scan
 * animation to the end on a paused frame clock. It checks that only videos under Android/data are
 * counted. A tap on clear deletes them at once, the shown size counts down to zero, and the screen
 * finishes into the result screen. With no such videos, the result screen opens with a message
 * saying none were found.
 */
package app.home;

import static app.TestSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import com.airpandroidog.cleanquctsor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.time.Duration;

/**
 * Robolectric instruments the animation library's classes, so its animation code runs under the
 * test clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.airbnb.lottie")
public class ShortVideoTest {

    /** Opens the short video screen from its home tile and plays its animation to the end. */
    private ShortVideoActivity scan() throws Exception {
        MainActivity home = startHome();
        HomeFragment fragment = (HomeFragment) home.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("Short video", fragment.tvBaseFun4.getText().toString());
        tap(fragment.tvBaseFun4);
        ShortVideoActivity screen = open(home, ShortVideoActivity.class);
        // The animation's composition loads after the screen starts, so frames are paused only
        // once it is there.
        waitUntil(() -> screen.lottieAnimationView.getComposition() != null);
        // With frames paused and one every 16 ms, frames advance only as idleFor moves the clock;
        // 3000 ms of idling plays the animation through.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        idleFor(3000);
        return screen;
    }

    private String resultMessage(ShortVideoActivity screen) {
        ResultActivity result = open(screen, ResultActivity.class);
        // The result screen must carry the short video title in both cases.
        assertEquals("Short video", ((TextView) result.findViewById(R.id.header_title)).getText().toString());
        return ((TextView) result.findViewById(R.id.tv_result_message)).getText().toString();
    }

    @Test
    public void sizeShowsAndCleanDeletesAndOpensTheResult() throws Exception {
        // The two files under Android/data count and the one in Movies does not, so the total is
        // 1024 + 2048 = 3072 bytes, shown as 3.0 KB.
        File a = write("Android/data/com.video.app/cache/a.mp4", 1024);
        File b = write("Android/data/com.other.app/files/b.webm", 2048);
        File kept = write("Movies/c.mp4", 4096);
        ShortVideoActivity screen = scan();
        assertEquals(View.VISIBLE, screen.llShortvideo.getVisibility());
        assertEquals("3.0", screen.tvShortvideoSize.getText().toString());
        assertEquals("KB", screen.tvShortvideoSizeUnit.getText().toString());

        tap(screen.tvShortvideoClear);
        // The files are gone right after the tap, before the countdown shown on screen ends.
        assertFalse(a.exists() || b.exists());
        assertTrue(kept.exists());
        // The countdown takes a second; frames run while the clock moves on in steps.
        for (int i = 0; i < 10 && !screen.isFinishing(); i++) {
            idleFor(200);
        }
        assertEquals("0.0", screen.tvShortvideoSize.getText().toString());
        assertTrue(screen.isFinishing());
        assertEquals("Space freed", resultMessage(screen));
    }

    @Test
    public void noShortVideosOpensTheResultWithNoData() throws Exception {
        write("Movies/c.mp4", 4096);
        ShortVideoActivity screen = scan();
        assertEquals("No short videos found", resultMessage(screen));
    }
}
