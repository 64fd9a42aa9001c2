/*
 * Drives the privacy policy screen. loadDate fetches the remote update times on the io scheduler
 * and passes only showUntil to the view on the main scheduler. onAccept records a btn_got_it click
 * for PrivacyPolicyFragment and then marks the update as viewed in preferences. The fetch
 * subscription is handed to the base presenter through addDisposable.
 */
package com.anchorfree.hotspotshield.ui.screens.privacypolicy.presenter

import com.anchorfree.hotspotshield.common.AppSchedulers
import com.anchorfree.hotspotshield.common.mvp.BasePresenter
import com.anchorfree.hotspotshield.common.log.Log2
import com.anchorfree.hotspotshield.repository.AppPreferences
import com.anchorfree.hotspotshield.repository.PrivacyPolicyUpdateTimes
import com.anchorfree.hotspotshield.repository.RemoteConfigRepository
import com.anchorfree.hotspotshield.tracking.Tracker2
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent
import com.anchorfree.hotspotshield.ui.screens.privacypolicy.view.PrivacyPolicyView
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Function
import javax.inject.Inject

class PrivacyPolicyPresenter @Inject constructor(
    private val commonPrefs: AppPreferences,
    private val remoteConfig: RemoteConfigRepository,
    private val tracker: Tracker2,
    private val schedulers: AppSchedulers
) : BasePresenter<PrivacyPolicyView>() {

    /**
     * Function object used by map, so only showUntil reaches the view and showFrom is dropped.
     */
    private object ShowUntilMapper : Function<PrivacyPolicyUpdateTimes, Long> {
        override fun apply(it: PrivacyPolicyUpdateTimes): Long = mapToShowUntil(it)
        fun mapToShowUntil(it: PrivacyPolicyUpdateTimes) = it.showUntil
    }


    fun loadDate() {
        // Subscribes to the remote privacy policy update and shows its showUntil time, and it
        // registers the subscription so it can be disposed later.
        val disposable = remoteConfig.fetchPrivacyPolicyUpdate()
            .map(ShowUntilMapper)
            .subscribeOn(schedulers.ioScheduler)
            .observeOn(schedulers.mainScheduler)
            .subscribe(BiConsumer {t1: Long?, t2: Throwable? ->
                if (t1 != null) view?.showDate(t1)
                // On failure the error is only logged: the view keeps its current state and
                // nothing is retried.
                if (t2 != null) Log2.warning(TAG, "Fail! " + t2.message, t2) }
            )
        addDisposable(disposable)
    }

    /**
     * Update screen preferences
     */
    fun onAccept() {
        val event = ButtonClickEvent("btn_got_it", "PrivacyPolicyFragment")
        tracker.trackEvent(event)
        // Runs after tracking, so the click is sent to the tracker before the viewed flag is
        // written.
        commonPrefs.markPrivacyPolicyUpdateViewed()
    }

    companion object {
        private const val TAG = "PrivacyPolicyPresenter"
    }
}
