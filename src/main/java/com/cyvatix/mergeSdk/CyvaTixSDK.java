/*
 * Gives the game one object for the whole SDK. wdInital has the shared absSDK read this run's
 * config, then loads the channel's account plugin through its static getInstance and its pay
 * plugin through an Activity constructor, both by reflection, and starts the account plugin. After
 * that, account calls go to channelSDK, wdPay goes to channelPay, and lifecycle calls go to
 * whatever adapter absSDK holds. Results come back through absSDK only to the listener given to
 * wdSetSdkListener.
 */
package com.cyvatix.mergeSdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.cyvatix.mergeSdk.merge.IPay;
import com.cyvatix.mergeSdk.merge.ISDK;
import com.cyvatix.mergeSdk.merge.absSDK;
import com.cyvatix.mergeSdk.merge.param.PayParams;
import com.cyvatix.mergeSdk.merge.param.SDKParams;
import com.cyvatix.mergeSdk.merge.param.ShareParams;
import com.cyvatix.mergeSdk.merge.param.UserExtraData;

/**
 * The game's entry to the SDK. wdInital loads the channel's two plugins, named in
 * merge_config.properties, and every other wd call goes on to them.
 */
public class CyvaTixSDK {

    private static CyvaTixSDK instance;

    private absSDK sdk = absSDK.getInstance();
    /**
     * Stays null until a wdInital whose lookups succeed, so the forwarding methods below need that
     * call first.
     */
    private ISDK channelSDK;
    private IPay channelPay;

    private CyvaTixSDK() {
    }

    public static CyvaTixSDK getInstance() {
        if (instance == null) {
            instance = new CyvaTixSDK();
        }
        return instance;
    }

    public void wdSetSdkListener(CyvaTixListener listener) {
        sdk.setListener(listener);
    }

    /**
     * The flag is taken and not read.
     */
    public void wdInital(Activity activity, boolean flag, String gameId, String channel) {
        // Has to run first: getSDKParams reads the properties this call loads, and before it
        // sdkParams is still null.
        sdk.init(activity, gameId, channel);
        SDKParams params = sdk.getSDKParams();
        try {
            // A missing key gives Class.forName a null name, and a missing class or method throws;
            // either way the catch below prints it and returns before channelSDK.init.
            channelSDK = (ISDK) Class.forName(params.getString("ISDK")).getMethod("getInstance").invoke(null);
            channelPay = (IPay) Class.forName(params.getString("IPay")).getConstructor(Activity.class).newInstance(activity);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        channelSDK.init(activity);
    }

    public void wdRunOnMainThread(Runnable runnable) {
        // post only queues the runnable, so it runs later even when called on the main thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void wdLogin() {
        channelSDK.login();
    }

    public void wdLogin(String loginStr) {
        channelSDK.loginCustom(loginStr);
    }

    public void wdLogout() {
        channelSDK.logout();
    }

    public void wdSwitchAcc() {
        channelSDK.switchLogin();
    }

    /**
     * The order id becomes the current order, which a channel's pay result reports. The flag is
     * taken and not read.
     */
    public void wdPay(PayParams params, boolean flag) {
        // Stored before pay so that a result the channel reports while pay is still running
        // already names this order.
        sdk.setOrderID(params.getOrderID());
        channelPay.pay(params);
    }

    public void wdShare(ShareParams params) {
        channelSDK.share(params);
    }

    public void wdSubmitExtraData(UserExtraData data) {
        channelSDK.submitExtendData(data);
    }

    public void wdRealName() {
        channelSDK.realNameRegister();
    }

    public void wdExit() {
        channelSDK.exit();
    }

    /**
     * False while no channel is loaded.
     */
    public boolean wdIsSupportExit() {
        return channelPay != null && channelPay.isSupportMethod("exit");
    }

    public void wdonPause() {
        sdk.getActivityCallback().onPause();
    }

    public void wdonResume() {
        sdk.getActivityCallback().onResume();
    }

    public void wdonStart() {
        sdk.getActivityCallback().onStart();
    }

    public void wdonStop() {
        sdk.getActivityCallback().onStop();
    }

    public void wdonRestart() {
        sdk.getActivityCallback().onRestart();
    }

    public void wdonDestroy() {
        sdk.getActivityCallback().onDestroy();
    }

    public void wdonNewIntent(Intent intent) {
        sdk.getActivityCallback().onNewIntent(intent);
    }

    public void wdonActivityResult(int requestCode, int resultCode, Intent data) {
        sdk.getActivityCallback().onActivityResult(requestCode, resultCode, data);
    }
}
