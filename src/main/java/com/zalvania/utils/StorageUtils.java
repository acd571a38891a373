package com.zalvania.utils;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its files: its own folder on external storage, which needs no permission.
 * Callers ask once the activity has its base context.
 */
public class StorageUtils {

    public static File getExternalFileDir(Context context) {
        // Context.getExternalFilesDir returns null when shared storage is unavailable, so callers
        // must check.
        return context.getExternalFilesDir(null);
    }

    public static File getFilePath(Context context, File dir, String fileName) {
        return new File(dir, fileName);
    }
}
