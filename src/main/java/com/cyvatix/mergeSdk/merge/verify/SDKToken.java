package com.cyvatix.mergeSdk.merge.verify;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The channel account of a login, with the game id and channel it was made for; toString() is its
 * JSON, which the game receives.
 */
public class SDKToken {

    private String userID;
    private String session;
    private String gameId;
    private String channel;

    public SDKToken(String userID, String session, String gameId, String channel) {
        this.userID = userID;
        this.session = session;
        this.gameId = gameId;
        this.channel = channel;
    }

    /**
     * The channel's uid.
     */
    public String getUserID() {
        return userID;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("userID", userID);
            json.put("session", session);
            json.put("gameId", gameId);
            json.put("channel", channel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
