/*
 * Describes a payment popup: a URL, a width, a height, a corner radius and a popup-or-page type,
 * which Gson reads under snake_case or camelCase keys. Builder collects the values through chained
 * setters, and build() copies them into a new instance with final fields; int values that are
 * never set stay 0. equals and hashCode cover all five fields and compare the enum type by
 * identity.
 */
package com.anchorfree.eliteapi.data;

import com.google.gson.annotations.SerializedName;

public class ConfigPaymentPopup {

	@SerializedName(value = "url")
	private final String url;

	@SerializedName(value = "width")
	private final int width;

	@SerializedName(value = "height")
	private final int height;

	@SerializedName(value = "corner_radius", alternate = "cornerRadius")
	private final int cornerRadius;

	@SerializedName(value = "payment_popup_type", alternate = "paymentPopupType")
	private final PaymentPopupType paymentPopupType;

	/**
	 * Reachable only through Builder.build(), so every instance reflects the builder's state at
	 * the moment build() was called.
	 */
	private ConfigPaymentPopup(Builder builder) {
		url = builder.url;
		width = builder.width;
		height = builder.height;
		cornerRadius = builder.cornerRadius;
		paymentPopupType = builder.paymentPopupType;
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

		ConfigPaymentPopup that = (ConfigPaymentPopup) o;

		if (width != that.width) {
			return false;
		}
		if (height != that.height) {
			return false;
		}
		if (cornerRadius != that.cornerRadius) {
			return false;
		}
		if (!url.equals(that.url)) {
			return false;
		}
		// Enum constants are singletons, so == is a full equality test; it also matches when both
		// types are null.
		return paymentPopupType == that.paymentPopupType;
	}

	@Override
	public int hashCode() {
		// Folds the fields in the order url, width, height, cornerRadius, type with multiplier 31,
		// which covers the same fields that equals compares.
		int result = url.hashCode();
		result = 31 * result + width;
		result = 31 * result + height;
		result = 31 * result + cornerRadius;
		result = 31 * result + paymentPopupType.hashCode();
		return result;
	}

	@Override
	public String toString() {
		return "ConfigPaymentPopup{"
				+ "url='" + url + "'"
				+ ", width=" + width
				+ ", height=" + height
				+ ", cornerRadius=" + cornerRadius
				+ ", paymentPopupType=" + paymentPopupType
				+ "}";
	}

	/**
	 * Fields start at null or 0; each setter returns this for chaining, and repeated build() calls
	 * yield distinct instances with equal values.
	 */
	public static final class Builder {

		private String url;
		private int width;
		private int height;
		private int cornerRadius;
		private PaymentPopupType paymentPopupType;

		private Builder() {
		}

		public Builder setUrl(String val) {
			url = val;
			return this;
		}

		public Builder setWidth(int val) {
			width = val;
			return this;
		}

		public Builder setHeight(int val) {
			height = val;
			return this;
		}

		public Builder setCornerRadius(int val) {
			cornerRadius = val;
			return this;
		}

		public Builder setPaymentPopupType(PaymentPopupType val) {
			paymentPopupType = val;
			return this;
		}

		public ConfigPaymentPopup build() {
			return new ConfigPaymentPopup(this);
		}
	}
}
