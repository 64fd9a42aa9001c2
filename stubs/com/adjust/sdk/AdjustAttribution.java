// Stand-in for the Adjust SDK's attribution record (com.adjust.sdk): its public fields, compared
// field by field.
package com.adjust.sdk;

import java.util.Arrays;
import java.util.Objects;

public class AdjustAttribution {
    public String trackerToken;
    public String trackerName;
    public String network;
    public String campaign;
    public String adgroup;
    public String creative;
    public String clickLabel;
    public String adid;

    private Object[] fields() {
        return new Object[] {trackerToken, trackerName, network, campaign, adgroup, creative, clickLabel, adid};
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AdjustAttribution && Arrays.equals(fields(), ((AdjustAttribution) o).fields());
    }

    @Override
    public int hashCode() {
        return Objects.hash(fields());
    }

    /**
     * Adjust's own toString labels each field in a short tagged form instead.
     */
    @Override
    public String toString() {
        return "AdjustAttribution" + Arrays.toString(fields());
    }
}
