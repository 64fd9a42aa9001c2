package com.anchorfree.hotspotshield.ui.dialogs.ratedialog.a;

import com.anchorfree.hotspotshield.ui.dialogs.ratedialog.b.RateDialogPresenter;

import dagger.Component;

/**
 * Declares no modules or dependencies of its own; the generated builder takes an AppComponent.
 */
@Component
public interface RateDialogComponent {
  RateDialogPresenter presenter();
}
