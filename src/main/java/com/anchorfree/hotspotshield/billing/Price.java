package com.anchorfree.hotspotshield.billing;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Immutable amount in millionths of a currency unit, paired with a currency code and parcelable
 * through CREATOR; two prices are equal only when both fields match.
 */
public class Price implements Parcelable {
    public static final Creator<Price> CREATOR = new Creator<Price>() {
        @Override
        public Price createFromParcel(Parcel source) {
            return new Price(source);
        }

        @Override
        public Price[] newArray(int size) {
            return new Price[size];
        }
    };

    private final long micros;
    private final String currencyCode;

    public Price(long micros, String currencyCode) {
        this.micros = micros;
        this.currencyCode = currencyCode;
    }

    @SuppressWarnings("unused")
    private Price(Parcel in) {
        micros = in.readLong();
        currencyCode = in.readString();
    }

    public long getMicros() {
        return micros;
    }

    /**
     * Divides by one million as a double, so 4990000 micros gives 4.99.
     */
    public double getAmount() {
        return micros / 1000000d;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Price price = (Price) o;

        // currencyCode must be non-null here and in hashCode, or both throw NullPointerException.
        return micros == price.micros && currencyCode.equals(price.currencyCode);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit micros into 32 bits by XOR of its high and low halves, the same way
        // Long.hashCode does.
        int result = (int) (micros ^ (micros >>> 32));
        result = 31 * result + currencyCode.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Returns Object's default form of class name and hash code, not the fields.
        return super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor, which reads the long first and then the
        // string.
        dest.writeLong(micros);
        dest.writeString(currencyCode);
    }
}
