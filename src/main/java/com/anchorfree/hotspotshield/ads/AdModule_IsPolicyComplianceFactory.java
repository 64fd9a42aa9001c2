/*
 * Dagger factory that reads AdModule's policy-compliance flag again on each get call.
 */
package com.anchorfree.hotspotshield.ads;

import dagger.internal.Factory;

public final class AdModule_IsPolicyComplianceFactory implements Factory<Boolean> {
    private final AdModule module;

    public AdModule_IsPolicyComplianceFactory(AdModule module) {
        this.module = module;
    }

    @Override
    public Boolean get() {
        // The module's primitive value is boxed here to fit Factory<Boolean>. It can't be null, so
        // no null check is made.
        return provideInstance(module);
    }

    public static Boolean provideInstance(AdModule module) {
        return proxyIsPolicyCompliance(module);
    }

    public static AdModule_IsPolicyComplianceFactory create(AdModule module) {
        return new AdModule_IsPolicyComplianceFactory(module);
    }

    public static boolean proxyIsPolicyCompliance(AdModule instance) {
        return instance.isPolicyCompliance();
    }
}
