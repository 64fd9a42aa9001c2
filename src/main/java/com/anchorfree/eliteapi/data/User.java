/*
 * Represents an account as the API returns it: a status object, a token and a white-label id.
 * UserBuilder collects the three values, and the private constructor substitutes a default
 * UserStatus when none was set. This lets isElite, equals and hashCode call into userStatus
 * directly. Token and white-label id may stay null and are compared and hashed null-safely.
 */
package com.anchorfree.eliteapi.data;

import com.google.gson.annotations.SerializedName;

public class User {
    @SerializedName(value = "user_status", alternate = "userStatus")
    private UserStatus userStatus;
    @SerializedName(value = "token")
    private String token;
    /**
     * Only the key wl_id is read or written; unlike userStatus and the fields of the other data
     * classes here, it has no camelCase alternate.
     */
    @SerializedName(value = "wl_id")
    private String whiteLabelId;

    private User(UserBuilder builder) {
        // Without this default, isElite, equals and hashCode would dereference null for a user
        // built without setUserStatus.
        userStatus = builder.userStatus != null ? builder.userStatus : UserStatus.newBuilder().build();
        token = builder.token;
        whiteLabelId = builder.whiteLabelId;
    }

    public static UserBuilder newBuilder() {
        return new UserBuilder();
    }

    public UserStatus getUserStatus() {
        return userStatus;
    }

    public String getToken() {
        return token;
    }

    public String getWhiteLabelId() {
        return whiteLabelId;
    }

    /**
     * Delegates entirely to the status object, which is non-null for any User made by the builder.
     */
    public boolean isElite() {
        return userStatus.isElite();
    }

    @Override
    public String toString() {
        return "User{" +
                "userStatus=" + userStatus +
                ", token='" + token + '\'' +
                ", whiteLabelId='" + whiteLabelId + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        User user = (User) o;

        // userStatus is compared first and without a null check, relying on the default set in the
        // constructor.
        if (!userStatus.equals(user.userStatus)) return false;
        if (token != null ? !token.equals(user.token) : user.token != null) return false;
        return whiteLabelId != null ? whiteLabelId.equals(user.whiteLabelId) : user.whiteLabelId == null;

    }

    @Override
    public int hashCode() {
        int result = userStatus.hashCode();
        result = 31 * result + (token != null ? token.hashCode() : 0);
        result = 31 * result + (whiteLabelId != null ? whiteLabelId.hashCode() : 0);
        return result;
    }

    /**
     * Private constructor; builders come only from User.newBuilder, and each build call yields a
     * new User from the current values.
     */
    public static final class UserBuilder {
        private UserStatus userStatus;
        private String token;
        private String whiteLabelId;

        private UserBuilder() {
        }

        public UserBuilder setUserStatus(UserStatus userStatus) {
            this.userStatus = userStatus;
            return this;
        }

        public UserBuilder setToken(String token) {
            this.token = token;
            return this;
        }

        public UserBuilder setWhiteLabelId(String whiteLabelId) {
            this.whiteLabelId = whiteLabelId;
            return this;
        }

        public User build() {
            return new User(this);
        }
    }
}
