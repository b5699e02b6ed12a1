/*
 * Shows the pictures of one directory in a grid, supports select-all and deleting the selection,
 * and opens a detail screen on tap. DirectoryPresenter loads the images and delivers them to
 * setAdapterDataShow, which builds a new PictureAdapter over them. The select-all checkbox drives
 * the adapter's selection and also follows it through the adapter's listener. Selection counts
 * reach setShowButtonView, which styles and labels the delete button. A confirmed delete passes
 * the selected paths to the presenter, and removeSucessUpdate removes the reported items and
 * resets the button.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.airpandroidog.cleanquctsor.R;

import app.files.cleaner.model.PictureItem;
import app.files.cleaner.bus.event.SelectionState;
import cleaner.main.core.ui.media.adapter.PictureAdapter;
import app.ui.presenter.DirectoryPresenter;
import app.ui.view.DirectoryView;

import java.util.HashSet;
import java.util.List;

public class PictureListActivity extends BaseActivity<DirectoryPresenter, DirectoryView> implements DirectoryView, View.OnClickListener, AdapterView.OnItemClickListener {

    public static final String TAG = PictureListActivity.class.getSimpleName();
    @BindView(R.id.pic_show_header)
    public HeaderView headerView;
    @BindView(R.id.gridview)
    public GridView mGridView;
    @BindView(R.id.select_all)
    public CheckBox mSelectAll;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;
    @BindView(R.id.pb_junk)
    public JunkProgressBar pbJunk;
    /**
     * Null until setAdapterDataShow runs; each call replaces it with a new adapter over the
     * delivered list.
     */
    public PictureAdapter adapter;

    @Override
    public void initData() {
        mPresenter.loadImages();
    }

    @Override
    public void initView() {
        // The title is the directory name the caller passes under the extra "dirName".
        headerView.setup(getIntent().getStringExtra("dirName"), this);
        // Delete starts out not clickable until setShowButtonView reports a non-zero selection.
        tvDelete.setClickable(false);
        mGridView.setOnItemClickListener(this);
    }

    @Override
    public void setAdapterDataShow(List<PictureItem> pictureItems) {
        adapter = new PictureAdapter(this, R.layout.acl_fabtd, pictureItems);
        // The adapter reports when its selection becomes all or not all, so the checkbox follows
        // selections made one item at a time.
        adapter.setOnSelectAllListener(new PictureAdapter.OnSelectAllListener() {
            @Override
            public void onSelectAllChanged(boolean isSelectAll) {
                mSelectAll.setChecked(isSelectAll);
            }
        });
        mGridView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.header_left) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, PictureDetailActivity.class);
        // The detail screen gets the tapped picture's path under "detailShowPath".
        intent.putExtra("detailShowPath", adapter.getItem(position).getPath());
        startActivityWithAnim(intent);
    }


    @OnClick({R.id.select_all, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_all:
                // By the time this handler runs the checkbox has already toggled, so its new state
                // decides between selecting and clearing every item.
                if (mSelectAll.isChecked()) {
                    adapter.selectAll();
                } else {
                    adapter.unselectAll();
                }
                // Redraws the grid so the cells show the new selection.
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete: {
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.are_you_sure))
                        .setContentText(getString(R.string.recover_this_file))
                        .setCancelText(getString(R.string.cancel_it))
                        .setConfirmText(getString(R.string.delete_it))
                        .showCancelButton(true)
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // The progress bar shown here stays visible until
                                // removeSucessUpdate hides it.
                                sweetAlertDialog.dismiss();
                                pbJunk.setVisibility(View.VISIBLE);
                                mPresenter.deleteFiles(adapter.getSelectedPaths());
                            }
                        })
                        .show();
                break;
            }

        }
    }

    @Override
    public int initLayoutId() {
        return R.layout.acl_fabqx;
    }

    @Override
    public DirectoryPresenter initPresenter() {
        return new DirectoryPresenter(this);
    }

    @Override
    public void setShowButtonView(SelectionState selection) {
        // Example: a count of 3 sets the label to the delete text followed by "( 3 )"; a count of
        // 0 falls back to the reset state.
        if (selection.getCount() != 0) {
            tvDelete.setClickable(true);
            tvDelete.setTextColor(getResources().getColor(R.color.common_white));
            tvDelete.setBackgroundResource(R.drawable.default_button_press_color);
            tvDelete.setText(this.getResources().getString(R.string.delete) + "( "
                    + selection.getCount() + " )");
        } else {
            resetDeleteButton();
        }
    }

    @Override
    public void removeSucessUpdate(HashSet<String> pictureItems) {
        pbJunk.setVisibility(View.GONE);
        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(getString(R.string.manager_delete))
                .setContentText(getString(R.string.imaginary_delete))
                .setConfirmText(getString(R.string.OK))
                .showCancelButton(false)
                .setCancelClickListener(null)
                .setConfirmClickListener(null)
                .show();
        adapter.removeItems(pictureItems);
        // The button is reset here at once, without waiting for a new selection report.
        resetDeleteButton();
    }

    private void resetDeleteButton() {
        tvDelete.setClickable(false);
        // Unlike the enabled state, which uses a drawable and white text, the reset state sets a
        // plain background colour and leaves the text colour as it was.
        tvDelete.setBackgroundColor(getResources().getColor(R.color.picture_image_select_color));
        tvDelete.setText(this.getResources().getString(R.string.delete));
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
