package com.cyvatix.mergeSdk.merge;

import android.content.Context;

import com.cyvatix.mergeSdk.merge.param.PayParams;
import com.cyvatix.mergeSdk.merge.param.ShareParams;
import com.cyvatix.mergeSdk.merge.param.UserExtraData;

/**
 * A channel's account plugin. The class named in merge_config.properties under ISDK implements it
 * and hands out its instance through a static getInstance().
 */
public interface ISDK {

    void init(Context context);

    void login();

    void loginCustom(String loginStr);

    void switchLogin();

    void logout();

    void submitExtendData(UserExtraData userExtraData);

    void showAccountCenter();

    void pay(PayParams payParams);

    void postGiftCode(String giftCode);

    void realNameRegister();

    void share(ShareParams shareParams);

    void queryAntiAddiction();

    void exit();
}
