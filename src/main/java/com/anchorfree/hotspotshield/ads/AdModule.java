/*
 * Dagger module that gives the ad code the AdAction and the policy-compliance flag it was
 * constructed with.
 */
package com.anchorfree.hotspotshield.ads;

import com.anchorfree.eliteapi.data.AdAction;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class AdModule {
    private final AdAction adAction;
    private final boolean policyCompliance;

    public AdModule(AdAction adAction, boolean policyCompliance) {
        this.adAction = adAction;
        this.policyCompliance = policyCompliance;
    }

    @Provides
    AdAction getAdAction() {
        return adAction;
    }

    /**
     * The name qualifier keeps this boolean separate from any other boolean binding in the graph.
     */
    @Provides
    @Named("policyCompliance")
    boolean isPolicyCompliance() {
        return policyCompliance;
    }
}
