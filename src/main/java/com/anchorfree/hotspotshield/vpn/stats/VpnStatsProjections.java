/*
 * Column name arrays for the two tables, suitable as the projection argument to the provider's
 * query; netStatsColumns leaves out session_id.
 */
package com.anchorfree.hotspotshield.vpn.stats;

@SuppressWarnings("unused")
public interface VpnStatsProjections {

    String[] netStatsColumns = {
            "timestamp",
            "upload_bytes",
            "download_bytes"
    };

    String[] CONNECTION_SESSION_COLUMNS = {
            "ID",
            "connection_start_time",
            "connection_stop_time",
            "is_closed"
    };
}
