/*
 * Stores a login flag and a width in one shared-preference table named SHARE_LIVE, and reads the
 * first stored User from the app database. Each setter opens its own SharedPrefUtil on that table
 * and calls commit after the put.
 */
package com.zalvania.live.config;

import android.content.Context;

import com.zalvania.utils.SharedPrefUtil;
import com.bralazo.vote.entity.user.User;

import java.util.List;

/**
 * 提供整个程序共享的资源，如关键参数、常用公共对象、静态常量一类。
 * 
 */
public class AppConfig {


    public static final String SHARE_TABNAME = "SHARE_LIVE";
    public static final String SHARE_STATUS = "SHARE_STATUS";

    public static final String SHARE_WIDTH = "SHARE_WIDTH";

    public static boolean isLogin(Context context) {
        // Reports false until setLogin has stored a value.
        return new SharedPrefUtil(context, SHARE_TABNAME).getBoolean(SHARE_STATUS, false);
    }

    public static void setLogin(Context context, boolean status){
        SharedPrefUtil spu= new SharedPrefUtil(context, SHARE_TABNAME);
        spu.putBoolean(SHARE_STATUS, status);
        spu.commit();
    }

    public static void setWidth(Context context, int width){
        SharedPrefUtil spu= new SharedPrefUtil(context, SHARE_TABNAME);
        spu.putInt(SHARE_WIDTH, width);
        spu.commit();
    }

    public static int getWidth(Context context){
        // Gives 1280 when setWidth has never been called.
        return new SharedPrefUtil(context, SHARE_TABNAME).getInt(SHARE_WIDTH, 1280);
    }

    public static User getUser(Context context) {
        try {
            // Gives the first row, or null when the table is empty or the lookup returns null; any
            // exception also ends in null.
            List<User> proos = new DBUtils(context).getDbUtils().findAll(User.class);
            return (proos != null && proos.size() > 0) ? proos.get(0) : null;
        }catch (Exception e){}
        return null;
    }
}
