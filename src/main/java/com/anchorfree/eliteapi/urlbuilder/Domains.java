/*
 * Holds two host lists, the primary list and the backup list, filled either by Gson or by the
 * constructor. The getters turn a null list into an empty one. The copy methods build a Domains
 * holding only one of the two lists, which DefaultUrlBuilder uses to feed its filtered pools.
 */
package com.anchorfree.eliteapi.urlbuilder;

import java.util.Collections;
import java.util.List;

public class Domains {

    /**
     * Gson reads either key name, the primary one or the alternate.
     */
    @com.google.gson.annotations.SerializedName(value = "elite_primary_list", alternate = "dom")
    private final List<String> dom;

    @com.google.gson.annotations.SerializedName(value = "elite_backup_list", alternate = "plan-b")
    private final List<String> planB;

    public Domains(List<String> dom, List<String> planB) {
        this.dom = dom;
        this.planB = planB;
    }

    public List<String> getDom() {
        // Gson leaves a field null when its key is absent, so readers get an empty list instead.
        return dom != null ? dom : Collections.<String>emptyList();
    }

    public List<String> getPlanB() {
        return planB != null ? planB : Collections.<String>emptyList();
    }

    public Domains copyPlanBOnly() {
        // The kept list is shared, not copied; only the other side is replaced by an empty list.
        return new Domains(
                Collections.<String>emptyList(),
                getPlanB()
        );
    }

    public Domains copyDomOnly() {
        return new Domains(
                getDom(),
                Collections.<String>emptyList()
        );
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Domains domains = (Domains) o;

        // Compares the raw fields, so a null list and an empty list are unequal, even though the
        // getters return the same thing for both.
        if (dom != null ? !dom.equals(domains.dom) : domains.dom != null) return false;
        return planB != null ? planB.equals(domains.planB) : domains.planB == null;
    }

    @Override
    public int hashCode() {
        int result = dom != null ? dom.hashCode() : 0;
        result = 31 * result + (planB != null ? planB.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
