// Stand-in for the Facebook SDK (sign-in): the token of the local player, kept in memory.
package com.facebook;

import java.util.ArrayList;

public class AccessToken {
    private static AccessToken current;
    final String token;
    final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        AccessToken old = current;
        current = token;
        for (AccessTokenTracker t : new ArrayList<>(AccessTokenTracker.tracking)) {
            t.onCurrentAccessTokenChanged(old, token);
        }
    }

    public static void refreshCurrentAccessTokenAsync() {
        // a local token never expires, so there is nothing to refresh
    }

    public String getToken() {
        return token;
    }

    /**
     * Always false here; the SDK's token reports expired once its expiry time has passed.
     */
    public boolean isExpired() {
        return false;
    }
}
