/*
 * Drives the banner and direct-deal interstitial adapters directly, with an anonymous listener
 * that records each callback as a string in events. showAndPressBack requests an ad and retries
 * showInterstitial until an activity start appears. It then builds that activity and presses back
 * once just before and once just after the window in which back is ignored. The direct-deal tests
 * first run connectWithDealServer, which starts a loopback HTTP server that keeps every query in
 * queries and brings the VPN to CONNECTED; dealUnit turns the server's port into the ad unit. The
 * third test also starts the VPN-on interactor and reads the page that the web view holder
 * received.
 */
package com.anchorfree.hotspotshield.ui.activity;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.util.Base64;

import com.anchorfree.eliteapi.data.AdAction;
import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.ads.AdModule;
import com.anchorfree.hotspotshield.ads.DaggerAdComponent;
import com.anchorfree.hotspotshield.ads.direct.DirectDealAdAdapter;
import com.anchorfree.hotspotshield.ads.direct.webview.holder.WebViewInterstitialAdHolder;
import com.anchorfree.hotspotshield.ads.dfp.banner.PublisherBannerAdapter;
import com.anchorfree.hotspotshield.ads.interactor.VpnOnInteractor;
import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.kraken.vpn.VpnState;
import com.anchorfree.hotspotshield.vpn.VpnController;
import com.google.android.gms.ads.NoFill;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.shadows.ShadowWebView;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The banner and direct-deal interstitials, requested and shown through their custom-event
 * adapters as the ads SDK's mediation would (the test plays the SDK), open their activities, which
 * ignore back for 3 s and 5 s.
 */
public class AdActivitiesTest extends AppTest {
    /**
     * Filled by the listener callbacks as they fire; the tests check only whether an entry is
     * present, never the order.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Copy-on-write, because the HTTP server's handler thread appends queries while the test
     * thread reads them.
     */
    private final List<String> queries = new CopyOnWriteArrayList<>();
    private final CustomEventInterstitialListener listener = new CustomEventInterstitialListener() {
        public void onAdLoaded() {
            events.add("loaded");
        }

        public void onAdFailedToLoad(int errorCode) {
            events.add("failed " + errorCode);
        }

        public void onAdOpened() {
            events.add("opened");
        }

        public void onAdClicked() {
            events.add("clicked");
        }

        public void onAdClosed() {
            events.add("closed");
        }

        public void onAdLeftApplication() {
            events.add("left");
        }
    };

    @Test
    public void bannerAdActivityBlocksBackForThreeSeconds() throws Exception {
        showAndPressBack(new PublisherBannerAdapter(), "banner-unit", PublisherBannerAdActivity.class, 3);
    }

    @Test
    public void directDealAdActivityBlocksBackForFiveSeconds() throws Exception {
        // The server is stopped in finally, so its port is released even when an assertion fails.
        HttpServer server = connectWithDealServer();
        try {
            showAndPressBack(new DirectDealAdAdapter(), dealUnit(server), WebViewAdActivity.class, 5);
        } finally {
            server.stop(0);
        }
    }

    /**
     * The VPN-on interstitial (placement 16) loads the app's request; mediation hands its extras to
     * the direct deal, which asks its server for that event and shows the deal's own page.
     */
    @Test
    public void directDealAsksForTheInterstitialsEventAndShowsItsPage() throws Exception {
        HttpServer server = connectWithDealServer();
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = HssApp.from(app).getAppComponent();
        // The ad component is built on top of the app component, with an AdModule for placement
        // type 16 and placement id vpn-on.
        VpnOnInteractor interactor = DaggerAdComponent.builder().hssComponent(component)
                .adModule(new AdModule(AdAction.newBuilder().setPlacementType(16).setPlacementId("vpn-on").build(), false))
                .build().vpnOnInteractor();
        try {
            interactor.start(app);
            // A non-null last request for vpn-on shows that the interactor has issued its ad
            // request.
            assertTrue(waitFor(() -> NoFill.lastRequest("vpn-on") != null));
            // The extras that the request carries for DirectDealAdAdapter are passed on as
            // mediation would pass them, so the adapter sees the interactor's event.
            new DirectDealAdAdapter().requestInterstitialAd(app, listener, dealUnit(server), null,
                    NoFill.lastRequest("vpn-on").getCustomEventExtrasBundle(DirectDealAdAdapter.class));
            assertTrue(waitFor(() -> !queries.isEmpty()));
            // The first query the server received must name event type 16, the placement type
            // given to AdModule.
            assertTrue(queries.get(0), queries.get(0).contains("eventType=16"));

            WebViewInterstitialAdHolder holder = component.getWebViewInterstitialAdHolder();
            // Waits until the holder has a listener under 16 before reading the web view it keeps
            // under that key.
            assertTrue(waitFor(() -> holder.getListener(16) != null));
            ShadowWebView.LoadData loaded = shadowOf(holder.getWebView(16)).getLastLoadData();
            // As WebView.loadData reads its data: Base64 only when told so.
            assertEquals("<p>deal</p>", "base64".equals(loaded.encoding)
                    ? new String(Base64.decode(loaded.data, Base64.DEFAULT), StandardCharsets.UTF_8) : loaded.data);
        } finally {
            interactor.stop();
            server.stop(0);
        }
    }

    /**
     * The direct-deal server (on loopback) answers the ad page and keeps each query; the user, having
     * accepted the system's VPN dialog and given usage access, is connected, so the ad unit names it.
     */
    private HttpServer connectWithDealServer() throws Exception {
        // Port 0 lets the system pick a free port; a backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/delivery/extads.php", exchange -> {
            queries.add(exchange.getRequestURI().getQuery());
            // The html field is what the third test expects to find loaded in the web view.
            byte[] body = "{\"html\":\"<p>deal</p>\",\"bannerid\":\"deal-1\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // The length sent is the exact byte count of the UTF-8 body.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // With a null prepare result, VpnService.prepare returns no consent intent, so the app
        // goes ahead as if the user had accepted the dialog.
        ShadowVpnService.setPrepareResult(null);
        Application app = RuntimeEnvironment.getApplication();
        // MODE_ALLOWED for usage stats is the granted usage access the comment above describes.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        VpnController vpn = HssApp.from(app).getAppComponent().getVpnController();
        // test() subscribes to the connect call; the state is then polled until it reads
        // CONNECTED.
        vpn.connect("m_ui").test();
        assertTrue(waitFor(() -> vpn.getState().blockingGet() == VpnState.CONNECTED));
        return server;
    }

    private static String dealUnit(HttpServer server) {
        // The unit is the server's base address with the port it was given, for example port
        // 54321, followed by a trailing slash.
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    private void showAndPressBack(CustomEventInterstitial adapter, String adUnit,
                                  Class<? extends Activity> activityClass, int blockedSeconds) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Bundle extras = new Bundle();
        // Every request carries event_type 13 in its extras.
        extras.putInt("event_type", 13);
        adapter.requestInterstitialAd(app, listener, adUnit, null, extras);
        Intent[] shown = new Intent[1];
        // showInterstitial is retried inside waitFor because the ad may not have loaded yet; the
        // first started activity ends the wait.
        assertTrue(waitFor(() -> {
            adapter.showInterstitial();
            shown[0] = shadowOf(app).getNextStartedActivity();
            return shown[0] != null;
        }));
        assertEquals(activityClass.getName(), shown[0].getComponent().getClassName());

        // The activities measure the wall clock from a moment within setup().
        long beforeSetup = System.currentTimeMillis();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, shown[0]).setup();
        long afterSetup = System.currentTimeMillis();
        Activity activity = controller.get();
        assertTrue(events.contains("opened"));
        // Waits until 500 ms before the window ends, counted from beforeSetup, the earliest moment
        // the activity's clock can start. With 3 s, back is pressed about 2.5 s after beforeSetup,
        // still inside the window.
        Thread.sleep(Math.max(0, beforeSetup + blockedSeconds * 1000L - 500 - System.currentTimeMillis()));
        activity.onBackPressed();
        // Not finishing shows that back was ignored.
        assertFalse(activity.isFinishing());
        // Waits until 200 ms past the window, counted from afterSetup, the latest moment the clock
        // can start. With 3 s, that is 3.2 s after afterSetup, so back must now finish the
        // activity.
        Thread.sleep(Math.max(0, afterSetup + blockedSeconds * 1000L + 200 - System.currentTimeMillis()));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Once the activity is torn down, the listener must have reported closed.
        controller.pause().stop().destroy();
        assertTrue(events.contains("closed"));
    }
}
