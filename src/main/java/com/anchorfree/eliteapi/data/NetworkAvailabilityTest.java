/*
 * Holds two lists of URL strings, certificateUrl and captiveUrl, which Gson reads under snake_case
 * or camelCase keys. Builder starts both lists as empty immutable lists and its setters ignore
 * null, so an instance made through build() never holds null and equals, hashCode and toString use
 * the lists directly.
 */
package com.anchorfree.eliteapi.data;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class NetworkAvailabilityTest {

	@SerializedName(value = "certificate_url", alternate = "certificateUrl")
	private final List<String> certificateUrl;

	@SerializedName(value = "captive_url", alternate = "captiveUrl")
	private final List<String> captiveUrl;

	private NetworkAvailabilityTest(Builder builder) {
		certificateUrl = builder.certificateUrl;
		captiveUrl = builder.captiveUrl;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		NetworkAvailabilityTest that = (NetworkAvailabilityTest) o;

		// List equality is element-wise and depends on order, so the same URLs in another order
		// make the objects unequal.
		if (!certificateUrl.equals(that.certificateUrl)) {
			return false;
		}
		return captiveUrl.equals(that.captiveUrl);

	}

	@Override
	public int hashCode() {
		int result = certificateUrl.hashCode();
		result = 31 * result + captiveUrl.hashCode();
		return result;
	}

	@Override
	public String toString() {
		return "NetworkAvailabilityTest{"
				+ "certificateUrl=" + certificateUrl
				+ ", captiveUrl=" + captiveUrl
				+ "}";
	}

	public static final class Builder {

		private List<String> certificateUrl = Collections.emptyList();
		private List<String> captiveUrl = Collections.emptyList();

		private Builder() {
		}

		/**
		 * The given list is stored by reference, not copied, so later changes the caller makes to
		 * it show through the built object; a null argument leaves the empty default in place.
		 */
		public Builder setCertificateUrl(List<String> val) {
			if (val != null) {
				certificateUrl = val;
			}
			return this;
		}

		public Builder setCaptiveUrl(List<String> val) {
			if (val != null) {
				captiveUrl = val;
			}
			return this;
		}

		public NetworkAvailabilityTest build() {
			return new NetworkAvailabilityTest(this);
		}
	}
}
