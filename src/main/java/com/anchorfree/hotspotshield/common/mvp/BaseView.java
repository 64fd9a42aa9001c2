package com.anchorfree.hotspotshield.common.mvp;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * BaseView
 * Common base interface for the app's MvpViews
 */
public interface BaseView extends MvpView {

}
