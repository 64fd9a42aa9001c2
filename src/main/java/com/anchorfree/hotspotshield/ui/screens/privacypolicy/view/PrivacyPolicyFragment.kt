/*
 * Shows the privacy policy update screen and lets the user accept it. setupFragment builds a
 * Dagger component from appComponent, and createPresenter reads the presenter from that component,
 * so setupFragment must run first or reading the lateinit property throws. Once the view exists,
 * the fragment renders a clickable HTML link, makes the accept button call the presenter and close
 * the screen, and asks the presenter for the date, which comes back through showDate.
 */
package com.anchorfree.hotspotshield.ui.screens.privacypolicy.view

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.anchorfree.hotspotshield.clicks.setOnDebouncedClickListener
import com.anchorfree.hotspotshield.common.mvp.BaseMvpFragment
import com.anchorfree.hotspotshield.ui.screens.privacypolicy.di.DaggerPrivacyPolicyComponent
import com.anchorfree.hotspotshield.ui.screens.component.PrivacyPolicyComponent
import com.anchorfree.hotspotshield.ui.screens.privacypolicy.presenter.PrivacyPolicyPresenter
import hssb.android.free.app.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PrivacyPolicyFragment : BaseMvpFragment<PrivacyPolicyView, PrivacyPolicyPresenter>(), PrivacyPolicyView {

    /**
     * Set only in setupFragment; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var component: PrivacyPolicyComponent

    override fun createPresenter(): PrivacyPolicyPresenter {
        return providePresenter()
    }

    override fun setupFragment() {
        component = DaggerPrivacyPolicyComponent
            .builder()
            .appComponent(appComponent)
            .build()
    }

    override fun getScreenName(): String {
        return "PrivacyPolicyFragment"
    }

    fun providePresenter(): PrivacyPolicyPresenter {
        return component.getPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_privacy_policy_update, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws if the layout has no view with this id.
        with (view.findViewById<TextView>(R.id.privacyPolicyLink)!!) {
            // fromHtml turns the markup in the string resource into spans, and LinkMovementMethod
            // makes any link spans in them respond to taps.
            text = Html.fromHtml(getString(R.string.screen_privacy_policy_update_text_2))
            movementMethod = LinkMovementMethod.getInstance()
        }

        // The listener is debounced, so quick repeated taps do not each call onAccept and
        // popBackStack.
        view.findViewById<View>(R.id.privacyPolicyCta)!!.setOnDebouncedClickListener {
            (presenter as PrivacyPolicyPresenter).onAccept()
            // Runs right after onAccept, so what popBackStack() does to the fragment manager happens once
            // the presenter has recorded acceptance.
            fragmentManager?.popBackStack()
        }

        (presenter as PrivacyPolicyPresenter).loadDate()
    }

    /**
     * The date is in epoch milliseconds; in an English locale and the UTC zone, 0 is shown as
     * "January 01, 1970".
     */
    override fun showDate(date: Long) {
        val dateFormat = SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault())
        val dateString = dateFormat.format(Date(date))

        // The !! on view throws if the presenter calls this while the fragment has no view.
        view!!.findViewById<TextView>(R.id.privacyPolicyDate)!!.apply {
            text = getString(R.string.screen_privacy_policy_update_text_1, dateString)
            // This is the only place the date line is made visible, so it appears only once
            // showDate has been called.
            visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
