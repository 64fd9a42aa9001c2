/*
 * Builds the Dagger component that depends on AppComponent and exposes UpgradeToFullPresenter,
 * which Dagger creates through its @Inject constructor.
 */
package com.anchorfree.hotspotshield.ui.screens.simplescreen.di

import com.anchorfree.hotspotshield.di.AppComponent
import com.anchorfree.hotspotshield.ui.screens.upgradetofull.presenter.UpgradeToFullPresenter
import dagger.Component

@Component(dependencies = [AppComponent::class])
interface UpgradeToFullComponent {

    fun providePresenter(): UpgradeToFullPresenter
}
