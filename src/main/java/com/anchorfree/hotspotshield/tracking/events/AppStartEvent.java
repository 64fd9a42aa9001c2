/*
 * Records app start data. The first flag, installation time and advertising id go into the generic
 * parameters, while the Crashlytics event carries only the af_pk value.
 */
package com.anchorfree.hotspotshield.tracking.events;

import com.anchorfree.hotspotshield.tracking.EventParams;
import com.crashlytics.android.answers.CustomEvent;

@SuppressWarnings("unused")
public class AppStartEvent extends TrackingEvent {
    private final int firstValue;
    private final long installationTime;
    private final String androidGaid;
    private final String afPk;
    private String reason;

    public AppStartEvent(int first, long installationTime, String androidGaid, String afPk) {
        firstValue = first;
        this.installationTime = installationTime;
        this.androidGaid = androidGaid;
        // A null afPk is stored as an empty string, so the Crashlytics attribute always receives a
        // non-null value.
        this.afPk = afPk == null ? "" : afPk;
    }

    @Override
    public EventParams toParams() {
        EventParams ret = super.toParams();
        ret.put("first", firstValue);
        ret.put("android_gaid", androidGaid);
        ret.put("installation_time", installationTime);
        ret.put("reason", reason);
        return ret;
    }

    @Override
    public CustomEvent toCustomEvent() {
        // The event is built from getName(), so the Crashlytics event is also called "app_start".
        CustomEvent ret = new CustomEvent(getName());
        ret.putCustomAttribute("af_pk", afPk);
        return ret;
    }

    @Override
    public String getName() {
        return "app_start";
    }
}
