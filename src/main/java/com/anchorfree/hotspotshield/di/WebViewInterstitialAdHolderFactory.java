/*
 * Factory for WebViewInterstitialAdHolder that calls AppModule.provideWebViewInterstitialAdHolder
 * on every get and needs no other dependencies.
 */
package com.anchorfree.hotspotshield.di;

import com.anchorfree.hotspotshield.ads.direct.webview.holder.WebViewInterstitialAdHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebViewInterstitialAdHolderFactory implements Factory<WebViewInterstitialAdHolder> {
  private final AppModule module;

  public WebViewInterstitialAdHolderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public WebViewInterstitialAdHolder get() {
    return createInstance();
  }

  public WebViewInterstitialAdHolder createInstance() {
    return provideHolder(module);
  }

  public static WebViewInterstitialAdHolder provideHolder(AppModule module) {
    return provideWebViewHolder(module);
  }

  public static WebViewInterstitialAdHolderFactory create(AppModule module) {
    return new WebViewInterstitialAdHolderFactory(module);
  }

  public static WebViewInterstitialAdHolder provideWebViewHolder(AppModule instance) {
    // Throws NullPointerException with this message if the module returns null. The factory keeps
    // no instance, so whether each get returns the same holder depends on the module method.
    return Preconditions.checkNotNull(instance.provideWebViewInterstitialAdHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
