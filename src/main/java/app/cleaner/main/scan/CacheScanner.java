package app.cleaner.main.scan;

import android.content.Context;
import android.os.Environment;

import app.cleaner.main.scan.model.CacheFile;
import app.files.cleaner.data.DataManager;

import java.io.File;
import java.util.ArrayList;

/**
 * The rubbish files of the external storage, each with its type.
 */
public class CacheScanner extends Scanner<ArrayList<CacheFile>, ScanListeners.CacheListener> {
    public CacheScanner(Context context) {
        super(context);
    }

    /**
     * 0 install package (.apk), 1 temp file (.tmp), 2 log (.log), 3 ad file (any file in a folder
     * named "ad" or "ads"), -1 no rubbish.
     */
    public static int typeOf(File file) {
        String name = file.getName().toLowerCase();
        String folder = file.getParentFile().getName().toLowerCase();
        if (name.endsWith(".apk")) {
            return 0;
        } else if (name.endsWith(".tmp")) {
            return 1;
        } else if (name.endsWith(".log")) {
            return 2;
        } else if (folder.equals("ad") || folder.equals("ads")) {
            return 3;
        }
        return -1;
    }

    @Override
    protected ArrayList<CacheFile> scan() {
        ArrayList<CacheFile> files = new ArrayList<>();
        for (File file : DataManager.findFiles(Environment.getExternalStorageDirectory(), null)) {
            int type = typeOf(file);
            if (type != -1) {
                files.add(new CacheFile(file, type));
            }
        }
        return files;
    }
}
