/*
 * main starts both loopback servers on free ports and publishes their addresses as system
 * properties. Only then does it run Launch through JUnitCore, because the Robolectric runner has
 * to build the app's environment. Launch starts the launcher activity, lets the main looper work
 * for about five seconds and prints the view tree, then presses Back until the fragment back stack
 * is empty and prints again. The servers stop in a finally block whatever the run does, and the
 * exit code reports whether the run succeeded.
 */
package com.anchorfree.hotspotshield;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.ApiBackend;
import helpdesk.HelpDeskServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app under Robolectric from its launcher intent, with the API backend and
 * help-desk stand-ins on loopback and the settings pointed at them, and prints what the first
 * screen shows, then the home screen under it. Run it with
 * {@code mvn -q -B test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.anchorfree.hotspotshield.StartApp}.
 */
public class StartApp {

    public static void main(String[] args) throws Exception {
        ApiBackend backend = new ApiBackend(0);
        HelpDeskServer helpDesk = new HelpDeskServer(0).start();
        System.setProperty("eliteapi.hosts", backend.host());
        System.setProperty("hss.helpcenter.url", helpDesk.baseUrl());
        // Done before the run, like the properties above, so it is in place from the app's first
        // request.
        com.anchorfree.hotspotshield.testsupport.AppTest.trust(backend);
        // With this false, Robolectric instruments the Android framework jars itself instead of
        // using pre-instrumented ones.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result;
        try {
            // JUnitCore is needed because only the Robolectric runner sets up the application that
            // Launch works with.
            result = new JUnitCore().run(Launch.class);
        } finally {
            helpDesk.stop();
            backend.stop();
        }
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // System.exit also ends any threads still running; it gives 0 for success and 1 for any
        // failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void start() throws Exception {
            Context context = RuntimeEnvironment.getApplication();
            // The activity class comes from the launcher intent, so the app's manifest decides
            // which screen starts; with no launcher intent this throws.
            Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                    .setup().get();
            // The status arrives from the backend on background threads; the main looper runs what
            // they post for a few seconds.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(250);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            }
            System.out.println("First screen: " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView(), "");
            // A first run puts the trial offer over the home screen; Back takes each screen away.
            androidx.fragment.app.FragmentManager screens =
                    ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager();
            // Each Back pops one screen, and 500 ms of looper time lets it finish before the count
            // is read again.
            while (screens.getBackStackEntryCount() > 0) {
                activity.onBackPressed();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }
            System.out.println("Home screen:");
            print(activity.getWindow().getDecorView(), "");
        }

        private static void print(View view, String indent) {
            // An invisible view is skipped along with all of its children.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            String name = "";
            try {
                name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException noName) {
                // an id made at run time has no name
            }
            // A TextView with text prints with its text, and any other view prints only if its id
            // has a name; children are visited either way, two spaces deeper per level.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(indent + view.getClass().getSimpleName() + " " + name + ": "
                        + ((TextView) view).getText());
            } else if (!name.isEmpty()) {
                System.out.println(indent + view.getClass().getSimpleName() + " " + name);
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i), indent + "  ");
                }
            }
        }
    }
}
