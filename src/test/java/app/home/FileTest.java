/*
 * Drives the file manager from the home screen. The test writes files of 10, 3000 and 500 bytes,
 * opens the screen from the first home tile, and expects the list to be sorted by size, largest
 * first. It then ticks the top row and deletes it through the confirm dialog, checking that the
 * file is gone from disk and the delete button is disabled again. Last, it taps the new top row
 * and checks that a view intent is started for that file.
 */
package app.home;

import static app.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.CheckBox;

import com.airpandroidog.cleanquctsor.R;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FileTest {

    @Test
    public void filesLargestFirstDeleteAndOpen() throws Exception {
        write("a/small.txt", 10);
        File big = write("b/big.bin", 3000);
        write("middle.pdf", 500);
        MainActivity home = startHome();
        HomeFragment fragment = (HomeFragment) home.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // findViewHolderForAdapterPosition returns null until the RecyclerView has laid out its
        // children, so each lookup here follows a layout call.
        layout(fragment.rvFun);
        tap(fragment.rvFun.findViewHolderForAdapterPosition(0).itemView);
        FileManagerActivity files = open(home, FileManagerActivity.class);
        // The list fills after the screen starts, so the count is polled rather than asserted at
        // once.
        waitUntil(() -> files.adapter.getItemCount() == 3);
        assertEquals("big.bin", files.adapter.getItems().get(0).getName());
        assertEquals("middle.pdf", files.adapter.getItems().get(1).getName());

        layout(files.rvFiles);
        tap(((BaseViewHolder) files.rvFiles.findViewHolderForAdapterPosition(0)).<CheckBox>get(R.id.cb_row_select));
        assertTrue(files.mDelete.isEnabled());
        tap(files.mDelete);
        confirmDialog();
        waitUntil(() -> files.adapter.getItemCount() == 2);
        assertFalse(big.exists());
        assertFalse(files.mDelete.isEnabled());

        // The deletion changed the rows, so they are laid out again. Position 0 is now middle.pdf,
        // because 500 bytes is more than the 10 of small.txt.
        layout(files.rvFiles);
        tap(files.rvFiles.findViewHolderForAdapterPosition(0).itemView);
        Intent view = org.robolectric.Shadows.shadowOf(files).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().toString().endsWith("middle.pdf"));
    }
}
