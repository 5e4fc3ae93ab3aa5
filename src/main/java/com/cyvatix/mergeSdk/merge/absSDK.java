/*
 * Holds what this run learns and hands results to the game. init fills gameId, channel,
 * channelInfo, sdkParams and metaData, and a later init overwrites them. onLoginResult sets the
 * token, onLogout clears it, and setOrderID records the order that onPayResult reports. Every on*
 * method calls the listener directly, so setListener has to come before the first result.
 */
package com.cyvatix.mergeSdk.merge;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.cyvatix.mergeSdk.CyvaTixListener;
import com.cyvatix.mergeSdk.merge.param.SDKParams;
import com.cyvatix.mergeSdk.merge.verify.SDKToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton behind absImpl: the state of this run (config, token, current order) and
 * the path of every result to the game's listener.
 */
public class absSDK {

    private static absSDK instance;

    private CyvaTixListener listener;
    private String channelInfo;
    private SDKParams sdkParams;
    private Bundle metaData;
    private String gameId;
    private String channel;
    private SDKToken token;
    private String orderID;
    // The empty adapter stands until a channel sets its own, so lifecycle calls before init go nowhere.
    private ActivityCallbackAdapter activityCallback = new ActivityCallbackAdapter();

    private absSDK() {
    }

    public static absSDK getInstance() {
        if (instance == null) {
            instance = new absSDK();
        }
        return instance;
    }

    /**
     * Reads the channel info, the plugin settings and the manifest's meta-data for this game id and
     * channel.
     */
    public void init(Activity activity, String gameId, String channel) {
        this.gameId = gameId;
        this.channel = channel;
        // Kept as the asset's raw text; callers parse it themselves.
        channelInfo = SDKTools.getAssetConfigs(activity, "channel_info.json");
        sdkParams = new SDKParams(SDKTools.getAssetPropConfig(activity, "merge_config.properties"));
        try {
            // Null when the manifest declares no meta-data; if the package lookup fails, the
            // previous value stays.
            metaData = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void setListener(CyvaTixListener listener) {
        this.listener = listener;
    }

    public String getChannelInfo() {
        return channelInfo;
    }

    public Bundle getMetaData() {
        return metaData;
    }

    public String getUserID() {
        return getSDKUserID();
    }

    public String getSDKUserID() {
        // Null before the first login and after onLogout.
        return token == null ? null : token.getUserID();
    }

    public SDKToken getSDKToken() {
        return token;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public ActivityCallbackAdapter getActivityCallback() {
        return activityCallback;
    }

    public void setActivityCallback(ActivityCallbackAdapter adapter) {
        activityCallback = adapter;
    }

    public void onInit() {
        listener.onInit();
    }

    /**
     * json is the channel's login result, {"uid":..,"session":".."}.
     */
    public void onLoginResult(String json) {
        try {
            JSONObject data = new JSONObject(json);
            // getString throws when a key is missing, so both uid and session are required. For
            // example, {"session":"s1"} fails here, the old token stays, and the game gets code
            // -60 instead of a login.
            token = new SDKToken(data.getString("uid"), data.getString("session"), gameId, channel);
        } catch (JSONException e) {
            onResult(-60, e.getMessage());
            return;
        }
        listener.onLoginResult(token);
    }

    public void onLogout() {
        // Cleared before the listener is told, so a listener that asks for the user id then gets
        // null.
        token = null;
        listener.onLogout();
    }

    public void onExit() {
        listener.onExit();
    }

    public void onPayNotify(String notifyData) {
        // Passes the channel's text on as the pay result, in place of the stored order id.
        listener.onPayResult(notifyData);
    }

    public void onPayResult() {
        // Reports the last order set through setOrderID, or null if none was.
        listener.onPayResult(orderID);
    }

    public void onResult(int code, String msg) {
        listener.onResult(code, msg);
    }
}
