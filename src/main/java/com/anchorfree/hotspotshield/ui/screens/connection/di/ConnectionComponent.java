/*
 * Dagger subcomponent whose single method returns a ConnectionPresenter built from the parent
 * component's bindings.
 */
package com.anchorfree.hotspotshield.ui.screens.connection.di;

import com.anchorfree.hotspotshield.ui.screens.connection.presenter.ConnectionPresenter;

import dagger.Subcomponent;

@Subcomponent
public interface ConnectionComponent {
    ConnectionPresenter getPresenter();
}
