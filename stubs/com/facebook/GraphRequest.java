// Stand-in for the Facebook SDK (sign-in): the "me" request answers the fields asked of the local player; its picture is served by the game server's stand-in.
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
    // what the Graph API answers when no fields are asked
    private String fields = "id,name";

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
        fields = parameters.getString("fields", fields);
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                JSONObject me = new JSONObject();
                for (String field : fields.split(",")) {
                    // Only these five fields are answered; others the Graph API has, such as
                    // email, are left out.
                    String name = field.trim().split("[.{]")[0];
                    if (name.equals("id")) me.put("id", token.userId);
                    else if (name.equals("name")) me.put("name", FIRST_NAME + " " + LAST_NAME);
                    else if (name.equals("first_name")) me.put("first_name", FIRST_NAME);
                    else if (name.equals("last_name")) me.put("last_name", LAST_NAME);
                    else if (name.equals("picture")) me.put("picture", picture(field.trim()));
                }
                callback.onCompleted(me, new GraphResponse(me));
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** picture or picture.type(T): the URL of the player's picture of that size on the server stand-in. */
    private JSONObject picture(String field) throws JSONException {
        String type = field.contains(".type(") ? field.substring(field.indexOf(".type(") + 6, field.indexOf(')')) : "normal";
        // The URL points at the server in the honeybunny.server property, not at Facebook; with
        // the property unset it starts with null.
        String url = System.getProperty("honeybunny.server") + "/picture/" + token.userId + "?type=" + type;
        return new JSONObject().put("data", new JSONObject().put("url", url));
    }
}
