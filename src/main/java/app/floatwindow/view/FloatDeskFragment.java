/*
 * Builds the float settings screen from three switches and hands each tap to FloatViewPresenter,
 * which is attached to this fragment as its FloatDeskView and calls back through the setters and
 * dialog methods below. When the user confirms a permission dialog, the matching system settings
 * page opens. A pending overlay request is recorded on the presenter and a pending usage access
 * request on this fragment. onResume acts on both flags once the user comes back.
 */
package app.floatwindow.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.airpandroidog.cleanquctsor.R;
import com.trello.rxlifecycle2.components.support.RxFragment;

import app.floatwindow.presenter.FloatViewPresenter;

/**
 * The float settings: the lock switch, the float view switch and, while the float view is on, the
 * switch that shows it only on the desk. Permissions missing are asked for in the system settings;
 * on return the presenter applies what was granted.
 */
public class FloatDeskFragment extends RxFragment implements FloatDeskView {
    public FloatViewPresenter presenter;
    public CompoundButton lockSwitch;
    public CompoundButton floatSwitch;
    public CompoundButton deskSwitch;
    public View deskLayout;
    /**
     * Set only when the usage access page is opened from the desk dialog. onResume clears it
     * before asking the presenter to sync the desk switch, so the sync runs once for each trip to
     * settings.
     */
    public boolean pendingDeskRequest = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_float_desk, container, false);
        lockSwitch = (CompoundButton) view.findViewById(R.id.switch_lock);
        floatSwitch = (CompoundButton) view.findViewById(R.id.switch_float_view);
        deskSwitch = (CompoundButton) view.findViewById(R.id.switch_only_desk);
        deskLayout = view.findViewById(R.id.layout_only_desk);
        // The fragment is both given to the constructor and attached as the view. initView runs
        // only after every switch and the desk row have been found, so any state it sets lands on
        // real views.
        presenter = new FloatViewPresenter(this);
        presenter.attachView(this);
        presenter.initView();
        // Taps, not checked changes, reach the presenter, so the presenter can set a switch back.
        lockSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setLockEnabled(lockSwitch.isChecked());
            }
        });
        floatSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onFloatSwitchChanged(floatSwitch.isChecked());
            }
        });
        deskSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onDeskSwitchChanged(deskSwitch.isChecked());
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, because permissions may have changed in system
        // settings in the meantime. The desk row then follows whatever float switch state this
        // left.
        presenter.applyFloatViewState();
        setFloatViewInDeskLayout(floatSwitch.isChecked());
        if (pendingDeskRequest) {
            pendingDeskRequest = false;
            presenter.syncDeskSwitch();
        }
    }

    @Override
    public void setFloatViewInDeskLayout(boolean enabled) {
        // GONE rather than INVISIBLE, so the hidden desk row takes no space in the layout.
        deskLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFloatViewInDeskSwitch(boolean enabled) {
        deskSwitch.setChecked(enabled);
    }

    @Override
    public void setFloatViewSwitch(boolean enabled) {
        floatSwitch.setChecked(enabled);
    }

    @Override
    public void setLockSwitch(boolean enabled) {
        lockSwitch.setChecked(enabled);
    }

    @Override
    public void showPermissionForFloatWindowDialog(boolean fromLockScreen) {
        askPermission(R.string.float_permission_message, new Runnable() {
            @Override
            public void run() {
                // The presenter is told that a float opening is pending before the settings page
                // covers this screen.
                presenter.setPendingFloatOpen(true);
                // The package: URI opens the overlay permission page of this app itself rather
                // than the list of all apps.
                startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getActivity().getPackageName())));
            }
        });
    }

    @Override
    public void showPermissionForFloatWindowInDeskDialog() {
        askPermission(R.string.desk_permission_message, new Runnable() {
            @Override
            public void run() {
                pendingDeskRequest = true;
                // This settings page takes no package URI, so the user picks the app from the
                // system list.
                startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
            }
        });
    }

    /**
     * Shared warning dialog. No cancel listener is set, so cancelling runs nothing, and
     * openSettings runs only on confirm.
     */
    private void askPermission(int messageRes, final Runnable openSettings) {
        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.permission_title))
                .setContentText(getString(messageRes))
                .setCancelText(getString(R.string.cancel_it))
                .setConfirmText(getString(R.string.go_to_settings))
                .showCancelButton(true)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // The dialog is dismissed before the settings activity starts, so it is
                        // not left open behind it.
                        sweetAlertDialog.dismiss();
                        openSettings.run();
                    }
                })
                .show();
    }
}
