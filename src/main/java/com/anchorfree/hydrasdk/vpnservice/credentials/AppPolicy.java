/*
 * Immutable routing policy built through a fluent builder: set the policy code and the app list,
 * then build() copies them into an AppPolicy.
 */
package com.anchorfree.hydrasdk.vpnservice.credentials;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's per-app routing policy: a policy code and the apps it names.
 */
public class AppPolicy {

    private final int policy;
    private final List<String> appList;

    private AppPolicy(Builder builder) {
        this.policy = builder.policy;
        // The copy keeps later edits to the caller's list out of the policy; a null list passed to
        // appList makes this throw NullPointerException.
        this.appList = new ArrayList<>(builder.appList);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Stays 0 unless policy() is called.
         */
        private int policy;
        private List<String> appList = new ArrayList<>();

        public Builder policy(int policy) {
            this.policy = policy;
            return this;
        }

        public Builder appList(List<String> appList) {
            this.appList = appList;
            return this;
        }

        public AppPolicy build() {
            return new AppPolicy(this);
        }
    }
}
