// Stand-in for the Mixpanel SDK's offline check (com.mixpanel.android.mpmetrics): while it answers
// true, nothing is flushed.
package com.mixpanel.android.mpmetrics;

public interface OfflineMode {
    boolean isOffline();
}
