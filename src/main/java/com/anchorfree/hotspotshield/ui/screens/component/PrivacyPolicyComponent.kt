package com.anchorfree.hotspotshield.ui.screens.component

import com.anchorfree.hotspotshield.di.AppComponent
import com.anchorfree.hotspotshield.ui.screens.privacypolicy.presenter.PrivacyPolicyPresenter
import dagger.Component

/**
 * Declares no modules; every presenter dependency comes from the AppComponent.
 */
@Component(dependencies = [AppComponent::class])
interface PrivacyPolicyComponent {
    fun getPresenter(): PrivacyPolicyPresenter
}
