package com.cyvatix.mergeSdk;

import com.cyvatix.mergeSdk.merge.verify.SDKToken;

/**
 * The game's callbacks for the SDK's results. Codes for onResult are listed in MainActivity.
 */
public interface CyvaTixListener {

    void onResult(int code, String msg);

    void onInit();

    void onLoginResult(SDKToken token);

    void onPayResult(String orderId);

    void onLogout();

    void onExit();
}
