// Stand-in for the Facebook SDK (sign-in): told of each change of the current token.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public abstract class AccessTokenTracker {
    static final List<AccessTokenTracker> tracking = new ArrayList<>();

    public AccessTokenTracker() {
        // Stays registered: the SDK's stopTracking is absent.
        tracking.add(this);
    }

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldToken, AccessToken newToken);
}
