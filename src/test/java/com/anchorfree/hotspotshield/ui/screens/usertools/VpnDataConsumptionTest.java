package com.anchorfree.hotspotshield.ui.screens.usertools;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.widget.TextView;

import com.anchorfree.hotspotshield.testsupport.AppTest;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import hssb.android.free.app.R;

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
        session.put("connection_start_time", now - 4 * 24 * 60 * MINUTE);
        Uri sessionUri = resolver.insert(uri(authority, "vpn_connection_sessions"), session);
        long sessionId = Long.parseLong(sessionUri.getLastPathSegment());
        record(resolver, authority, sessionId, now - 10 * MINUTE, 100);
        record(resolver, authority, sessionId, now - 5 * 60 * MINUTE, 200);
        record(resolver, authority, sessionId, now - 3 * 24 * 60 * MINUTE, 400);

        activity.showDataConsumption("test");
        assertTrue(waitFor(() -> shown(activity).equals("100 B")));
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        assertTrue(shown(activity), waitFor(() -> shown(activity).equals("300 B")));
        tabs.getTabAt(2).select();
        assertTrue(shown(activity), waitFor(() -> shown(activity).equals("700 B")));
    }

    private static Uri uri(String authority, String table) {
        return new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(authority)
                .path("vnd.android.cursor.dir.com.anchorfree.hotspotshield." + table).build();
    }

    private static void record(ContentResolver resolver, String authority, long session, long time, long bytes) {
        ContentValues values = new ContentValues();
        values.put("timestamp", time);
        values.put("session_id", session);
        values.put("upload_bytes", bytes / 2);
        values.put("download_bytes", bytes - bytes / 2);
        resolver.insert(uri(authority, "vpn_net_stats"), values);
    }

    private static String shown(MainActivity activity) {
        TextView value = activity.findViewById(R.id.network_traffic_value_text_view);
        return value == null ? "" : value.getText().toString();
    }
}
