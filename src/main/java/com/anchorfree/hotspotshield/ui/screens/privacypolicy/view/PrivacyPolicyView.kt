/*
 * Gives the presenter one way to update the screen: pushing the policy date as epoch milliseconds.
 */
package com.anchorfree.hotspotshield.ui.screens.privacypolicy.view

import com.hannesdorfmann.mosby.mvp.MvpView

interface PrivacyPolicyView : MvpView {
    fun showDate(date: Long)
}
