/*
 * Connects the Xiaomi game center SDK to the merge layer's ISDK contract. init reads the app id
 * and key out of the channel info string, starts MiCommplatform with them and reports onInit.
 * After that, login, pay and exit call the Xiaomi SDK with the stored Activity and turn its result
 * codes into absImpl callbacks. The class is a lazily created singleton that XiaoMiPay also uses,
 * and init must run before login, pay or exit because they use the Activity that init stores.
 * Seven ISDK methods have empty bodies and do nothing.
 */
package com.cyvatix.channel.xiaomi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.cyvatix.mergeSdk.merge.ActivityCallbackAdapter;
import com.cyvatix.mergeSdk.merge.ISDK;
import com.cyvatix.mergeSdk.merge.absImpl;
import com.cyvatix.mergeSdk.merge.param.PayParams;
import com.cyvatix.mergeSdk.merge.param.ShareParams;
import com.cyvatix.mergeSdk.merge.param.UserExtraData;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaoMiSDK implements ISDK {

    /**
     * Filled by parseChannelInfo from the AppID and AppKEY entries. If parsing fails they stay
     * empty strings, and init still passes them to MiCommplatform.Init.
     */
    private String mAppId = "";
    private String mAppKey = "";
    /**
     * Set only by init, which casts its Context to Activity, so the context given to init must be
     * an Activity; login, pay and exit all use it.
     */
    private Activity mActivity;


    /**
     * Registered in init so the merge layer has an activity callback; this anonymous adapter
     * overrides nothing.
     */
    ActivityCallbackAdapter mActivityCallbackAdapter = new ActivityCallbackAdapter(){

    };

    private static XiaoMiSDK instance;

    private absImpl sdkImpl = absImpl.getInstance();

    private XiaoMiSDK(){
    }

    /**
     * Creates the single instance on the first call; XiaoMiPay reaches the same object through
     * this method.
     */
    public static XiaoMiSDK getInstance() {
        if(instance == null)
        {
            instance = new XiaoMiSDK();
        }
        return instance;
    }

    @Override
    public void init(Context context) {

        mActivity = (Activity) context;

        //解析渠道信息
        parseChannelInfo();

        //设置接口回调
        sdkImpl.setActivityCallback(mActivityCallbackAdapter);

        // Runs after parseChannelInfo so the id and key are already filled in; onInit is reported
        // even when parsing failed.
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(mAppId);
        appInfo.setAppKey(mAppKey);
        MiCommplatform.Init(context, appInfo);

        // 回调初始化成功
        sdkImpl.onInit();
    }

    @Override
    public void login() {

        MiCommplatform.getInstance().miLogin(mActivity, new OnLoginProcessListener() {

            @Override
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {

                Log.e("miLogin", code + "," + accountInfo);

                // -18006 sends no callback at all. 0 reports success, and every other code reports
                // -30 with the code in the message, so -12 gives "-12,取消登录".
                switch (code) {
                    case -18006:
                        break;
                    case 0:
                        long uid = accountInfo.getUid();
                        String session = accountInfo.getSessionId();
                        // Success payload for onLoginResult, for example
                        // {"uid":123,"session":"abc"}. A JSONException is only printed, and the
                        // object may then be only partly filled.
                        JSONObject data = new JSONObject();
                        try {
                            data.put("uid", uid);
                            data.put("session", session);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.e("mi login SUCCESS", data.toString());
                        sdkImpl.onLoginResult(data.toString());
                        break;
                    case -102:
                        sdkImpl.onResult(-30,code+ ",登录失败");
                        break;
                    case -12:
                        sdkImpl.onResult(-30,code + ",取消登录");
                        break;
                    default:
                        sdkImpl.onResult(-30,code + ",登录错误");
                        break;
                }
            }
        });
    }

    @Override
    public void loginCustom(String loginStr) {
        // Ignores loginStr and runs the normal login flow.
        login();
    }

    @Override
    public void switchLogin() {

    }

    @Override
    public void logout() {
        // Only tells the merge layer; the Xiaomi SDK is not called.
        sdkImpl.onLogout();
    }

    @Override
    public void submitExtendData(UserExtraData userExtraData) {

    }

    @Override
    public void showAccountCenter() {

    }

    @Override
    public void pay(PayParams payParams) {
         /* 初始化支付数据 */
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        miBuyInfo.setCpOrderId(payParams.getOrderID());
        miBuyInfo.setCpUserInfo(payParams.getExtension());
        // The price is cast to int, which drops any fraction, so a price of 6.9 becomes an amount
        // of 6.
        miBuyInfo.setAmount((int) payParams.getPrice());

        // Role details go to Xiaomi as extra info. balance and partyName are always empty strings,
        // and the role level is turned into text, so level 12 becomes "12".
        Bundle mBundle = new Bundle();
        mBundle.putString("balance", "");
        mBundle.putString("vip", payParams.getVip());         //VIP等级
        mBundle.putString("lv", payParams.getRoleLevel()+"");            //角色等级
        mBundle.putString("partyName", "");   //工会、帮派
        mBundle.putString("roleName", payParams.getRoleName());
        mBundle.putString("roleId", payParams.getRoleID());
        mBundle.putString("serverName", payParams.getServerName());
        miBuyInfo.setExtraInfo(mBundle); // 设置用户信息

        MiCommplatform.getInstance().miUniPay(mActivity, miBuyInfo, new OnPayProcessListener() {
            @Override
            public void finishPayProcess(int code) {
                Log.i("pay", code + "");
                // 0 reports success through onPayResult and -18004 reports code 60. -18003 and any
                // other unlisted code report -50, while -18006 sends no callback.
                switch (code) {
                    case -18006:

                        break;
                    case 0:
                        sdkImpl.onPayResult();
                        break;
                    case -18004:
                        sdkImpl.onResult(60,code + "取消购买");
                        break;
                    case -18003:
                        sdkImpl.onResult(-50,code + "购买失败");
                        break;
                    default:
                        sdkImpl.onResult(-50,code + "购买出错");
                        break;
                }
            }

        });
    }

    @Override
    public void postGiftCode(String giftCode) {

    }

    @Override
    public void realNameRegister() {

    }

    @Override
    public void share(ShareParams shareParams) {

    }

    @Override
    public void queryAntiAddiction() {

    }

    @Override
    public void exit() {

        MiCommplatform.getInstance().miAppExit(mActivity, new OnExitListner() {
            @Override
            public void onExit(int code) {

                Log.i("exit", code + "");
                // Only code 10001 ends the game: the merge layer is told first, then the Activity
                // is finished and the process is stopped. Any other code leaves the app running.
                if (code == 10001) {
                    sdkImpl.onExit();
                    mActivity.finish();
                    System.exit(0);
                }
            }
        });

    }

    private void parseChannelInfo()
    {
        // 解析渠道信息
        String channelInfo = sdkImpl.getChannelInfo();

        // These three replacements turn JSON objects stored as quoted strings into real nested
        // objects. {"data":"{\"k\":1}"} first loses its backslashes, giving {"data":"{"k":1}"};
        // then "{ becomes { and }" becomes }, giving {"data":{"k":1}}. Every backslash is removed,
        // including any inside ordinary string values.
        channelInfo = channelInfo.replaceAll("\\\\", "");
        channelInfo = channelInfo.replaceAll("\"\\{", "\\{");
        channelInfo = channelInfo.replaceAll("\\}\"", "\\}");
        try {
            JSONObject jsonObject = new JSONObject(channelInfo);

            JSONObject state = jsonObject.optJSONObject("state");

            // A state code other than 1 is reported as -10 and leaves the id and key empty; a
            // missing code counts as 0.
            if(state.optInt("code", 0) != 1)
            {
                sdkImpl.onResult(-10, "初始化时获取渠道信息失败 " + state.optString("msg"));
                return;
            }

            JSONObject data = jsonObject.optJSONObject("data");

            JSONObject extension = data.optJSONObject("extension");

            // Keys are case-sensitive; a missing entry yields an empty string.
            mAppId = extension.optString("AppID");
            mAppKey = extension.optString("AppKEY");


        } catch (JSONException e) {
            // JSON errors are only printed, so the id and key keep their empty defaults.
            e.printStackTrace();
        }
    }

}
