/*
 * Turns an Adjust install attribution into an "install" tracking event. The constructor copies the
 * eight attribution strings and the attribution object's hash into final fields, so reassigning
 * the attribution's fields afterwards does not reach the event. toParams sends all of them with a
 * fixed action name, and equals and hashCode compare the same nine values.
 */
package com.anchorfree.hotspotshield.tracking.events;

import com.adjust.sdk.AdjustAttribution;
import com.anchorfree.hotspotshield.tracking.EventParams;

public class AdjustInstallEvent extends TrackingEvent
{
    private final int attributionHash;

    private final String adGroup;
    private final String adId;
    private final String campaign;
    private final String clickLabel;
    private final String creative;
    private final String network;
    private final String trackerName;
    private final String trackerToken;

    public AdjustInstallEvent(AdjustAttribution attribution)
    {
        this.adGroup = attribution.adgroup;
        this.adId = attribution.adid;
        this.campaign = attribution.campaign;
        this.clickLabel = attribution.clickLabel;
        this.creative = attribution.creative;
        this.network = attribution.network;
        this.trackerName = attribution.trackerName;
        this.trackerToken = attribution.trackerToken;

        // Snapshot of the attribution's own hashCode at construction. It takes part in equality,
        // so events built from attributions with equal strings but different hashes are unequal.
        this.attributionHash = attribution.hashCode();

    }

    @Override
    public EventParams toParams()
    {
        EventParams params = super.toParams();

        // The action name is fixed, unlike the other fields, which come from the attribution.
        params.put("action_name", "adjust");
        params.put("adgroup", this.adGroup);
        params.put("adid", this.adId);
        params.put("campaign", this.campaign);
        params.put("clickLabel", this.clickLabel);
        params.put("creative", this.creative);
        params.put("network", this.network);
        params.put("trackerName", this.trackerName);
        params.put("trackerToken", this.trackerToken);
        params.put("hashCode", this.attributionHash);

        return params;
    }

    @Override
    public String getName()
    {
        return "install";
    }

    /**
     * Compares the stored hash first, then each of the eight strings null-safely: two nulls match,
     * but a null and a non-null do not.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AdjustInstallEvent that = (AdjustInstallEvent) o;

        if (attributionHash != that.attributionHash) return false;
        if (adGroup != null ? !adGroup.equals(that.adGroup) : that.adGroup != null) return false;
        if (adId != null ? !adId.equals(that.adId) : that.adId != null) return false;
        if (campaign != null ? !campaign.equals(that.campaign) : that.campaign != null) return false;
        if (clickLabel != null ? !clickLabel.equals(that.clickLabel) : that.clickLabel != null) return false;
        if (creative != null ? !creative.equals(that.creative) : that.creative != null) return false;
        if (network != null ? !network.equals(that.network) : that.network != null) return false;
        if (trackerName != null ? !trackerName.equals(that.trackerName) : that.trackerName != null) return false;
        return trackerToken != null ? trackerToken.equals(that.trackerToken) : that.trackerToken == null;

    }

    /**
     * Folds the eight strings in declaration order with the usual multiply-by-31 step, counting a
     * null as 0, then adds the stored hash; with all strings null the result is exactly
     * attributionHash. It uses the same fields as equals, so equal events hash alike.
     */
    @Override
    public int hashCode()
    {
        int result = adGroup != null ? adGroup.hashCode() : 0;
        result = 31 * result + (adId != null ? adId.hashCode() : 0);
        result = 31 * result + (campaign != null ? campaign.hashCode() : 0);
        result = 31 * result + (clickLabel != null ? clickLabel.hashCode() : 0);
        result = 31 * result + (creative != null ? creative.hashCode() : 0);
        result = 31 * result + (network != null ? network.hashCode() : 0);
        result = 31 * result + (trackerName != null ? trackerName.hashCode() : 0);
        result = 31 * result + (trackerToken != null ? trackerToken.hashCode() : 0);
        result = 31 * result + attributionHash;
        return result;
    }
}
