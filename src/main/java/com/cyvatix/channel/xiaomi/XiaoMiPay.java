/*
 * Payment adapter that sends every pay request to the shared XiaoMiSDK singleton and reports every
 * method name as supported.
 */
package com.cyvatix.channel.xiaomi;

import android.app.Activity;

import com.cyvatix.mergeSdk.merge.IPay;
import com.cyvatix.mergeSdk.merge.param.PayParams;

public class XiaoMiPay implements IPay {
    public XiaoMiPay(Activity activity) {}

    @Override
    public void pay(PayParams data) {
        XiaoMiSDK.getInstance().pay(data);
    }


    /**
     * 指定支付渠道支持调用的方法
     */
    @Override
    public boolean isSupportMethod(String method) {
        return true;
    }
}
