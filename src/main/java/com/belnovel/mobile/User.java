package com.belnovel.mobile;

import java.util.Objects;

/**
 * The account whose readings are submitted: its organization, its user id and the tokens the
 * servers take. Two users are the same account when organization and user id match, whatever
 * their tokens.
 */
public final class User {
    /**
     * Stands for no account: it may not submit anything.
     */
    public static final User DEFAULT_USER = new User("", "", "", null);

    private final String orgId;
    private final String userId;
    private final String mobileToken;
    private final String marketplaceToken;

    public User(String orgId, String userId, String mobileToken, String marketplaceToken) {
        this.orgId = orgId;
        this.userId = userId;
        this.mobileToken = mobileToken;
        this.marketplaceToken = marketplaceToken;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getUserId() {
        return userId;
    }

    public String getMobileToken() {
        return mobileToken;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof User)) {
            return false;
        }
        User other = (User) o;
        return Objects.equals(orgId, other.orgId) && Objects.equals(userId, other.userId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(orgId, userId);
    }
}
