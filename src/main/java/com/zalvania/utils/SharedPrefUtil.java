/*
 * Reads go straight to the preferences, while puts wait in one shared editor, so a value that was
 * put is not read back until commit writes it.
 */
package com.zalvania.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file; puts are kept until commit.
 */
public class SharedPrefUtil {

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    public SharedPrefUtil(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // A single editor is made once here and reused for every put.
        editor = sp.edit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
    }

    /**
     * Writes every pending put at once and returns whether the write succeeded.
     */
    public boolean commit() {
        return editor.commit();
    }
}
