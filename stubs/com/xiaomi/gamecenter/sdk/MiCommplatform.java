// Stand-in for Xiaomi's game SDK (sign-in and billing); no Xiaomi service is reached. Init keeps the
// app info; a login makes a new account, or fails with -102 when Init had no app id; a purchase is
// printed and answered unpaid (-18003); exit answers 10001 (the player chose to leave).
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.Random;
import java.util.UUID;

public class MiCommplatform {

    private static MiCommplatform instance = new MiCommplatform();

    private MiAppInfo appInfo;

    // What a purchase answers. Nothing here sets it: only test code may, to stand for a paid order.
    private int payCode = -18003;

    public static void Init(Context context, MiAppInfo appInfo) {
        instance.appInfo = appInfo;
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        if (appInfo == null || appInfo.getAppId() == null || appInfo.getAppId().isEmpty()) {
            listener.finishLoginProcess(-102, null);
            return;
        }
        MiAccountInfo account = new MiAccountInfo(Math.abs(new Random().nextLong()), UUID.randomUUID().toString());
        listener.finishLoginProcess(0, account);
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        System.out.println("miUniPay " + buyInfo);
        listener.finishPayProcess(payCode);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(10001);
    }
}
