/*
 * Shared base for tests that run the whole app under Robolectric. The class setup starts the
 * backend and help-desk servers the first time and points system properties at them. Per-test
 * hooks make Play billing unbindable and reset ButterKnife's click debouncer. The helpers launch
 * MainActivity, set the foreground app through usage stats, and wait. waitFor alternates real
 * sleeps with steps of the main looper's clock, so background threads and posted UI work both move
 * on, and it forces a stuck layout on the activity that launch recorded.
 */
package com.anchorfree.hotspotshield.testsupport;

import android.content.Intent;
import android.os.Looper;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;

import backend.ApiBackend;
import helpdesk.HelpDeskServer;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app: starts the API backend and help-desk stand-ins on loopback
 * once, and points the app at them (eliteapi.hosts, hss.helpcenter.url, the backend's certificate
 * as the trust store) before Robolectric creates HssApp for a test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so the servers started for the first class are reused by every later class in the
     * same JVM.
     */
    private static ApiBackend backend;
    private static HelpDeskServer helpDesk;
    /** The MainActivity that this test launched, if any. */
    private static MainActivity launched;

    @BeforeClass
    public static void startStandIns() throws Exception {
        // The null check starts the servers once per JVM; port 0 lets the system choose free
        // ports.
        if (backend == null) {
            backend = new ApiBackend(0);
            helpDesk = new HelpDeskServer(0).start();
            trust(backend);
        }
        // Set on every call, not only the first, so each class sees them before its app is
        // created.
        System.setProperty("eliteapi.hosts", backend.host());
        System.setProperty("hss.helpcenter.url", helpDesk.baseUrl());
    }

    protected static ApiBackend backend() {
        return backend;
    }

    protected static HelpDeskServer helpDesk() {
        return helpDesk;
    }

    /** The backend's certificate is made at its start; the JVM's default trust store takes it. */
    public static void trust(ApiBackend backend) throws Exception {
        // load(null, null) gives an empty key store to fill.
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        int i = 0;
        for (X509Certificate certificate : backend.clientCertificates().trustManager().getAcceptedIssuers()) {
            // Each accepted issuer gets its own alias (backend0, backend1 and so on), so none
            // overwrites another.
            store.setCertificateEntry("backend" + i++, certificate);
        }
        File file = File.createTempFile("backend", ".p12");
        // The temporary file is removed when the JVM exits.
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            store.store(out, "changeit".toCharArray());
        }
        // The default JSSE trust manager reads these properties when it is first made, so they
        // must be set before any TLS connection.
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** MainActivity from the given intent (the launcher's when null), created, started and resumed. */
    protected static ActivityController<MainActivity> launch(Intent intent) {
        if (intent == null) {
            android.content.Context context = RuntimeEnvironment.getApplication();
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Recorded so that layOutIfStuck works on this activity until forgetLaunchedActivity
        // clears it after the test.
        launched = controller.get();
        idle();
        return controller;
    }

    /**
     * MainActivity from the launcher intent for a user who has closed the opt-in pages, once its
     * home screen shows the connect button.
     */
    protected static MainActivity launchHome() {
        // Set before launching so MainActivity skips the opt-in pages and goes to its home screen.
        HssApp.from(RuntimeEnvironment.getApplication()).getAppComponent().getAppPreferences()
                .putBoolean("show_opt_in", false);
        MainActivity activity = launch(null).get();
        waitFor(() -> shown(activity.findViewById(hssb.android.free.app.R.id.btn_connect))
                && activity.findViewById(hssb.android.free.app.R.string.menu_quit) != null);
        return activity;
    }

    /** Whether the view is on screen: attached and visible up to the window. */
    protected static boolean shown(android.view.View view) {
        return view != null && view.isAttachedToWindow() && view.isShown();
    }

    /** The tags of the fragments (screens and dialogs) that the activity starts from now on. */
    protected static java.util.List<String> startedFragments(MainActivity activity) {
        java.util.List<String> started = new java.util.ArrayList<>();
        // The list fills as fragments start, after this method has returned. false limits the
        // callbacks to this manager's own fragments and leaves out their children.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentStarted(androidx.fragment.app.FragmentManager manager,
                                                  androidx.fragment.app.Fragment fragment) {
                        started.add(fragment.getTag());
                    }
                }, false);
        return started;
    }

    /** Waits until the view with the given id is in the activity. */
    protected static boolean waitForView(android.app.Activity activity, int id) {
        return waitFor(() -> activity.findViewById(id) != null);
    }

    /**
     * Now and then the launched window's layout pass never runs (layout requested, no traversal after
     * the clock moved), so a pager makes no pages and a list no rows: then one pass is run here at the
     * window's size.
     */
    private static void layOutIfStuck() {
        if (launched == null) {
            return;
        }
        android.view.View decor = launched.getWindow().getDecorView();
        // A zero width means the window has no size yet, so no pass is forced then.
        if (decor.isLayoutRequested() && decor.getWidth() > 0) {
            // Measuring EXACTLY at the current size and laying out from the origin repeats the
            // pass the window would have run, without changing its size.
            decor.measure(android.view.View.MeasureSpec.makeMeasureSpec(decor.getWidth(), android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(decor.getHeight(), android.view.View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        }
    }

    /** The usage stats show the package last used the given time ago: the foreground app, as the app reads it. */
    protected static void foreground(String pkg, long agoMillis) {
        // The package's first use is a minute back and its last is now minus the given time, in
        // the daily interval.
        long now = System.currentTimeMillis();
        android.content.Context context = RuntimeEnvironment.getApplication();
        shadowOf((android.app.usage.UsageStatsManager) context.getSystemService(android.content.Context.USAGE_STATS_SERVICE))
                .addUsageStats(android.app.usage.UsageStatsManager.INTERVAL_DAILY,
                        org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(pkg)
                                .setFirstTimeStamp(now - 60000).setLastTimeStamp(now - agoMillis)
                                .setLastTimeUsed(now - agoMillis).build());
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets background work and the main looper run (moving the clock by steps) until the condition
     * holds or the time below has passed; answers the condition.
     */
    protected static boolean waitFor(BooleanSupplier condition) {
        // Up to 30 s: a busy machine needs more than the five that were enough on a quiet one.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            try {
                // The real sleep gives background threads time; the looper step below moves the
                // main thread's clock by as much and runs what became due.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupt is flagged again and ends the wait early; the condition is still
                // checked once more below.
                Thread.currentThread().interrupt();
                break;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            layOutIfStuck();
        }
        // The answer is the condition as it stands at the end, so a caller may ignore it or assert
        // it.
        return condition.getAsBoolean();
    }

    @org.junit.After
    public void forgetLaunchedActivity() {
        // Cleared so that a later test's waitFor never lays out an activity from this one.
        launched = null;
    }

    /**
     * No Play Store here: its billing service can't be bound, as on a device without it (by default
     * Robolectric binds it and hands a null service in later, while the checkouts' requests wait).
     */
    @org.junit.Before
    public void noPlayStore() {
        // bindService for this action then fails, so billing code finds no Play service at once.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
    }

    /** ButterKnife's click debouncer is static: a click that an earlier test left pending would swallow this test's. */
    @org.junit.Before
    public void enableButterKnifeClicks() throws Exception {
        // The field is static, so it is set through reflection with a null receiver.
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
