/*
 * Describes one package entitlement for Gson serialization: a PackageType id, an active flag and
 * an expiration time in milliseconds. Builder collects the three values, and build() copies them
 * into the instance; values never set stay null, false and 0. The nested PackageType enum converts
 * integer protocol codes into its constants through forNumber.
 */
package com.anchorfree.eliteapi.data;

import com.google.gson.annotations.SerializedName;

public class PackageDetail {

	@SerializedName(value = "id")
	private PackageType id;

	@SerializedName(value = "is_active", alternate = "isActive")
	private boolean isActive;

	@SerializedName(value = "expiration_time_ms", alternate = "expirationTimeMs")
	private long expirationTimeMs;

	private PackageDetail(Builder builder) {
		id = builder.id;
		isActive = builder.isActive;
		expirationTimeMs = builder.expirationTimeMs;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public PackageType getId() {
		return id;
	}

	public boolean isActive() {
		return isActive;
	}

	public long getExpirationTimeMs() {
		return expirationTimeMs;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		PackageDetail that = (PackageDetail) o;

		if (isActive != that.isActive) {
			return false;
		}
		if (expirationTimeMs != that.expirationTimeMs) {
			return false;
		}
		// id is an enum, so == compares constants and treats two null ids as equal.
		return id == that.id;

	}

	@Override
	public int hashCode() {
		int result = id != null ? id.hashCode() : 0;
		result = 31 * result + (isActive ? 1 : 0);
		// Folds the 64-bit time into 32 bits by XOR-ing its high and low halves. For example, 2^32
		// + 1 gives 0x100000001 ^ 0x1 = 0x100000000, which becomes 0 after the int cast.
		result = 31 * result + (int) (expirationTimeMs ^ (expirationTimeMs >>> 32));
		return result;
	}

	@Override
	public String toString() {
		return "PackageDetail{"
				+ "id=" + id
				+ ", isActive=" + isActive
				+ ", expirationTimeMs=" + expirationTimeMs
				+ "}";
	}

	public static final class Builder {

		private PackageType id;
		private boolean isActive;
		private long expirationTimeMs;

		private Builder() {
		}

		public Builder setId(PackageType val) {
			id = val;
			return this;
		}

		public Builder setIsActive(boolean val) {
			isActive = val;
			return this;
		}

		public Builder setExpirationTimeMs(long val) {
			expirationTimeMs = val;
			return this;
		}

		public PackageDetail build() {
			return new PackageDetail(this);
		}
	}

	public enum PackageType {
		ELITE,
		ELITE_GRACE_PERIOD,
		DEDICATED,
		TURBO,
		TRIAL,
		ADS,
		VIRTUAL_LOCATION,
		FIVE_EXTRA_DEVICES,
		BUSINESS;

		/**
		 * The codes are sparse: an unlisted number such as 2 or 14 returns null, 20 and 21 both
		 * give BUSINESS, and no code yields ELITE_GRACE_PERIOD.
		 */
		public static PackageType forNumber(int protoValue) {
			switch (protoValue) {
				case 1: return ELITE;
				case 10: return DEDICATED;
				case 11: return TURBO;
				case 12: return VIRTUAL_LOCATION;
				case 13: return ADS;
				case 15: return TRIAL;
				case 18: return FIVE_EXTRA_DEVICES;
				case 20: return BUSINESS;
				case 21: return BUSINESS;
				default: return null;
			}
		}
	}
}
