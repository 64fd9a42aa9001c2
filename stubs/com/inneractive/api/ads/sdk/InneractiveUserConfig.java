/* Stand-in for the Inneractive SDK (not served): loads no ads; every load fails with NO_FILL so the app goes on. */
package com.inneractive.api.ads.sdk;

public class InneractiveUserConfig {
    public enum Gender {
        MALE, FEMALE
    }

    /**
     * These setters store nothing; they only return this.
     */
    public InneractiveUserConfig setAge(int age) {
        return this;
    }

    public InneractiveUserConfig setGender(Gender gender) {
        return this;
    }

    public InneractiveUserConfig setZipCode(String zipCode) {
        return this;
    }
}
