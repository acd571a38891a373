package com.zalvania.live.config;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

/**
 * Wraps the xUtils {@link DbUtils} instance for the app database.
 */
public class DBUtils {
    DbUtils dbUtils;
    public static final String DB_NAME = "LIVE_DB";

    public DBUtils(Context context){
        // Each instance opens the app database named DB_NAME through xUtils.
        dbUtils = DbUtils.create(context, DB_NAME);
    }

    public DbUtils getDbUtils() {
        return dbUtils;
    }
}
