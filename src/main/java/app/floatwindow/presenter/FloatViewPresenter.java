/*
 * Keeps three stored preference flags (the lock switch, the float-view switch and the desk-only
 * switch) in step with the fragment's toggles and with the permissions PermissionUtils reports.
 * Each toggle handler writes the preference and, when a permission is missing, forces the toggle
 * back off and opens a permission dialog. pendingFloatOpen holds a request to turn the float view
 * on, which applyFloatViewState completes once both overlay permissions pass. Enabling the float
 * view or granting desk-only also resets float_view_order to 0.
 */
package app.floatwindow.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import com.floatlock.app.base.BaseFragmentPresenter;
import com.floatlock.app.util.PermissionUtils;
import com.floatlock.app.util.PrefUtils;
import app.floatwindow.view.FloatDeskView;

public class FloatViewPresenter extends BaseFragmentPresenter<FloatDeskView>
{
  /**
   * applyFloatViewState clears this only after it has stored the float switch as on.
   */
  public boolean pendingFloatOpen = false;
  
  public FloatViewPresenter(LifecycleProvider<FragmentEvent> lifecycleProvider)
  {
    super(lifecycleProvider);
  }
  
  /**
   * Used when the float switch goes off: the desk-only flag and toggle are cleared only if the
   * flag was set, but the desk layout is hidden every time.
   */
  private void resetFloatView()
  {
    disableFloatView(view.getActivity());
    
    if (PrefUtils.getBoolean(view.getActivity(), "FLOAT_VIEW_ONLY_IN_DESK_SWITCH", false))
    {
      view.setFloatViewInDeskSwitch(false);
      PrefUtils.putBoolean(view.getActivity(), "FLOAT_VIEW_ONLY_IN_DESK_SWITCH", false);
    }
    view.setFloatViewInDeskLayout(false);
  }
  
  /**
   * Stamps the disable time in epoch milliseconds; each call overwrites the previous stamp.
   */
  public void disableFloatView(Context context)
  {
    PrefUtils.putBoolean(context, "FLOAT_VIEW_SWITCH", false);
    PrefUtils.putLong(context, "FLOAT_VIEW_SWITCH_DISABLE_TIME", System.currentTimeMillis());
  }
  
  public void onDeskSwitchChanged(boolean checked)
  {
    if (checked)
    {
      // Without the desk permission the request is refused: the toggle flips back off, the flag is
      // stored false and the desk permission dialog opens.
      if (PermissionUtils.canUseFloatWindowInDesk(view.getActivity()))
      {
        PrefUtils.putBoolean(view.getActivity(), "FLOAT_VIEW_ONLY_IN_DESK_SWITCH", true);
      }
      else
      {
        view.setFloatViewInDeskSwitch(false);
        PrefUtils.putBoolean(view.getActivity(), "FLOAT_VIEW_ONLY_IN_DESK_SWITCH", false);
        view.showPermissionForFloatWindowInDeskDialog();
      }
    }
    else
    {
      PrefUtils.putBoolean(view.getActivity(), "FLOAT_VIEW_ONLY_IN_DESK_SWITCH", false);
      // float_view_order is reset only if the float view is still on; otherwise it is left alone.
      if (PrefUtils.getBoolean(view.getActivity(), "FLOAT_VIEW_SWITCH", false)) {
        PrefUtils.putInt(view.getActivity(), "float_view_order", 0);
      }
    }
  }
  
  @Override
  public void initView()
  {
    // Defaults differ: an unset lock switch reads as on, while both float switches read as off.
    boolean lockSwitch = PrefUtils.getBoolean(view.getActivity(), "LOCK_SWITCH", true);
    boolean floatViewSwitch = PrefUtils.getBoolean(view.getActivity(), "FLOAT_VIEW_SWITCH", false);
    boolean floatViewInDeskSwitch = PrefUtils.getBoolean(view.getActivity(), "FLOAT_VIEW_ONLY_IN_DESK_SWITCH", false);
    
    view.setLockSwitch(lockSwitch);
    view.setFloatViewSwitch(floatViewSwitch);
    view.setFloatViewInDeskSwitch(floatViewInDeskSwitch);
  }
  
  public void setPendingFloatOpen(boolean pending)
  {
    pendingFloatOpen = pending;
  }
  
  public boolean isPendingFloatOpen()
  {
    return pendingFloatOpen;
  }
  
  /**
   * Matches the desk-only flag and toggle to the current permission without opening a dialog; a
   * grant also resets float_view_order to 0.
   */
  public void syncDeskSwitch()
  {
    boolean hasPermission = PermissionUtils.canUseFloatWindowInDesk(view.getActivity());
    if (hasPermission)
    {
      PrefUtils.putBoolean(view.getActivity(), "FLOAT_VIEW_ONLY_IN_DESK_SWITCH", true);
      PrefUtils.putInt(view.getActivity(), "float_view_order", 0);
    }
    else
    {
      PrefUtils.putBoolean(view.getActivity(), "FLOAT_VIEW_ONLY_IN_DESK_SWITCH", false);
    }
    view.setFloatViewInDeskSwitch(hasPermission);
  }
  
  public void applyFloatViewState()
  {
    boolean hasAllPermissions =
      PermissionUtils.canDrawOverlays(view.getActivity()) &&
      PermissionUtils.canShowFloatWindow(view.getActivity());
    
    // If either overlay check fails, the method returns before reading pendingFloatOpen, so a
    // pending open stays pending for a later call.
    if (!hasAllPermissions) {
      disableFloatView(view.getActivity());
      return;
    }
    
    if (pendingFloatOpen)
    {
      PrefUtils.putBoolean(view.getActivity(), "FLOAT_VIEW_SWITCH", true);
      view.setFloatViewSwitch(true);
      pendingFloatOpen = false;
    }
    
    // The switch is on here either from the pending open just applied or from an earlier stored
    // value; a lost desk permission then clears desk-only and prompts again.
    if (PrefUtils.getBoolean(view.getActivity(), "FLOAT_VIEW_SWITCH", false))
    {
      boolean hasFloatDeskPermission = PermissionUtils.canUseFloatWindowInDesk(view.getActivity());
      if (hasFloatDeskPermission)
      {
        boolean deskSwitchEnabled = PrefUtils.getBoolean(view.getActivity(), "FLOAT_VIEW_ONLY_IN_DESK_SWITCH", false);
        view.setFloatViewInDeskSwitch(deskSwitchEnabled);
      }
      else
      {
        view.setFloatViewInDeskSwitch(false);
        PrefUtils.putBoolean(view.getActivity(), "FLOAT_VIEW_ONLY_IN_DESK_SWITCH", false);
        view.showPermissionForFloatWindowInDeskDialog();
      }
    }
  }
  
  public void onFloatSwitchChanged(boolean checked)
  {
    if (checked)
    {
      // Success stores the switch, resets float_view_order and shows the desk layout; failure
      // forces the toggle off, stamps the disable time and opens the dialog with false.
      boolean hasAllPermissions = PermissionUtils.canDrawOverlays(view.getActivity()) && PermissionUtils.canShowFloatWindow(view.getActivity());
      if (hasAllPermissions)
      {
        PrefUtils.putBoolean(view.getActivity(), "FLOAT_VIEW_SWITCH", true);
        PrefUtils.putInt(view.getActivity(), "float_view_order", 0);
        view.setFloatViewInDeskLayout(true);
      }
      else
      {
        view.setFloatViewSwitch(false);
        disableFloatView(view.getActivity());
        view.showPermissionForFloatWindowDialog(false);
      }
      return;
    }
    resetFloatView();
  }
  
  /**
   * Stores the flag first, then updates the toggle, so the saved value and the screen match.
   */
  public void setLockEnabled(boolean enabled)
  {
    PrefUtils.putBoolean(view.getActivity(), "LOCK_SWITCH", enabled);
    view.setLockSwitch(enabled);
  }
}
