/*
 * Describes the client device and app for Gson serialization: an app version number, a hash, the
 * package name, model, make, OS name, language, a signature and a proxy device id. Builder starts
 * every string at the empty string. Its setters for model, make, OS name and language ignore null
 * and keep the previous value, while the setters for hash, package name and signature store
 * whatever they are given. build() copies the current values into an instance with final fields,
 * and its equals and hashCode compare all nine fields, calling String methods on them directly.
 */
package com.anchorfree.eliteapi.data;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {

	@SerializedName(value = "app_version", alternate = "appVersion")
	private final int appVersion;

	@SerializedName(value = "hash")
	private final String hash;

	@SerializedName(value = "package_name", alternate = "packageName")
	private final String packageName;

	@SerializedName(value = "model")
	private final String model;

	@SerializedName(value = "make")
	private final String make;

	@SerializedName(value = "os_name", alternate = "osName")
	private final String osName;

	@SerializedName(value = "language")
	private final String language;

	@SerializedName(value = "signature")
	private final String signature;


	@SerializedName(value = "bn_proxy_device_id", alternate = "bnProxyDeviceId")
	private final String bnProxyDeviceId;

	/**
	 * Reachable only through Builder.build(); the instance keeps the builder's values as they were
	 * when build() ran.
	 */
	private DeviceInfo(Builder builder) {
		appVersion = builder.appVersion;
		hash = builder.hash;
		packageName = builder.packageName;
		model = builder.model;
		make = builder.make;
		osName = builder.osName;
		language = builder.language;
		signature = builder.signature;
		bnProxyDeviceId = builder.bnProxyDeviceId;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	@Override
	public String toString() {
		return "DeviceInfo{"
				+ "appVersion=" + appVersion
				+ ", hash='" + hash + "'"
				+ ", packageName='" + packageName + "'"
				+ ", model='" + model + "'"
				+ ", make='" + make + "'"
				+ ", osName='" + osName + "'"
				+ ", language='" + language + "'"
				+ ", signature='" + signature + "'"
				+ ", bnProxyDeviceId='" + bnProxyDeviceId + "'"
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

		DeviceInfo that = (DeviceInfo) o;

		// appVersion is compared first as an int; the eight string fields follow with
		// String.equals, and the first mismatch ends the check.
		if (appVersion != that.appVersion) {
			return false;
		}
		if (!hash.equals(that.hash)) {
			return false;
		}
		if (!packageName.equals(that.packageName)) {
			return false;
		}
		if (!model.equals(that.model)) {
			return false;
		}
		if (!make.equals(that.make)) {
			return false;
		}
		if (!osName.equals(that.osName)) {
			return false;
		}
		if (!language.equals(that.language)) {
			return false;
		}
		if (!signature.equals(that.signature)) {
			return false;
		}
		return bnProxyDeviceId.equals(that.bnProxyDeviceId);

	}

	@Override
	public int hashCode() {
		// Starts from appVersion itself and folds in each string with multiplier 31, letting int
		// overflow wrap. For example, appVersion 5 gives 31 * 5 + hash.hashCode() after the first
		// string.
		int result = appVersion;
		result = 31 * result + hash.hashCode();
		result = 31 * result + packageName.hashCode();
		result = 31 * result + model.hashCode();
		result = 31 * result + make.hashCode();
		result = 31 * result + osName.hashCode();
		result = 31 * result + language.hashCode();
		result = 31 * result + signature.hashCode();
		result = 31 * result + bnProxyDeviceId.hashCode();
		return result;
	}

	public String getHash() {
		return hash;
	}

	public String getPackageName() {
		return packageName;
	}

	public int getAppVersion() {
		return appVersion;
	}

	public String getModel() {
		return model;
	}

	public String getMake() {
		return make;
	}

	public String getOsName() {
		return osName;
	}

	public String getLanguage() {
		return language;
	}

	public String getSignature() {
		return signature;
	}

	public String getBnProxyDeviceId() {
		return bnProxyDeviceId;
	}

	public static final class Builder {

		private int appVersion;
		/**
		 * The empty-string defaults let equals and hashCode dereference every string field, even
		 * for fields whose setter is never called.
		 */
		private String hash = "";
		private String packageName = "";
		private String model = "";
		private String make = "";
		private String osName = "";
		private String language = "";
		private String signature = "";
		private String bnProxyDeviceId = "";

		private Builder() {
		}

		public Builder setAppVersion(int val) {
			appVersion = val;
			return this;
		}

		public Builder setHash(String val) {
			hash = val;
			return this;
		}

		public Builder setPackageName(String val) {
			packageName = val;
			return this;
		}

		/**
		 * A null argument is ignored, so the field keeps its earlier value, or "" if it was never
		 * set. make, OS name and language behave the same way, unlike hash, package name and
		 * signature.
		 */
		public Builder setModel(String val) {
			if (val != null) {
				model = val;
			}
			return this;
		}

		public Builder setMake(String val) {
			if (val != null) {
				make = val;
			}
			return this;
		}

		public Builder setOsName(String val) {
			if (val != null) {
				osName = val;
			}
			return this;
		}

		public Builder setLanguage(String val) {
			if (val != null) {
				language = val;
			}
			return this;
		}

		public Builder setSignature(String val) {
			signature = val;
			return this;
		}

		public DeviceInfo build() {
			return new DeviceInfo(this);
		}
	}
}
