/*
 * Checks the data consumption screen in three ways. The first test writes usage rows straight into
 * the VPN stats content provider and reads the total shown for each interval tab. The second makes
 * the app record the traffic of two VPN connections through Robolectric's traffic counters, and
 * the third serves a native ad and checks it under the graph. uri() and record() build the
 * provider rows, recorded() reads the stored bytes back through the app's repository, and shown()
 * reads the total text view.
 */
package com.anchorfree.hotspotshield.ui.screens.usertools;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;
import com.anchorfree.hotspotshield.ui.screens.connection.ConnectionTest;
import com.google.android.gms.ads.NoFill;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.tabs.TabLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowTrafficStats;

import java.util.TimeZone;

import hssb.android.free.app.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class VpnDataConsumptionTest extends AppTest {
    private static final long MINUTE = 60_000L;

    @Test
    public void theGraphSumsTheRecordsOfTheChosenInterval() {
        MainActivity activity = launchHome();
        // Usage records as the VPN's stats recorder writes them: one session, then its samples.
        String authority = activity.getString(R.string.vpn_net_stats_provider_authorities);
        ContentResolver resolver = activity.getContentResolver();
        ContentValues session = new ContentValues();
        long now = System.currentTimeMillis();
        session.put("connection_start_time", now - 7 * 24 * 60 * MINUTE);
        Uri sessionUri = resolver.insert(uri(authority, "vpn_connection_sessions"), session);
        // The provider answers the insert with the new row's URI, whose last segment is the
        // session id that the samples below refer to.
        long sessionId = Long.parseLong(sessionUri.getLastPathSegment());
        // The four samples are 100 B ten minutes ago, 200 B five hours ago, 400 B three days ago
        // and 200 B six and a half days ago; the tabs expect 100, then 100 + 200 = 300, then all
        // four, 900.
        record(resolver, authority, sessionId, now - 10 * MINUTE, 100);
        record(resolver, authority, sessionId, now - 5 * 60 * MINUTE, 200);
        record(resolver, authority, sessionId, now - 3 * 24 * 60 * MINUTE, 400);
        record(resolver, authority, sessionId, now - 6 * 24 * 60 * MINUTE - 12 * 60 * MINUTE, 200);
        // Where it is 6 pm now, the week's first day still starts at midnight, so its 6 am counts.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", (54 - now / (60 * MINUTE) % 24) % 24 - 12)));

        // The zone set above makes the local time 18:xx: with h the UTC hour, the offset is (54 -
        // h) % 24 - 12, so h = 10 gives 44 % 24 - 12 = +8 and 10 + 8 = 18, and offsets run from
        // -12 to +11. The oldest sample then falls at 06:xx six days back; at a local 3 am it
        // would fall at 3 pm seven days back instead.
        activity.showDataConsumption("test");
        // The first tab counts only the sample ten minutes old.
        assertTrue(waitFor(() -> shown(activity).equals("100 B")));
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        // The message shows the total actually displayed if the wait times out.
        assertTrue(shown(activity), waitFor(() -> shown(activity).equals("300 B")));
        tabs.getTabAt(2).select();
        assertTrue(shown(activity), waitFor(() -> shown(activity).equals("900 B")));
    }

    @Test
    public void theHoursTotalSumsTheTrafficOfTwoConnections() {
        MainActivity activity = ConnectionTest.connectFromHome();
        // The recorder reads these device totals: 20,000 received plus 10,000 sent make the 30,000
        // it must store for the first connection.
        ShadowTrafficStats.setTotalRxBytes(20_000);
        ShadowTrafficStats.setTotalTxBytes(10_000);
        assertTrue(waitFor(() -> recorded(activity) == 30_000));
        // The first click disconnects and the second reconnects; waiting on the stop label keeps
        // each click from landing before the previous state change.
        activity.findViewById(R.id.btn_connect).performClick();
        assertTrue(waitFor(() -> !shown(activity.findViewById(R.id.stop_label))));
        activity.findViewById(R.id.btn_connect).performClick();
        assertTrue(waitFor(() -> shown(activity.findViewById(R.id.stop_label))));
        ShadowTrafficStats.setTotalRxBytes(26_000);
        ShadowTrafficStats.setTotalTxBytes(13_000);
        // The hour's total must reach 39,000, that is the first connection's 30,000 plus 9,000
        // counted by the second from the 30,000 totals it started at.
        assertTrue(waitFor(() -> recorded(activity) == 39_000));

        activity.showDataConsumption("test");
        // 39,000 bytes is expected as "39.00 KB", so the screen divides by 1000, not 1024.
        assertTrue(waitFor(() -> shown(activity).equals("39.00 KB")));
    }

    @Test
    public void aFreeUserSeesTheAdsNetworksNativeAdsUnderTheGraph() {
        // A one-slot array lets the anonymous ad hand back the extras it is clicked with, since it
        // can only write through an effectively final reference.
        Bundle[] clicked = new Bundle[1];
        // Native ad requests get this ad until the finally block sets null again, so later tests
        // do not see it.
        NoFill.setNativeAd(new UnifiedNativeAd() {
            public String getHeadline() {
                return "Fast phone";
            }

            public String getBody() {
                return "Try it";
            }

            // With no icon, the ad must still be laid out and shown.
            public NativeAd.Image getIcon() {
                return null;
            }

            public String getCallToAction() {
                return "Install";
            }

            public Bundle getExtras() {
                return new Bundle();
            }

            public void performClick(Bundle extras) {
                clicked[0] = extras;
            }
        });
        try {
            MainActivity activity = launchHome();
            // The wait that follows checks that the list exists, that its adapter holds two ads
            // and that at least one row is laid out, since getChildAt(0) below needs a laid-out
            // row.
            activity.showDataConsumption("test");
            // Two asked for, both shown; the call to action goes to the ad.
            assertTrue(waitFor(() -> activity.findViewById(R.id.ad_recycler_view) != null
                    && ((RecyclerView) activity.findViewById(R.id.ad_recycler_view)).getAdapter().getItemCount() == 2
                    && ((RecyclerView) activity.findViewById(R.id.ad_recycler_view)).getChildCount() > 0));
            View ad = ((RecyclerView) activity.findViewById(R.id.ad_recycler_view)).getChildAt(0);
            assertEquals("Fast phone", ((TextView) ad.findViewById(R.id.ad_native_title)).getText().toString());
            ad.findViewById(R.id.ad_native_cta).performClick();
            assertNotNull(clicked[0]);
        } finally {
            NoFill.setNativeAd(null);
        }
    }

    private static Uri uri(String authority, String table) {
        return new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(authority)
                .path("vnd.android.cursor.dir.com.anchorfree.hotspotshield." + table).build();
    }

    private static void record(ContentResolver resolver, String authority, long session, long time, long bytes) {
        ContentValues values = new ContentValues();
        values.put("timestamp", time);
        values.put("session_id", session);
        // The odd byte goes to download, so 101 gives 50 up and 51 down and the pair always sums
        // back to the given count.
        values.put("upload_bytes", bytes / 2);
        values.put("download_bytes", bytes - bytes / 2);
        resolver.insert(uri(authority, "vpn_net_stats"), values);
    }

    /** The bytes that the stats recorder has stored for the last hour. */
    private static long recorded(MainActivity activity) {
        // Sums received and sent bytes of every stored row since an hour ago; reduce starting at 0
        // gives 0 when nothing is stored yet, and blockingGet waits for the answer.
        return HssApp.from(activity).getAppComponent().getTrafficStatsRepository()
                .loadStatsSince(System.currentTimeMillis() - 60 * MINUTE)
                .map(usage -> usage.getRxBytes() + usage.getTxBytes()).reduce(0L, Long::sum).blockingGet();
    }

    /**
     * Gives "" until the text view exists, so waitFor keeps polling instead of failing on a
     * missing view.
     */
    private static String shown(MainActivity activity) {
        TextView value = activity.findViewById(R.id.network_traffic_value_text_view);
        return value == null ? "" : value.getText().toString();
    }
}
