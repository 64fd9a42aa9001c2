/*
 * Immutable billing address holding country, state, city, street address and zip code, built
 * through BillingAddressBuilder or read from JSON by Gson. The builder starts each field as an
 * empty string, and the private constructor copies the five values once. There are getters but no
 * setters on the address itself. equals and hashCode use all five fields.
 */
package com.anchorfree.eliteapi.data;

import com.google.gson.annotations.SerializedName;

public class BillingAddress {

    @SerializedName(value = "country") private final String country;
    @SerializedName(value = "state") private final String state;
    @SerializedName(value = "city") private final String city;
    @SerializedName(value = "address") private final String address;
    /**
     * Either key spelling is read when parsing; "zip_code" is the one written out.
     */
    @SerializedName(value = "zip_code", alternate = "zipCode") private final String zipCode;

    private BillingAddress(BillingAddressBuilder builder) {
        country = builder.country;
        state = builder.state;
        city = builder.city;
        address = builder.address;
        zipCode = builder.zipCode;
    }

    public static BillingAddressBuilder newBuilder() {
        return new BillingAddressBuilder();
    }

    public String getCountry() {
        return country;
    }

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getZipCode() {
        return zipCode;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BillingAddress address1 = (BillingAddress) o;

        // Compares all five fields by value, dereferencing them directly because builder output
        // starts from empty strings rather than null.
        return country.equals(address1.country)
                && state.equals(address1.state)
                && city.equals(address1.city)
                && address.equals(address1.address)
                && zipCode.equals(address1.zipCode);

    }

    /**
     * Hashes the same five fields in the same order as equals, using the 31-multiplier chain.
     */
    @Override public int hashCode() {
        int result = country.hashCode();
        result = 31 * result + state.hashCode();
        result = 31 * result + city.hashCode();
        result = 31 * result + address.hashCode();
        result = 31 * result + zipCode.hashCode();
        return result;
    }

    @Override public String toString() {
        return "BillingAddress{"
                + "country='" + country + '\''
                + ", state='" + state + '\''
                + ", city='" + city + '\''
                + ", address='" + address + '\''
                + ", zipCode='" + zipCode + '\''
                + '}';
    }

    /**
     * Its constructor is private, so BillingAddress.newBuilder() is the only way in. Each setter
     * returns the builder for chaining, and every build call produces a new address from the
     * current values.
     */
    public static final class BillingAddressBuilder {
        /**
         * Because of the empty-string defaults, an unset field compares, hashes and prints as an
         * empty string rather than null.
         */
        private String country = "";
        private String state = "";
        private String city = "";
        private String address = "";
        private String zipCode = "";

        private BillingAddressBuilder() {
        }

        public BillingAddressBuilder setCountry(String country) {
            this.country = country;
            return this;
        }

        public BillingAddressBuilder setState(String state) {
            this.state = state;
            return this;
        }

        public BillingAddressBuilder setCity(String city) {
            this.city = city;
            return this;
        }

        public BillingAddressBuilder setAddress(String address) {
            this.address = address;
            return this;
        }

        public BillingAddressBuilder setZipCode(String zipCode) {
            this.zipCode = zipCode;
            return this;
        }

        public BillingAddress build() {
            return new BillingAddress(this);
        }
    }
}
