/*
 * Shows a screen that sends the user to another app, identified by a fixed package id. Each time
 * the fragment resumes, it asks the package manager for that package's launch intent, and if one
 * exists it changes the button label to the "open" text. A click on the button first sends a
 * tracking event with the chosen action, then starts the launch intent if there is one and
 * otherwise a Play Store intent. The component is built in setupFragment before createPresenter
 * reads it. The close button goes back through the host activity.
 */
package com.anchorfree.hotspotshield.ui.screens.upgradetofull.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.anchorfree.hotspotshield.clicks.setOnDebouncedClickListener
import com.anchorfree.hotspotshield.common.IntentUtils
import com.anchorfree.hotspotshield.common.log.Log2
import com.anchorfree.hotspotshield.common.mvp.BaseMvpFragment
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent
import com.anchorfree.hotspotshield.ui.screens.upgradetofull.di.DaggerUpgradeToFullComponent
import com.anchorfree.hotspotshield.ui.screens.simplescreen.di.UpgradeToFullComponent
import com.anchorfree.hotspotshield.ui.screens.upgradetofull.presenter.UpgradeToFullPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import hssb.android.free.app.R

class UpgradeToFullFragment : BaseMvpFragment<MvpView, UpgradeToFullPresenter>() {

    lateinit var component: UpgradeToFullComponent

    /**
     * Null when the package manager gave no launch intent for the package. It is reassigned on
     * every onResume, so it reflects the state at the latest resume, for example after the app was
     * installed from the store.
     */
    var launchIntent: Intent? = null
        private set

    override fun createPresenter(): UpgradeToFullPresenter {
        return providePresenter()
    }

    override fun setupFragment() {
        component = DaggerUpgradeToFullComponent
            .builder()
            .appComponent(appComponent)
            .build()
    }

    override fun getScreenName(): String {
        return "UpgradeToFullFragment"
    }

    fun providePresenter(): UpgradeToFullPresenter {
        return component.providePresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_upgrade_to_full, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws ClassCastException if the context the fragment is attached to is not an
        // Activity.
        view.findViewById<View>(R.id.upgradeToFullClose)!!.setOnDebouncedClickListener {
            (requireContext() as android.app.Activity).onBackPressed()
        }

        view.findViewById<View>(R.id.upgradeToFullCta)!!.setOnDebouncedClickListener {
            // The tracked label follows the button's action: "btn_open" when a launch intent
            // exists, "btn_install" otherwise.
            ButtonClickEvent(launchIntent?.let { "btn_open" } ?: "btn_install")
                .setSource("UpgradeToFullFragment")
                .also { tracker.track(it) }

            // Reads launchIntent at the moment of the click, so it uses the result from the most
            // recent onResume.
            launchIntent.let {
                if (it != null) {
                    requireContext().startActivity(it)
                } else {
                    // startActivity throws ActivityNotFoundException when no app handles the store
                    // intent, so the call is wrapped and the failure is logged as a warning.
                    try {
                        requireContext().startActivity(
                            IntentUtils.createPlayStoreIntent(
                                "UpgradeToFullFragment",
                                requireContext(),
                                "hotspotshield.android.vpn"
                            )
                        )
                    } catch (t: Throwable) {
                        Log2.warning("UpgradeToFullFragment", "failed to open google play", t)
                        IntentUtils.createViewIntent(playStoreUri)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher entry. The also block runs only for a non-null result, so a null result leaves
        // the button text as it was.
        launchIntent = requireContext().packageManager.getLaunchIntentForPackage("hotspotshield.android.vpn")?.also {
            // view!! holds here because onResume runs after onViewCreated while the view exists.
            view!!.findViewById<Button>(R.id.upgradeToFullCta)!!.setText(R.string.screen_upgrade_to_full_cta_open)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Parsed once per class load and referenced only from the catch path of the button
         * handler.
         */
        private val playStoreUri = Uri.parse("https://play.google.com/store/apps/details?id=hotspotshield.android.vpn")
    }

}
