package com.anchorfree.hotspotshield.ui.screens.component

import com.anchorfree.hotspotshield.ui.screens.privacypolicy.presenter.PrivacyPolicyPresenter
import dagger.Component

/**
 * Declares no modules, so every presenter dependency must be constructor-injectable.
 */
@Component
interface PrivacyPolicyComponent {
    fun getPresenter(): PrivacyPolicyPresenter
}
