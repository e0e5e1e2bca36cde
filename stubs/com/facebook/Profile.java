// Stand-in for the Facebook SDK (sign-in): the current profile, kept in memory.
package com.facebook;

import java.util.ArrayList;

/**
 * No id or names, unlike the SDK's Profile.
 */
public class Profile {
    private static Profile current;

    public static void setCurrentProfile(Profile profile) {
        Profile old = current;
        current = profile;
        for (ProfileTracker t : new ArrayList<>(ProfileTracker.tracking)) {
            t.onCurrentProfileChanged(old, profile);
        }
    }
}
