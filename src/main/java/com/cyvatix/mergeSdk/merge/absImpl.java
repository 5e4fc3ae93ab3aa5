/*
 * Singleton facade that channel adapters such as XiaoMiSDK use to reach absSDK. Each getter and
 * callback is a single call on the absSDK instance held in a field, so channel code reports init,
 * login, logout, exit, pay and error results through here.
 */
package com.cyvatix.mergeSdk.merge;

import android.os.Bundle;

import com.cyvatix.mergeSdk.merge.param.SDKParams;
import com.cyvatix.mergeSdk.merge.verify.SDKToken;

public class absImpl {

    private static absImpl instance;

    /**
     * Captured once, when the single instance is created, and used by every forwarding method.
     */
    private absSDK sdk = absSDK.getInstance();

    private absImpl()
    {

    }

    /**
     * Creates the instance lazily on the first call; later calls return the same object.
     */
    public static absImpl getInstance()
    {
        if(instance == null)
        {
            instance = new absImpl();
        }

        return instance;
    }


    public String getChannelInfo()
    {
        return sdk.getChannelInfo();
    }

    public Bundle getMetaData()
    {
        return sdk.getMetaData();
    }

    public String getUserID()
    {
        return sdk.getUserID();
    }

    public String getOrderID()
    {
        return sdk.getOrderID();
    }

    public String getSDKUserID()
    {
        return sdk.getSDKUserID();
    }

    public SDKToken getSDKToken()
    {
        return sdk.getSDKToken();
    }

    public SDKParams getSDKParams()
    {
        return sdk.getSDKParams();
    }


    public void setActivityCallback(ActivityCallbackAdapter adapter)
    {
        sdk.setActivityCallback(adapter);
    }



    public void onInit()
    {
        sdk.onInit();
    }

    public void onLoginResult(String json)
    {
        sdk.onLoginResult(json);
    }

    public void onLogout()
    {

        sdk.onLogout();
    }

    public void onExit()
    {
        sdk.onExit();
    }

    public void onPayNotify(String notifyData)
    {
        sdk.onPayNotify(notifyData);
    }

    public void onPayResult()
    {
        sdk.onPayResult();
    }

    /**
     * Generic error and status channel; XiaoMiSDK passes codes such as -30, -50, 60 and -10
     * together with a message.
     */
    public void onResult(int code, String msg)
    {
        sdk.onResult(code, msg);
    }
}
