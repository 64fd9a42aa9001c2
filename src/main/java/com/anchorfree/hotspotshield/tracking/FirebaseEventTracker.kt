/*
 * Forwards selected tracking events to Firebase Analytics. A connection_start event is logged
 * under its own name. A PurchaseResultEvent is logged as trial_start when its sku is in the
 * trial_skus string array resource, otherwise as purchase, and is skipped when its bundle is null.
 * Every other event is dropped.
 */
package com.anchorfree.hotspotshield.tracking

import android.content.Context
import com.anchorfree.hotspotshield.repository.DeviceIdSource
import com.anchorfree.hotspotshield.tracking.events.PurchaseResultEvent
import com.anchorfree.hotspotshield.tracking.events.TrackingEvent
import com.google.firebase.analytics.FirebaseAnalytics
import hssb.android.free.app.R
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class FirebaseEventTracker @Inject constructor(
    private val context: Context,
    private val deviceIdSourceProvider: Provider<DeviceIdSource>
) {

    /**
     * Created on first logged event, not at injection; the user id is read from the device id
     * source once and set then.
     */
    private val firebaseAnalytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(context).apply {
            setUserId(deviceIdSourceProvider.get().getDeviceId())
        }
    }

    private val trialSkuList: Array<String> by lazy {
        context.resources.getStringArray(R.array.trial_skus)
    }

    fun track(event: TrackingEvent) {
        if (event.name == "connection_start") {
            firebaseAnalytics.logEvent(event.name, event.toBundle())
        } else if (event is PurchaseResultEvent) {
            event.toBundle()
                ?.let { firebaseAnalytics.logEvent(if (event.sku in trialSkuList) "trial_start" else "purchase", it) }
        }
    }

    private companion object {}
}
