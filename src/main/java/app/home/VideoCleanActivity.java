/*
 * Lists the storage's video files by name and formatted size, with a count and total line above.
 * BaseActivity runs ItemListPresenter, which fills the list and removes rows. A second
 * StatsPresenter, made and started in initView, fills the stats line. initData reloads both.
 */
package app.home;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.airpandroidog.cleanquctsor.R;

import app.cleaner.core.util.SizeFormatter;
import app.files.cleaner.model.MediaItem;
import app.ui.presenter.ItemListPresenter;
import app.ui.presenter.StatsPresenter;
import app.ui.view.ItemListView;
import app.ui.view.StatsView;

import java.util.ArrayList;

/**
 * The video files of the storage with their count and total size. ItemListPresenter fills the list
 * and StatsPresenter the count and size.
 */
public class VideoCleanActivity extends BaseActivity<ItemListPresenter, ItemListView> implements ItemListView, StatsView, View.OnClickListener {
    @BindView(R.id.list_header)
    public HeaderView headerView;
    @BindView(R.id.tv_list_stats)
    public TextView tvStats;
    @BindView(R.id.lv_items)
    public ListView lvItems;
    /**
     * Made here rather than by BaseActivity, which runs only the presenter from initPresenter; it
     * gets the same attachView and onCreate order.
     */
    public StatsPresenter statsPresenter;
    public RowAdapter<MediaItem> adapter;

    @Override
    public int initLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public ItemListPresenter initPresenter() {
        return new ItemListPresenter(this);
    }

    @Override
    public void initView() {
        headerView.setTitle(R.string.my_video, this);
        statsPresenter = new StatsPresenter(this);
        statsPresenter.attachView(this);
        statsPresenter.onCreate();
        // Starts empty so setData can fill it in place.
        adapter = new RowAdapter<MediaItem>(this, new ArrayList<MediaItem>()) {
            @Override
            public void bind(MediaItem item, ImageView icon, TextView name, TextView info) {
                name.setText(item.getName());
                info.setText(SizeFormatter.format(item.getSize()).toString());
            }
        };
        lvItems.setAdapter(adapter);
    }

    @Override
    public void initData() {
        mPresenter.reload();
        // Both reloads run after initView, so both the adapter and statsPresenter exist by then.
        statsPresenter.reload();
    }

    @Override
    public void setData(ArrayList<MediaItem> mediaItems) {
        // Clearing first replaces the rows instead of adding to them.
        adapter.clear();
        adapter.addAll(mediaItems);
    }

    @Override
    public void removeItem(String path) {
        // Scans for the first row with the given path and removes only that one. Returning right
        // away keeps the loop off the indices that shift after a removal.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).getPath().equals(path)) {
                adapter.remove(adapter.getItem(i));
                return;
            }
        }
    }

    @Override
    public void showStats(String mediaCount, String mediaTotal) {
        // The stats line is made visible only once counts arrive.
        tvStats.setVisibility(View.VISIBLE);
        // The two strings fill the two placeholders of video_stats in order: count first, then
        // total size.
        tvStats.setText(getString(R.string.video_stats, mediaCount, mediaTotal));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.header_left) {
            finish();
        }
    }

    @Override
    public Activity getActivity() {
        // Lets the presenters reach the activity through their view interfaces.
        return this;
    }
}
