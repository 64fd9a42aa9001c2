package com.anchorfree.hotspotshield.ui.dialogs.ratedialog.di;

import com.anchorfree.hotspotshield.ui.dialogs.ratedialog.presenter.RateDialogPresenter;

import dagger.Component;

/**
 * Declares no modules or dependencies of its own; the generated builder takes an AppComponent.
 */
@Component
public interface RateDialogComponent {
  RateDialogPresenter presenter();
}
