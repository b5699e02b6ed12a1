package com.floatlock.app.util;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;

/**
 * What the float view may do: draw over other apps, and see which app is in front so that it can
 * show only on the desk.
 */
public class PermissionUtils {
    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public static boolean canShowFloatWindow(Context context) {
        return allowed(context, AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Manifest.permission.SYSTEM_ALERT_WINDOW);
    }

    public static boolean canUseFloatWindowInDesk(Context context) {
        return allowed(context, AppOpsManager.OPSTR_GET_USAGE_STATS, Manifest.permission.PACKAGE_USAGE_STATS);
    }

    /**
     * The app-op decides; where it is left at its default, the permission does.
     */
    private static boolean allowed(Context context, String op, String permission) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(op, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED || (mode == AppOpsManager.MODE_DEFAULT
                && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
    }
}
