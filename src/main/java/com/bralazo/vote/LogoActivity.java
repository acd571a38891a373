/*
 * A splash screen that waits 2000 ms, opens the main screen if the local database holds at least
 * one User and the login screen otherwise, then finishes.
 */
package com.bralazo.vote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.zalvania.live.config.DBUtils;
import com.bralazo.vote.entity.user.User;

import java.util.List;

public class LogoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);

        // The runnable is posted to this thread's handler and runs once after the 2000 ms delay.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                try {
                    DBUtils dbUtils = new DBUtils(LogoActivity.this);
                    List<User> users = dbUtils.getDbUtils().findAll(User.class);
                    // A null or empty result means no one has logged in yet, so the login screen
                    // opens.
                    if (users != null && users.size()>0) {
                        startActivity(new Intent(LogoActivity.this, LeftOverlayActivity.class));
                    } else {
                        startActivity(new Intent(LogoActivity.this, LoginActivity.class));
                    }
                    // Finishing means back from the next screen does not return to the splash.
                    LogoActivity.this.finish();
                } catch (Exception e) {
                }
            }
        }, 2000L);
    }
}
