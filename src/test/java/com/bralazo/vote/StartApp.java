package com.bralazo.vote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.VoteServer;

/**
 * Starts the server stand-in on the address that vote.host names, then the app as a tap on its
 * icon would, follows the splash to the screen that it opens and
 * prints that screen with the texts it shows (README: the start command).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Runs the one test through JUnit so it can be launched as a plain program; the exit status is
     * 0 only when it passed.
     */
    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        VoteServer.startFor(System.getProperty("vote.host"));
        // the main screen's tab strip lays itself out again on every frame: frames follow the clock
        ShadowChoreographer.setPaused(true);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = open(launch);
        System.out.println("launcher: " + screen.getClass().getSimpleName());
        // Two seconds of main-looper time let the splash's delayed start fire.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        screen = open(shadowOf(screen).getNextStartedActivity());
        System.out.println("screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static Activity open(Intent intent) throws Exception {
        // asSubclass throws unless the started component is an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Prints visible TextViews depth first; a view that is not visible hides its whole subtree.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Views without an id print as "-".
            String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "-";
            // An empty text prints its hint in parentheses.
            System.out.println("  " + name + ": " + (text.getText().length() > 0 ? text.getText() : "(" + text.getHint() + ")"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
