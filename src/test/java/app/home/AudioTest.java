/*
 * Follows the audio screen from the home screen through selection, confirmed deletion and opening
 * a file. It also checks that granting storage permission after the first load makes the screen
 * list the files again.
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
public class AudioTest {

    private void check(AudioCleanActivity audio, int position) {
        // This works only after layout, which is what creates the row holders.
        BaseViewHolder row = (BaseViewHolder) audio.mRecycView.findViewHolderForAdapterPosition(position);
        tap(row.<CheckBox>get(R.id.cb_row_select));
    }

    @Test
    public void listDeleteAfterConfirmAndOpen() throws Exception {
        File a = write("Music/a.mp3", 100);
        File b = write("Music/b.wav", 200);
        File c = write("Record/c.amr", 300);
        // The picture is not audio, so the list expects only the three other files.
        write("Music/cover.jpg", 50);
        MainActivity home = startHome();
        tap(home.findViewById(R.id.tv_home_fun_voice));
        AudioCleanActivity audio = open(home, AudioCleanActivity.class);
        waitUntil(() -> audio.adapter.getItemCount() == 3);
        assertFalse(audio.mDelete.isEnabled());

        layout(audio.mRecycView);
        // Which files rows 0 and 1 hold depends on the list's order, so the check below counts
        // survivors instead of naming them.
        check(audio, 0);
        check(audio, 1);
        assertTrue(audio.mDelete.isEnabled());
        tap(audio.mDelete);
        confirmDialog();
        waitUntil(() -> audio.adapter.getItemCount() == 1);
        assertEquals(1, (a.exists() ? 1 : 0) + (b.exists() ? 1 : 0) + (c.exists() ? 1 : 0));
        // The row left must be the file that still exists.
        String left = audio.adapter.getItems().get(0).getPath();
        assertTrue(new File(left).exists());

        layout(audio.mRecycView);
        // Tapping a row, not its check box, opens the file in an ACTION_VIEW intent whose data
        // ends with the file's name.
        tap(audio.mRecycView.findViewHolderForAdapterPosition(0).itemView);
        Intent view = org.robolectric.Shadows.shadowOf(audio).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().toString().endsWith(new File(left).getName()));
    }

    @Test
    public void aGrantAfterTheFirstLoadListsTheFilesAgain() throws Exception {
        write("Music/a.mp3", 100);
        AudioCleanActivity audio = org.robolectric.Robolectric.buildActivity(AudioCleanActivity.class).setup().get();
        waitUntil(() -> audio.adapter.getItemCount() == 1);
        write("Music/b.mp3", 100);
        grantPermissions();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request =
                org.robolectric.Shadows.shadowOf(audio).getLastRequestedPermission();
        // Both permissions are reported granted, 0 each, which makes the screen reload and find
        // b.mp3 too.
        audio.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        waitUntil(() -> audio.adapter.getItemCount() == 2);
    }
}
