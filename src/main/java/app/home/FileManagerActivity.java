/*
 * Lists the storage's files through an AudioAdapter filled by FilePresenter. The delete button is
 * enabled once some rows are selected. Deleting asks for confirmation, shows a spinner and hands
 * the selected paths to the presenter. When the presenter reports the removed paths, the spinner
 * hides and those rows go.
 */
package app.home;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.airpandroidog.cleanquctsor.R;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import app.files.cleaner.bus.event.ButtonVisibility;
import app.files.cleaner.model.FileItem;
import app.ui.presenter.FilePresenter;
import app.ui.view.FileView;
import cleaner.main.core.ui.media.adapter.AudioAdapter;

import java.util.HashSet;
import java.util.List;

/**
 * The files of the storage, largest first, for selection and deletion. A tap on a row opens the
 * file.
 */
public class FileManagerActivity extends BaseActivity<FilePresenter, FileView> implements FileView, View.OnClickListener, GroupedRecyclerViewAdapter.OnChildClickListener {
    @BindView(R.id.file_manager_header)
    public HeaderView headerView;
    @BindView(R.id.rv_files)
    public RecyclerView rvFiles;
    @BindView(R.id.delete)
    public TextView mDelete;
    @BindView(R.id.pb_junk)
    public JunkProgressBar pbJunk;
    public AudioAdapter adapter;

    @Override
    public int initLayoutId() {
        return R.layout.activity_file_manager;
    }

    @Override
    public FilePresenter initPresenter() {
        return new FilePresenter(this);
    }

    @Override
    public void initView() {
        // The activity is the back button's listener; onClick below finishes only for header_left.
        headerView.setTitle(R.string.file_manager, this);
        rvFiles.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AudioAdapter(this);
        adapter.setOnChildClickListener(this);
        rvFiles.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Runs last in BaseActivity.onCreate, after the adapter exists to receive the presenter's
        // data.
        mPresenter.loadFiles();
    }

    @Override
    public void setAdapterData(List<FileItem> items) {
        adapter.setData(items);
    }

    @Override
    public void setShowButtonView(ButtonVisibility visibility) {
        // Enabled when some or all rows are selected; with none selected the button is greyed and
        // ignores taps.
        boolean selected = visibility.isPartSelected() || visibility.isAllSelected();
        mDelete.setBackgroundResource(selected ? R.drawable.default_button_press_color : R.drawable.default_button_normal_color);
        mDelete.setEnabled(selected);
    }

    @Override
    public void removeSucessUpdate(HashSet<String> items) {
        // Hides the spinner shown by the confirm click, then drops the deleted paths from the
        // list.
        pbJunk.setVisibility(View.GONE);
        adapter.removeItems(items);
    }

    @OnClick(R.id.delete)
    public void onViewClicked() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.are_you_sure))
                .setContentText(getString(R.string.recover_this_file))
                .setCancelText(getString(R.string.cancel_it))
                .setConfirmText(getString(R.string.delete_it))
                .showCancelButton(true)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // The dialog closes first; the spinner then stays until removeSucessUpdate
                        // hides it.
                        sweetAlertDialog.dismiss();
                        pbJunk.setVisibility(View.VISIBLE);
                        mPresenter.deleteFiles(adapter.getSelectedPaths());
                    }
                })
                .show();
    }

    @Override
    public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
        // The row's item is taken from the adapter's items at childPosition, and its path is
        // passed to the presenter to open.
        mPresenter.openFile(this.adapter.getItems().get(childPosition).getPath());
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
