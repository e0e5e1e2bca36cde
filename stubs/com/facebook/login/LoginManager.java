// Stand-in for the Facebook SDK (sign-in): a login completes at once, on the main looper, for the local player.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.Collection;
import java.util.UUID;

public class LoginManager {
    // the local player's id: the same for each login of this machine's user
    private static final String LOCAL_PLAYER_ID = "" + (System.getProperty("user.name").hashCode() & 0x7fffffff);
    private static LoginManager instance;
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * Ignored here; the SDK picks its login screen from it.
     */
    public void setLoginBehavior(LoginBehavior behavior) {
    }

    /**
     * Shows no login screen and ignores activity and permissions, unlike the SDK.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        AccessToken token = new AccessToken(UUID.randomUUID().toString(), LOCAL_PLAYER_ID);
        new Handler(Looper.getMainLooper()).post(() -> {
            AccessToken.setCurrentAccessToken(token);
            if (callback != null) callback.onSuccess(new LoginResult(token));
            Profile.setCurrentProfile(new Profile());
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
