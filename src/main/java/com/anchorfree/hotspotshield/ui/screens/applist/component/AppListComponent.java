/*
 * Declares the app-list dependency graph, which draws on AppComponent and exposes the screen's
 * presenter and Picasso image loader.
 */
package com.anchorfree.hotspotshield.ui.screens.applist.component;

import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.screens.applist.presenter.AppListPresenter;
import com.squareup.picasso.Picasso;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface AppListComponent {

	AppListPresenter getPresenter();

	Picasso getPicasso();
}
