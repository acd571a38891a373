/*
 * Lazily builds one shared BitmapUtils loader and uses it to load images into views. The loader
 * caches in memory and on disk under the external files directory. A path is either prefixed with
 * Constants.HOSTNAME or used as given.
 */
package com.zalvania.live.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.zalvania.utils.StorageUtils;
import com.bralazo.vote.R;
import com.lidroid.xutils.BitmapUtils;

public class ImageLoadCfg {

    private ImageLoadCfg(){}

    private static ImageLoadCfg config;
    /**
     * Static and built once, so later calls ignore the context they pass.
     */
    private static BitmapUtils bitmapUtils;

    public static synchronized ImageLoadCfg getInstance(){
        if (config == null)
            config = new ImageLoadCfg();
        return  config;
    }

    /**
     * The synchronized null check makes concurrent first calls create only one loader.
     */
    public synchronized BitmapUtils getBitmapUtils(Context context){
        if (bitmapUtils == null){
            bitmapUtils = new BitmapUtils(context, StorageUtils.getExternalFileDir(context).getPath());
            bitmapUtils.configDefaultLoadingImage(R.drawable.setting_logo);
            bitmapUtils.configDefaultLoadFailedImage(R.drawable.setting_logo);
            // RGB_565 drops alpha and uses two bytes per pixel.
            bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
            bitmapUtils.configMemoryCacheEnabled(true);
            bitmapUtils.configDiskCacheEnabled(true);
        }
        return bitmapUtils;
    }

    public void display(Context context, View container, String imagePath){
        // No separator is added, so "img/a.png" becomes HOSTNAME followed directly by "img/a.png".
        getBitmapUtils(context).display(container, Constants.HOSTNAME + imagePath);
    }

    public void displayAll(Context context, View container, String imagePath){
        // Takes the path unchanged, for full URLs.
        getBitmapUtils(context).display(container, imagePath);
    }
}
