/*
 * Dagger component that builds ad objects from AdModule's bindings together with those exported by
 * AppComponent, and hands out AdMobAdvancedNativeAd, VpnOffInteractor and VpnOnInteractor
 * instances.
 */
package com.anchorfree.hotspotshield.ads;

import com.anchorfree.hotspotshield.ads.interactor.VpnOffInteractor;
import com.anchorfree.hotspotshield.ads.interactor.VpnOnInteractor;
import com.anchorfree.hotspotshield.ads.natives.AdMobAdvancedNativeAd;
import com.anchorfree.hotspotshield.di.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = AdModule.class)
public interface AdComponent {

    AdMobAdvancedNativeAd adMobAdvancedNativeAd();

    VpnOffInteractor vpnOffInteractor();

    VpnOnInteractor vpnOnInteractor();
}
