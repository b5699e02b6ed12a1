/*
 * Checks what the home fragment shows after a scan: the rubbish total, the clean button state, and
 * the storage and memory bars. The Robolectric shadows for StatFs, the package manager and
 * ActivityManager supply fixed numbers for the bars. A second case starts without permissions and
 * checks that the fragment asks for them first and scans only once a full grant is passed back.
 */
package app.home;

import static app.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;

import app.cleaner.main.scan.ScanManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private HomeFragment start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private void waitForScan(HomeFragment home) throws InterruptedException {
        // Polls the shared ScanManager until it stops scanning, then idles 2000 ms more before the
        // views are read.
        waitUntil(() -> !ScanManager.getInstance(app()).isScanning());
        idleFor(2000);
    }

    @Test
    public void scanShowsTheTotalOfTheRubbishFiles() throws Exception {
        // Granted before start, so the fragment scans at once instead of requesting permissions as
        // in the second test.
        grantPermissions();
        write("Download/old.apk", 3000);
        write("tmp/a.tmp", 2000);
        write("logs/b.log", 1000);
        write("ads/banner.dat", 500);
        // An mp3 is not a rubbish type, so these 9000 bytes stay out of the total.
        write("Music/kept.mp3", 9000);
        // The package name matches the folder under Android/data that holds the cache log written
        // next.
        PackageInfo video = new PackageInfo();
        video.packageName = "com.example.video";
        video.applicationInfo = new ApplicationInfo();
        video.applicationInfo.packageName = video.packageName;
        shadowOf(app().getPackageManager()).installPackage(video);
        write("Android/data/com.example.video/cache/trace.log", 1000);
        // Of 1000 blocks, 250 are available. That gives 750 used, or 75 percent, and with the
        // shadow's 4096-byte blocks, 3,072,000 bytes, which is shown as 2.9 MB.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 250, 250);
        // Used memory is 4096 - 3072 = 1024 of 4096, so the bar shows 25 and the text shows 1.0
        // KB.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4096;
        memory.availMem = 3072;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        HomeFragment home = start();
        waitForScan(home);
        // 7500 bytes of rubbish files, the log in the app's cache counted once, and 1024 of used memory.
        assertEquals("8.3", home.tvRubbishSize.getText().toString());
        assertEquals("KB", home.tvRubbishSizeLabel.getText().toString());
        assertTrue(home.cleanReady);
        assertTrue(home.tvToClean.isEnabled());
        assertEquals(View.VISIBLE, home.layoutUsedStorage.getVisibility());
        assertEquals(75, home.pbUsedStorage.getProgress());
        assertEquals("2.9 MB", home.tvUsedStorage.getText().toString());
        assertEquals(25, home.pbUsedMemory.getProgress());
        assertEquals("1.0 KB", home.tvUsedMemory.getText().toString());
    }

    @Test
    public void withoutPermissionsItAsksAndAFullGrantRescans() throws Exception {
        write("a.log", 2048);
        HomeFragment home = start();
        // No scan has run yet, so the placeholder text stays and cleaning is not offered.
        assertEquals("Not scanned", home.tvRubbishSize.getText().toString());
        assertFalse(home.cleanReady);
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(
                shadowOf(home.getActivity()).getLastRequestedPermission().requestedPermissions));

        grantPermissions();
        // The fragment's own callback is called with three grants under the init request code,
        // which starts the scan. The 2048-byte log then shows as 2.0.
        home.onRequestPermissionsResult(home.REQUEST_CODE_INIT, PERMISSIONS, new int[]{
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitForScan(home);
        assertEquals("2.0", home.tvRubbishSize.getText().toString());
    }
}
