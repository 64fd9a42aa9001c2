/*
 * Presenter with no dependencies and no logic of its own; its empty @Inject constructor lets
 * Dagger create it.
 */
package com.anchorfree.hotspotshield.ui.screens.upgradetofull.presenter

import com.anchorfree.hotspotshield.common.mvp.BasePresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import javax.inject.Inject

class UpgradeToFullPresenter @Inject constructor(
) : BasePresenter<MvpView>() {
}
