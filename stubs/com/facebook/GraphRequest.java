// Stand-in for the Facebook SDK (sign-in): the "me" request answers the local player's id and names.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private static final String FIRST_NAME = "Local", LAST_NAME = "Player";
    private final AccessToken token;
    private final GraphJSONObjectCallback callback;

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public void setParameters(Bundle parameters) {
        // the answer always holds id, first_name and last_name, whatever fields are asked
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                JSONObject me = new JSONObject().put("id", token.userId)
                        .put("first_name", FIRST_NAME).put("last_name", LAST_NAME);
                callback.onCompleted(me, new GraphResponse(me));
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        });
    }
}
