/*
 * Checks where the splash screen leads: to LoginActivity when the app's database holds no user,
 * and to LeftOverlayActivity once a user row is stored there. nextScreen runs the splash screen
 * and returns the class name of the first activity it starts.
 */
package com.bralazo.vote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lidroid.xutils.DbUtils;
import com.zalvania.live.config.DBUtils;
import com.bralazo.vote.entity.user.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.nutz.lang.Lang;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private String nextScreen() {
        ActivityController<LogoActivity> logo = Robolectric.buildActivity(LogoActivity.class).setup();
        // Moving the main looper 2 seconds on runs the splash screen's delayed step, which starts
        // the next screen.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(logo.get()).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void startsAtLoginWithoutStoredUser() {
        assertEquals(LoginActivity.class.getName(), nextScreen());
    }

    @Test
    public void startsAtMainScreenWithStoredUser() throws Exception {
        DbUtils db = new DBUtils(RuntimeEnvironment.getApplication()).getDbUtils();
        // A row holding just userId 7 and an account, in the same database the app reads, is
        // enough to skip the login.
        db.replace(Lang.map2Object(Lang.map("{userId:7,userAccount:'13800000000'}"), User.class));
        assertEquals(LeftOverlayActivity.class.getName(), nextScreen());
    }
}
