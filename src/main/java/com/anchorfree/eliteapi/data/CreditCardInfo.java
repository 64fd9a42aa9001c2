/*
 * Carries payment card details for Gson serialization: holder name, number, CVV, billing address,
 * expiry month and year, and ZIP code. Builder collects the values through chained setters, and
 * build() copies them into the instance without checking any of them. The name, number and CVV
 * start as empty strings in Builder, while the billing address and ZIP code start as null and are
 * compared null-safely in equals and hashCode.
 */
package com.anchorfree.eliteapi.data;

import com.google.gson.annotations.SerializedName;

public class CreditCardInfo {

	/**
	 * Both value and alternate name the same snake_case key, so only "card_holders_name" is read
	 * here, while the other fields also accept a camelCase key.
	 */
	@SerializedName(value = "card_holders_name", alternate = "card_holders_name")
	private final String cardHoldersName;

	@SerializedName(value = "number")
	private final String number;

	@SerializedName(value = "cvv")
	private final String cvv;

	@SerializedName(value = "billing_address", alternate = "billingAddress")
	private final BillingAddress billingAddress;

	/**
	 * Month and year are stored exactly as given, with no range check; a value never set through
	 * Builder stays 0.
	 */
	@SerializedName(value = "expiration_month", alternate = "expirationMonth")
	private final int expirationMonth;

	@SerializedName(value = "expiration_year", alternate = "expirationYear")
	private final int expirationYear;

	@SerializedName(value = "zip_code", alternate = "zipCode")
	private String zipCode;

	private CreditCardInfo(Builder builder) {
		cardHoldersName = builder.cardHoldersName;
		number = builder.number;
		cvv = builder.cvv;
		billingAddress = builder.billingAddress;
		expirationMonth = builder.expirationMonth;
		expirationYear = builder.expirationYear;
		zipCode = builder.zipCode;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public String getCardHoldersName() {
		return cardHoldersName;
	}

	public String getNumber() {
		return number;
	}

	public String getCvv() {
		return cvv;
	}

	public BillingAddress getBillingAddress() {
		return billingAddress;
	}

	public int getExpirationMonth() {
		return expirationMonth;
	}

	public int getExpirationYear() {
		return expirationYear;
	}

	public String getZipCode() {
		return zipCode;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		CreditCardInfo that = (CreditCardInfo) o;

		// The two ints are compared before the strings and the nullable objects, and the first
		// mismatch returns false at once.
		if (expirationMonth != that.expirationMonth) {
			return false;
		}
		if (expirationYear != that.expirationYear) {
			return false;
		}
		if (!cardHoldersName.equals(that.cardHoldersName)) {
			return false;
		}
		if (!number.equals(that.number)) {
			return false;
		}
		if (!cvv.equals(that.cvv)) {
			return false;
		}
		// Two null addresses count as equal; otherwise the comparison uses BillingAddress.equals.
		if (billingAddress != null ? !billingAddress.equals(that.billingAddress) : that.billingAddress != null) {
			return false;
		}
		return zipCode != null ? zipCode.equals(that.zipCode) : that.zipCode == null;

	}

	@Override
	public int hashCode() {
		// The hash folds the fields in the order name, number, cvv, address, month, year, ZIP.
		// This differs from the order equals uses, which is fine because both cover the same seven
		// fields.
		int result = cardHoldersName.hashCode();
		result = 31 * result + number.hashCode();
		result = 31 * result + cvv.hashCode();
		result = 31 * result + (billingAddress != null ? billingAddress.hashCode() : 0);
		result = 31 * result + expirationMonth;
		result = 31 * result + expirationYear;
		result = 31 * result + (zipCode != null ? zipCode.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "CreditCardInfo{"
				+ "cardHoldersName='" + cardHoldersName + "'"
				+ ", number='" + number + "'"
				+ ", cvv='" + cvv + "'"
				+ ", billingAddress=" + billingAddress
				+ ", expirationMonth=" + expirationMonth
				+ ", expirationYear=" + expirationYear
				+ ", zipCode='" + zipCode + "'"
				+ "}";
	}

	public static final class Builder {

		/**
		 * These empty-string defaults mean equals and hashCode can call methods on these three
		 * fields even when their setters were never called.
		 */
		private String cardHoldersName = "";
		private String number = "";
		private String cvv = "";
		/**
		 * Address and ZIP code default to null and are handled null-safely in equals, hashCode and
		 * toString.
		 */
		private BillingAddress billingAddress;
		private int expirationMonth;
		private int expirationYear;
		private String zipCode;

		private Builder() {
		}

		public Builder setCardHoldersName(String val) {
			cardHoldersName = val;
			return this;
		}

		public Builder setNumber(String val) {
			number = val;
			return this;
		}

		public Builder setCvv(String val) {
			cvv = val;
			return this;
		}

		public Builder setBillingAddress(BillingAddress val) {
			billingAddress = val;
			return this;
		}

		public Builder setZipCode(String val) {
			zipCode = val;
			return this;
		}

		public Builder setExpirationMonth(int val) {
			expirationMonth = val;
			return this;
		}

		public Builder setExpirationYear(int val) {
			expirationYear = val;
			return this;
		}

		public CreditCardInfo build() {
			return new CreditCardInfo(this);
		}
	}
}
