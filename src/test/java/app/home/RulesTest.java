/*
 * Pins the small rules under the home screen. Sizes are formatted in the largest unit that keeps
 * the number under 1024. Rubbish types come from a file's extension or its folder. The home
 * fragment switches to its danger state at exactly 100 MiB of rubbish, and it shows the best state
 * instead whenever the saved RUBBISH_BEST or MEMORY_BEST flag is set.
 */
package app.home;

import static app.TestSupport.*;
import static org.junit.Assert.*;

import app.cleaner.core.settings.SettingsManager;
import app.cleaner.core.util.SizeFormatter;
import app.cleaner.main.scan.CacheScanner;
import app.cleaner.main.scan.model.MemoryInfo;

import com.floatlock.app.util.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void sizesTakeTheLargestUnitUnder1024() {
        // The value 1023 stays in bytes. 1024 becomes 1.0 KB, 1536 * 1024 becomes 1.5 MB, and 2L
        // << 30 (2 GiB) becomes 2.0 GB.
        assertEquals("1023.0 B", SizeFormatter.format(1023).toString());
        assertEquals("1.0 KB", SizeFormatter.format(1024).toString());
        assertEquals("1.5 MB", SizeFormatter.format(1536 * 1024).toString());
        assertEquals("2.0 GB", SizeFormatter.format(2L << 30).toString());
    }

    @Test
    public void rubbishTypesByNameAndFolder() {
        // The codes are 0 for apk, whatever the case of the extension; 1 for tmp; 2 for log; 3 for
        // anything under a folder named exactly "ads"; and -1 otherwise. "adsense" does not match
        // "ads".
        assertEquals(0, CacheScanner.typeOf(new File("/s/Download/Game.APK")));
        assertEquals(1, CacheScanner.typeOf(new File("/s/x/a.tmp")));
        assertEquals(2, CacheScanner.typeOf(new File("/s/x/run.log")));
        assertEquals(3, CacheScanner.typeOf(new File("/s/app/ads/banner.png")));
        assertEquals(-1, CacheScanner.typeOf(new File("/s/adsense/banner.png")));
        assertEquals(-1, CacheScanner.typeOf(new File("/s/x/song.mp3")));
    }

    @Test
    public void dangerThemeFrom100MiBAndTheBestStateWins() throws Exception {
        HomeFragment home = (HomeFragment) startHome().getSupportFragmentManager().findFragmentById(android.R.id.content);
        // One byte under 100 MiB still leaves cleaning ready; the next call, at exactly 100 MiB,
        // turns it off.
        home.refreshRubbishTotal(100 * 1024 * 1024 - 1);
        idleFor(1500);
        assertTrue(home.cleanReady);
        home.refreshRubbishTotal(100 * 1024 * 1024);
        idleFor(1500);
        assertFalse(home.cleanReady);
        assertEquals("100.0", home.tvRubbishSize.getText().toString());
        assertEquals("MB", home.tvRubbishSizeLabel.getText().toString());

        PrefUtils.putBoolean(app(), SettingsManager.RUBBISH_BEST, true);
        // With RUBBISH_BEST saved, even 200 MiB shows "Good", cleaning is ready, and no idling is
        // needed.
        home.refreshRubbishTotal(200 * 1024 * 1024);
        assertEquals("Good", home.tvRubbishSize.getText().toString());
        assertTrue(home.cleanReady);

        PrefUtils.putBoolean(app(), SettingsManager.MEMORY_BEST, true);
        home.refreshMemory(new MemoryInfo(4096, 1024));
        // With MEMORY_BEST saved, the memory bar is expected at 23 for these values.
        assertEquals(23, home.pbUsedMemory.getProgress());
    }
}
