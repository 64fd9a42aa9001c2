/*
 * Holds the Android client configuration: ad settings, a purchase-failure URL, update settings and
 * experiment values, which Gson reads under snake_case or camelCase keys. An instance is made only
 * through Builder, whose setters chain; build() copies the current values into a new instance with
 * final fields, and any field left unset stays null. equals, hashCode and toString cover all four
 * fields and treat null as a value of its own.
 */
package com.anchorfree.eliteapi.data;

import com.google.gson.annotations.SerializedName;

public class ConfigAndroid {

	/**
	 * Gson reads this field from either "ads_config" or "adsConfig" and writes it as "ads_config";
	 * the other fields with an alternate key work the same way.
	 */
	@SerializedName(value = "ads_config", alternate = "adsConfig")
	private final AdsConfig adsConfig;

	@SerializedName(value = "purchase_failure_url", alternate = "purchaseFailureUrl")
	private final String purchaseFailureUrl;

	@SerializedName(value = "update_config", alternate = "updateConfig")
	private final UpdateConfig updateConfig;

	@SerializedName(value = "experiments")
	private final Experiments experiments;

	/**
	 * Reachable only through Builder.build(); it copies the builder's references, so later builder
	 * setter calls do not change an instance that is already built.
	 */
	private ConfigAndroid(Builder builder) {
		this.adsConfig = builder.adsConfig;
		this.purchaseFailureUrl = builder.purchaseFailureUrl;
		this.updateConfig = builder.updateConfig;
		this.experiments = builder.experiments;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public AdsConfig getAdsConfig() {
		return adsConfig;
	}

	public UpdateConfig getUpdateConfig() {
		return updateConfig;
	}

	public Experiments getExperiments() {
		return experiments;
	}

	@Override
	public String toString() {
		return "ConfigAndroid{"
				+ "adsConfig=" + adsConfig
				+ ", purchaseFailureUrl='" + purchaseFailureUrl + "'"
				+ ", updateConfig=" + updateConfig
				+ ", experiments=" + experiments
				+ "}";
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		ConfigAndroid that = (ConfigAndroid) o;

		// Each field is compared null-safely: two nulls match, while a null and a non-null value
		// do not.
		if (adsConfig != null ? !adsConfig.equals(that.adsConfig) : that.adsConfig != null) {
			return false;
		}
		if (purchaseFailureUrl != null ? !purchaseFailureUrl.equals(that.purchaseFailureUrl)
				: that.purchaseFailureUrl != null) {
			return false;
		}
		if (updateConfig != null ? !updateConfig.equals(that.updateConfig) : that.updateConfig != null) {
			return false;
		}
		return experiments != null ? experiments.equals(that.experiments) : that.experiments == null;

	}

	@Override
	public int hashCode() {
		// A null field contributes 0, and each step multiplies the running result by 31 before
		// adding the next field, so field order changes the hash.
		int result = adsConfig != null ? adsConfig.hashCode() : 0;
		result = 31 * result + (purchaseFailureUrl != null ? purchaseFailureUrl.hashCode() : 0);
		result = 31 * result + (updateConfig != null ? updateConfig.hashCode() : 0);
		result = 31 * result + (experiments != null ? experiments.hashCode() : 0);
		return result;
	}

	/**
	 * Each setter returns the same builder for chaining, and build() can be called more than once
	 * to get separate instances that hold the same values.
	 */
	public static final class Builder {

		private AdsConfig adsConfig;
		private String purchaseFailureUrl;
		private UpdateConfig updateConfig;
		private Experiments experiments;

		private Builder() {
		}

		public Builder setAdsConfig(AdsConfig adsConfig) {
			this.adsConfig = adsConfig;
			return this;
		}

		public Builder setPurchaseFailureUrl(String val) {
			purchaseFailureUrl = val;
			return this;
		}

		public Builder setUpdateConfig(UpdateConfig val) {
			updateConfig = val;
			return this;
		}

		public Builder setExperiments(Experiments val) {
			experiments = val;
			return this;
		}

		public ConfigAndroid build() {
			return new ConfigAndroid(this);
		}
	}
}
