/*
 * Lists audio files in a grouped RecyclerView, lets the user select and delete them, and opens a
 * file on tap. UpdatePresenter loads the items and hands them back through setAdapterData, which
 * replaces the adapter's data and replays a slide-in animation. Selection changes arrive in
 * setShowButtonView, which enables or disables the delete button. A confirmed delete shows a
 * progress bar and passes the adapter's selected paths to the presenter. removeSucessUpdate then
 * hides the bar, shows a success dialog and removes the reported items. Leaving by back posts a
 * RefreshEvent on the app's bus.
 */
package app.home;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.airpandroidog.cleanquctsor.R;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import app.files.cleaner.model.AudioItem;
import app.files.cleaner.bus.EventBus;
import app.files.cleaner.bus.event.ButtonVisibility;
import app.cleaner.core.util.PermissionUtil;
import cleaner.main.core.event.message.RefreshEvent;
import cleaner.main.core.ui.media.adapter.AudioAdapter;
import app.ui.presenter.UpdatePresenter;
import app.ui.view.UpdateView;

import java.util.ArrayList;
import java.util.HashSet;

public class AudioCleanActivity extends BaseActivity<UpdatePresenter, UpdateView> implements UpdateView, View.OnClickListener, GroupedRecyclerViewAdapter.OnChildClickListener {

    @BindView(R.id.m_recyc_view)
    public RecyclerView mRecycView;
    @BindView(R.id.audio_manager_header)
    public HeaderView headerView;
    @BindView(R.id.delete)
    public TextView mDelete;
    @BindView(R.id.pb_junk)
    public JunkProgressBar pbJunk;
    public Animation enterAnimation, exitAnimation;
    public AudioAdapter adapter;
    public boolean exitRequested;

    @Override
    public void initData() {
        mPresenter.loadUpdates();
        afterInit();
    }

    private void afterInit() {

    }

    @Override
    public void initView() {
        // requestPermissions returns at once, so setup continues without waiting for the user's
        // answer; onRequestPermissionsResult loads the files again once it is a grant.
        requestStoragePermission();
        headerView.setup(getResources().getString(R.string.my_audio), this);
        enterAnimation = AnimationUtils.loadAnimation(this, R.anim.popup_window_enter);
        exitAnimation = AnimationUtils.loadAnimation(this, R.anim.popup_window_exit);
        mRecycView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AudioAdapter(this);
        // Taps on child rows come back to onChildClick on this activity.
        adapter.setOnChildClickListener(this);
        mRecycView.setAdapter(adapter);
    }

    @Override
    public void setAdapterData(ArrayList<AudioItem> audioItemLists) {
        adapter.setData(audioItemLists);
        runLayoutAnimation();
    }

    @Override
    public void setShowButtonView(ButtonVisibility visibility) {
        // Either flag enables the button; with neither set it gets the normal background and is
        // disabled.
        if (visibility.isPartSelected() || visibility.isAllSelected()) {
            mDelete.setBackgroundResource(R.drawable.default_button_press_color);
            mDelete.setEnabled(true);
        } else if (!visibility.isPartSelected() && !visibility.isAllSelected()) {
            mDelete.setBackgroundResource(R.drawable.default_button_normal_color);
            mDelete.setEnabled(false);
        }
    }

    @Override
    public void removeSucessUpdate(HashSet<String> audioItems) {
        pbJunk.setVisibility(View.GONE);
        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(getString(R.string.manager_delete))
                .setContentText(getString(R.string.imaginary_delete))
                .setConfirmText(getString(R.string.OK))
                .showCancelButton(false)
                .setCancelClickListener(null)
                .setConfirmClickListener(null)
                .show();
        // The set handed back by the presenter decides which rows the adapter drops.
        adapter.removeItems(audioItems);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted on every back press, whether or not anything was deleted here.
        EventBus.getInstance().post(new RefreshEvent());
        exitRequested = true;
        onExit();
        finish();
    }

    private void onExit() {
    }

    private void requestStoragePermission() {
        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        // Held permissions are not asked for again, so the first load is not followed by a second.
        if (PermissionUtil.hasPermissions(this, permissions)) {
            return;
        }
        // Request code 1001 is the value onRequestPermissionsResult checks for.
        ActivityCompat.requestPermissions(
                this,
                permissions,
                1001
        );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the held state of the requested permissions again instead of reading
        // grantResults; a denial leaves the list unchanged.
        if (requestCode == 1001 && PermissionUtil.hasPermissions(this, permissions)) {
            mPresenter.loadUpdates();
        }
    }

    @Override
    public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
        // Only childPosition is used to pick the item from the adapter's item list; groupPosition
        // is not read.
        mPresenter.openFile(this.adapter.getItems().get(childPosition).getPath());
    }

    @Override
    public void onClick(View view) {
        // The header sends its clicks here because initView passed this activity to
        // headerView.setup; only its left control is handled, as back.
        if (view.getId() == R.id.header_left) {
            onBackPressed();
        }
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
                        // The dialog closes and the progress bar appears before deletion starts;
                        // removeSucessUpdate hides the bar again.
                        sweetAlertDialog.dismiss();
                        pbJunk.setVisibility(View.VISIBLE);
                        mPresenter.deleteFiles(adapter.getSelectedPaths());
                    }
                })
                .show();
    }

    private void runLayoutAnimation() {
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_from_right);

        // Setting the controller alone does not run it; scheduleLayoutAnimation makes it play on
        // the next layout of the new rows.
        mRecycView.setLayoutAnimation(controller);
        mRecycView.scheduleLayoutAnimation();
    }

    @Override
    public int initLayoutId() {
        return R.layout.acl_fabqc;
    }

    @Override
    public UpdatePresenter initPresenter() {
        return new UpdatePresenter(this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
