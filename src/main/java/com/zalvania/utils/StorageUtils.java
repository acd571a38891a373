package com.zalvania.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its files. Callers run before an Activity has its base context, so the
 * context is not asked for anything.
 */
public class StorageUtils {

    private static final String DIR_NAME = "vote";

    public static File getExternalFileDir(Context context) {
        File dir = new File(Environment.getExternalStorageDirectory(), DIR_NAME);
        dir.mkdirs();
        return dir;
    }

    public static File getFilePath(Context context, File dir, String fileName) {
        return new File(dir, fileName);
    }
}
