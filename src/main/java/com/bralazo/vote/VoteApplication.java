/*
 * Holds the application-wide instance and a list of started activities so every screen can be
 * closed together, and sets the sharing platform keys at construction.
 */
package com.bralazo.vote;

import android.app.Activity;
import android.app.Application;

import com.umeng.socialize.PlatformConfig;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class VoteApplication extends Application {
    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static VoteApplication instance;

    private List<Activity> activities;

    public VoteApplication() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    @Override
    public void onCreate() {
        instance = this;
        // Created here rather than at declaration, which is why putActivity and exit guard against
        // null.
        activities = new LinkedList<Activity>();
        super.onCreate();
    }

    public static VoteApplication getInstance() {

        return instance;
    }

    /**
     * Adds the activity, and drops those that have finished since the last one came, so they are
     * not held for the life of the process.
     */
    public void putActivity(Activity activity) {
        if (activities != null) {
            for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
                if (it.next().isFinishing()) {
                    it.remove();
                }
            }
            activities.add(activity);
        }
    }

    /**
     * 退出，关闭所有Activity
     */
    public void exit() {
        if (activities != null) {
            // Finished activities stay in the list until the next putActivity prunes them.
            for (Activity activity : activities) {
                activity.finish();
            }
        }
    }
}
