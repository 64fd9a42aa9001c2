package com.anchorfree.hotspotshield.ui.screens.simplescreen.di

import com.anchorfree.hotspotshield.ui.screens.upgradetofull.presenter.UpgradeToFullPresenter
import dagger.Component

@Component
interface UpgradeToFullComponent {

    fun providePresenter(): UpgradeToFullPresenter
}
