/*
 * Lists the storage's picture folders, each with a thumbnail of its cover, its name and its
 * picture count, in RowAdapter rows that FolderPresenter fills. A tap opens the folder's grid in
 * PictureListActivity, passing its path and name as extras.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.airpandroidog.cleanquctsor.R;

import app.files.cleaner.model.PictureFolder;
import app.ui.presenter.FolderPresenter;
import app.ui.view.FolderView;
import cleaner.main.core.ui.media.adapter.PictureAdapter;

import java.util.ArrayList;

/**
 * The folders of the storage that hold pictures, each with its cover and count. A tap opens the
 * folder's grid.
 */
public class PicCleanActivity extends BaseActivity<FolderPresenter, FolderView> implements FolderView, View.OnClickListener, AdapterView.OnItemClickListener {
    @BindView(R.id.list_header)
    public HeaderView headerView;
    @BindView(R.id.lv_items)
    public ListView lvItems;
    /**
     * Starts empty so a tap before the presenter answers finds no folder. It is replaced together
     * with the adapter, so list positions match row positions.
     */
    public ArrayList<PictureFolder> folders = new ArrayList<>();

    @Override
    public int initLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public FolderPresenter initPresenter() {
        return new FolderPresenter(this);
    }

    @Override
    public void initView() {
        headerView.setTitle(R.string.my_picture, this);
        // Only the listener is set here; the adapter arrives with the data.
        lvItems.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // Runs last in BaseActivity.onCreate, once the list and its listener are set up.
        mPresenter.loadFolders();
    }

    @Override
    public void setPictureFoldersAdapterData(ArrayList<PictureFolder> folders) {
        this.folders = folders;
        // A new adapter over the same list as the field, so onItemClick indexes exactly what is
        // shown.
        lvItems.setAdapter(new RowAdapter<PictureFolder>(this, folders) {
            @Override
            public void bind(PictureFolder folder, ImageView icon, TextView name, TextView info) {
                icon.setVisibility(View.VISIBLE);
                // The thumbnail is built from the cover path each time a row binds, including
                // recycled rows.
                icon.setImageBitmap(PictureAdapter.thumbnail(folder.coverPath));
                name.setText(folder.name);
                // Turned into text first, since an int passed to setText would be read as a string
                // resource id.
                info.setText(String.valueOf(folder.count));
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position maps straight into folders; for example, a tap on the third row opens
        // folders.get(2).
        PictureFolder folder = folders.get(position);
        Intent intent = new Intent(this, PictureListActivity.class);
        // Keys dirPath and dirName carry the folder to the grid screen.
        intent.putExtra("dirPath", folder.path);
        intent.putExtra("dirName", folder.name);
        startActivityWithAnim(intent);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.header_left) {
            finish();
        }
    }

    @Override
    public Activity getActivity() {
        // Lets the presenter reach the activity through its view interface.
        return this;
    }
}
