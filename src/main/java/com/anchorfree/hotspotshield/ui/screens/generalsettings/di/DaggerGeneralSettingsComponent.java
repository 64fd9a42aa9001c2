/*
 * Implementation of GeneralSettingsComponent that builds a new GeneralSettingsPresenter on each
 * getPresenter() call, from values read through the required AppComponent.
 */
package com.anchorfree.hotspotshield.ui.screens.generalsettings.di;

import com.anchorfree.hotspotshield.di.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerGeneralSettingsComponent implements GeneralSettingsComponent {
  private AppComponent appComponent;

  private DaggerGeneralSettingsComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private GeneralSettingsItems createItemsFactory() {
    return new GeneralSettingsItems(
        Preconditions.checkNotNull(
            appComponent.getResources(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;
  }

  /**
   * Every call pulls the store, the second constructor argument and the Resources from
   * appComponent anew, and fails with the given message if any of them is null.
   */
  @Override
  public GeneralSettingsPresenter getPresenter() {
    return new GeneralSettingsPresenter(
        Preconditions.checkNotNull(
            appComponent.getSharedPrefsStore(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getAppSettings(), "Cannot return null from a non-@Nullable component method"),
        createItemsFactory());
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * build() refuses to run without an AppComponent, and appComponent(...) rejects null, so
     * appComponent is never null in a built component.
     */
    public GeneralSettingsComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGeneralSettingsComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
