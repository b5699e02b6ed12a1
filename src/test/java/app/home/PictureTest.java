/*
 * Covers the picture cleaner. The test writes images into two folders plus one text file, checks
 * that the folder list groups only images, and opens the DCIM folder's grid from its row. In the
 * grid it opens one picture's detail, selects all, deletes through the confirm dialog, and checks
 * that the files and the delete label are cleared. A second case points the grid at a folder that
 * does not exist and expects an empty adapter.
 */
package app.home;

import static app.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;

import app.files.cleaner.model.PictureFolder;

import com.airpandroidog.cleanquctsor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PictureTest {

    @Test
    public void foldersGridSelectAllDeleteAndDetail() throws Exception {
        File a = write("DCIM/a.jpg", 100);
        File b = write("DCIM/b.png", 100);
        // A text file is not a picture, so the DCIM count stays at 2.
        write("DCIM/notes.txt", 10);
        write("Pictures/Screens/c.gif", 100);
        MainActivity home = startHome();
        tap(home.findViewById(R.id.tv_home_fun_pic));
        PicCleanActivity folders = open(home, PicCleanActivity.class);
        waitUntil(() -> folders.lvItems.getAdapter() != null);
        assertEquals(2, folders.folders.size());
        // The test does not fix the order of the folders, so DCIM is picked out by name.
        PictureFolder dcim = folders.folders.get(0).name.equals("DCIM") ? folders.folders.get(0) : folders.folders.get(1);
        assertEquals(2, dcim.count);

        // Clicking with a null view still runs the list's item listener at DCIM's index.
        folders.lvItems.performItemClick(null, folders.folders.indexOf(dcim), 0);
        Intent intent = opened(folders, PictureListActivity.class);
        assertEquals(a.getParent(), intent.getStringExtra("dirPath"));
        // Robolectric does not launch started activities, so the grid is built by hand from the
        // captured intent.
        PictureListActivity grid = org.robolectric.Robolectric.buildActivity(PictureListActivity.class, intent).setup().get();
        waitUntil(() -> grid.adapter != null);
        assertEquals(2, grid.adapter.getCount());

        grid.mGridView.performItemClick(null, 1, 0);
        assertEquals(grid.adapter.getItem(1).getPath(),
                opened(grid, PictureDetailActivity.class).getStringExtra("detailShowPath"));

        tap(grid.mSelectAll);
        // The label carries the selected count; after the deletion it goes back to plain "Delete".
        assertEquals("Delete( 2 )", grid.tvDelete.getText().toString());
        tap(grid.tvDelete);
        confirmDialog();
        waitUntil(() -> grid.adapter.getCount() == 0);
        assertFalse(a.exists() || b.exists());
        assertEquals("Delete", grid.tvDelete.getText().toString());
    }

    @Test
    public void aMissingFolderShowsNoPictures() throws Exception {
        Intent intent = new Intent().putExtra("dirName", "Gone")
                .putExtra("dirPath", new File(android.os.Environment.getExternalStorageDirectory(), "Gone").getPath());
        PictureListActivity grid = org.robolectric.Robolectric.buildActivity(PictureListActivity.class, intent).setup().get();
        waitUntil(() -> grid.adapter != null);
        assertEquals(0, grid.adapter.getCount());
    }
}
