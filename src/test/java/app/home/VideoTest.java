/*
 * Checks the video cleaner. It lists only video files from the scanned folders and shows their
 * count and total size, and it reacts to item events posted on the shared EventBus. An "open"
 * event leaves the list as it is, while a "remove" event drops the row with that path as soon as
 * the event is posted.
 */
package app.home;

import static app.TestSupport.*;
import static org.junit.Assert.*;

import app.files.cleaner.bus.EventBus;
import app.files.cleaner.bus.event.ItemEvent;

import com.airpandroidog.cleanquctsor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Test
    public void videosWithCountAndTotalAndRemoveEvent() throws Exception {
        File a = write("Movies/a.mp4", 1024);
        write("DCIM/b.3gp", 1024);
        write("Download/c.mkv", 1024);
        // An mp3 is not a video, so the list holds 3 files and 3 * 1024 bytes shows as 3.0 KB.
        write("Download/d.mp3", 1024);
        MainActivity home = startHome();
        tap(home.findViewById(R.id.tv_home_fun_video));
        VideoCleanActivity videos = open(home, VideoCleanActivity.class);
        // Both the rows and the stats text are awaited, since the two must be filled before the
        // assertion.
        waitUntil(() -> videos.adapter.getCount() == 3 && videos.tvStats.getText().length() > 0);
        assertEquals("3 videos, 3.0 KB", videos.tvStats.getText().toString());

        // An "open" event must not change the list.
        EventBus.getInstance().post(new ItemEvent("open", a.getPath()));
        assertEquals(3, videos.adapter.getCount());
        EventBus.getInstance().post(new ItemEvent("remove", a.getPath()));
        // The count is asserted straight after the post, so the removal happens within the post
        // call itself.
        assertEquals(2, videos.adapter.getCount());
        for (int i = 0; i < 2; i++) {
            assertNotEquals(a.getPath(), videos.adapter.getItem(i).getPath());
        }
    }
}
