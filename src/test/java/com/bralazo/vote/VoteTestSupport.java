package com.bralazo.vote;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.zalvania.thread.HttpRestClient;
import com.bralazo.vote.entity.user.User;
import com.zalvania.live.config.DBUtils;

import org.nutz.lang.Lang;
import org.nutz.lang.util.NutMap;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.VoteServer;

/** The server stand-in on the address that vote.host names, and what the tests do with the app. */
public class VoteTestSupport {

    /**
     * Counts registrations in this process, so each call of register gets a new phone:
     * 13900000001, then 13900000002.
     */
    private static int accounts;

    /**
     * Starts the server stand-in and lets the screens draw a frame only as the clock moves: the
     * tab strips re-lay themselves out on every frame.
     */
    public static void setUp() {
        // The server lives for the whole process, so a down left set by an earlier test would drop
        // every call of this one.
        server().down = false;
        ShadowChoreographer.setPaused(true);
    }

    public static VoteServer server() {
        try {
            // Only the first call's vote.host sets the port; later calls get the running server
            // whatever the property says.
            return VoteServer.startFor(System.getProperty("vote.host"));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds, each of 16 ms looper time and a 20 ms sleep, make the ten seconds.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            // The real sleep gives background threads time, which idling the looper does not.
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Posts a call to the server as the app does; its whole answer. */
    public static NutMap call(String name, Object... keyValues) {
        server();
        NutMap params = new NutMap();
        // Names and values alternate; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put((String) keyValues[i], keyValues[i + 1]);
        }
        return Lang.map(HttpRestClient.getClient().requestPost(name, params));
    }

    /** Registers a new phone account with the password; its user. */
    public static NutMap register(String password) throws Exception {
        String phone = String.valueOf(13900000000L + ++accounts);
        call("sms/sendRegCode.do", "phone", phone);
        return call("user/reg.do", "userAccount", phone, "userPassword", password, "code", server().codes.get(phone))
                .getAs("data", NutMap.class);
    }

    /** Registers a new account and stores it on the device as the logged-in user. */
    public static User logIn() throws Exception {
        User user = Lang.map2Object(register("secret"), User.class);
        new DBUtils(RuntimeEnvironment.getApplication()).getDbUtils().replace(user);
        return user;
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps the view as a person would, once it is shown. */
    public static void click(View view) {
        // performClick is false when no click listener ran, so a dead button fails here.
        assertTrue(shown(view).performClick());
    }

    /**
     * Lets the view's window lay out and settle, scrolls the view into sight and asserts that it is
     * shown with a width and height above 0 inside the window.
     */
    public static View shown(View view) {
        Rect visible = new Rect();
        for (int frame = 0; frame < 50; frame++) {
            // With the choreographer paused, a frame and its layout come only as this moves the
            // clock.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            // isShown alone passes a view of size 0 or one scrolled outside its window.
            if (view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                    && view.getGlobalVisibleRect(visible) && visible.width() > 0 && visible.height() > 0) {
                return view;
            }
        }
        throw new AssertionError(view + " can't be seen");
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The first view under the root that shows the text. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).peekNextStartedActivity();
        // Peeks only, so repeated calls give the same activity until getNextStartedActivity takes
        // it.
        return next == null ? null : next.getComponent().getClassName();
    }
}
