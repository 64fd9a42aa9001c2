/*
 * Holds a single list of domain strings, which Gson reads from "gpr_list", "gprDomains" or
 * "gpr_domains". The two-list constructor appends the first list and then the second into a list
 * owned by the instance and skips either argument when it is null, so the no-argument form yields
 * an empty list.
 */
package com.anchorfree.eliteapi.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GprConfig {

	@SerializedName(value = "gpr_list", alternate = {"gprDomains", "gpr_domains"})
	private final List<String> gprDomains = new ArrayList<>();

	public GprConfig() {
		this(null, null);
	}

	public GprConfig(List<String> domainsDeprecated,
					 List<String> domainsUri) {
		if (domainsDeprecated != null) {
			gprDomains.addAll(domainsDeprecated);
		}
		if (domainsUri != null) {
			gprDomains.addAll(domainsUri);
		}
	}

	public List<String> getGprDomains() {
		// Returns the internal list itself, so any change the caller makes alters this object's
		// contents, equals result and hash.
		return gprDomains;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		GprConfig gprConfig = (GprConfig) o;

		return gprDomains.equals(gprConfig.gprDomains);

	}

	@Override
	public int hashCode() {
		return gprDomains.hashCode();
	}

	@Override
	public String toString() {
		return "GprConfig{"
				+ "gprDomains=" + gprDomains
				+ "}";
	}
}
