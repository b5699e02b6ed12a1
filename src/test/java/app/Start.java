/*
 * Runs the app's home screen inside Robolectric as a one-off render. Optional files are staged
 * first, and permissions are granted before the activity is created. The main looper is then
 * driven until the scan manager is idle. Finally the view tree is dumped as text and drawn to an
 * image.
 */
package app;

import static app.TestSupport.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cleaner.main.scan.ScanManager;
import app.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The start, run by the README's command: copies the files of the folder named by -Dfolder into the
 * emulated storage, starts MainActivity with the permissions granted, lets the scan finish, prints
 * the texts on the screen and writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class Start {
    @Test
    public void run() throws Exception {
        String folder = System.getProperty("folder");
        // Without -Dfolder, the storage stays empty.
        if (folder != null) {
            Path from = Paths.get(folder);
            try (java.util.stream.Stream<Path> paths = Files.walk(from)) {
                for (Path path : (Iterable<Path>) paths.filter(Files::isRegularFile)::iterator) {
                    // The path relative to the folder is kept, so folder/Music/a.mp3 lands at
                    // Music/a.mp3 on the storage.
                    File to = new File(android.os.Environment.getExternalStorageDirectory(), from.relativize(path).toString());
                    to.getParentFile().mkdirs();
                    // Files.copy does not overwrite, so a file already at the target stops the
                    // run.
                    Files.copy(path, to.toPath());
                }
            }
        }
        grantPermissions();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        waitUntil(() -> !ScanManager.getInstance(app()).isScanning());
        // Runs tasks due within two more seconds of main looper time after the scan ends.
        idleFor(2000);
        View root = activity.getWindow().getDecorView();
        print(root);
        // The bitmap takes the decor view's laid-out size, which the w360dp-h740dp qualifier sets.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // A hidden view ends the walk for its whole subtree. Visible texts print depth first, in
        // child order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
