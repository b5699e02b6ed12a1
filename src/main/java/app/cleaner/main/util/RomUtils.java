package app.cleaner.main.util;

import android.content.Context;
import android.os.Build;

import java.util.Arrays;
import java.util.List;

public class RomUtils {
    /**
     * Makers that ship their own ROM, with its own manager for apps.
     */
    public static final List<String> CUSTOM_ROM_MAKERS = Arrays.asList("xiaomi", "huawei", "honor", "oppo", "vivo", "meizu");

    public static boolean isCustomRom(Context context) {
        return CUSTOM_ROM_MAKERS.contains(Build.MANUFACTURER.toLowerCase());
    }
}
