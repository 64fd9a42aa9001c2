package com.anchorfree.hotspotshield.ui.dialogs.ratedialog.di;

import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.ui.dialogs.ratedialog.presenter.RateDialogPresenter;

import dagger.Component;

/**
 * Declares no modules of its own; its one dependency is the AppComponent that the generated
 * builder takes.
 */
@Component(dependencies = AppComponent.class)
public interface RateDialogComponent {
  RateDialogPresenter presenter();
}
