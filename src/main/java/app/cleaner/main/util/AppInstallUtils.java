/*
 * Tells whether a package is installed by asking the package manager for it. Two methods fix the
 * package name that they check.
 */
package app.cleaner.main.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInstallUtils {
    public static boolean isWeChatInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQInstalled(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    /**
     * A package counts as installed when the lookup returns. NameNotFoundException means it is
     * absent.
     */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
