/*
 * Connects a Unity game to the CyvaTix merge SDK inside the activity that hosts the Unity player.
 * Unity calls the public static unity* methods, which copy their arguments into SDK parameter
 * objects and post the SDK call to the main thread through wdRunOnMainThread. Results come back
 * only through the listener registered in onCreate. That listener shows a Toast and forwards a
 * string to Unity's SDKManager object via UnitySendMessage. The SDK singleton is static and shared
 * by the Unity entry points, the listener and the lifecycle forwards. Each lifecycle callback is
 * passed to the SDK before the superclass handles it.
 */
package com.calvaren.y1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.example.unity3d_jpush_demo.UnityPluginActivity;
import com.cyvatix.mergeSdk.CyvaTixListener;
import com.cyvatix.mergeSdk.CyvaTixSDK;
import com.cyvatix.mergeSdk.merge.param.OrderParams;
import com.cyvatix.mergeSdk.merge.param.PayParams;
import com.cyvatix.mergeSdk.merge.param.ShareParams;
import com.cyvatix.mergeSdk.merge.param.UserExtraData;
import com.cyvatix.mergeSdk.merge.verify.SDKToken;
import com.unity3d.player.UnityPlayer;

public class MainActivity extends UnityPluginActivity {
    /**
     * Static so that the static Unity entry points, which have no activity instance, use the same
     * object as the listener and the lifecycle forwards.
     */
    private static final CyvaTixSDK sdk = CyvaTixSDK.getInstance();

    private static boolean isInited;

    /**
     * Read by pay(). orderID starts null, so pay() passes null as both order ID and extension
     * until something assigns it.
     */
    float price = 1;
    String orderID = null;

    /**
     * Captured at construction so anonymous Runnables can reach the activity, both for the SDK
     * call in init() and for the Toasts in tip().
     */
    Activity mActivity = this;



    /**
     * Sends text to the SDKErr method of Unity's SDKManager object. The listener routes here every
     * result code except the two payment ones.
     */
    private static void OnError(String json) {
        callUnityFunc("SDKManager", "SDKErr", json);
    }
    /**
     * Sends an empty argument to SDKManager.OnSubmitInfo. The exit dialog calls it right before it
     * finishes the activity and ends the process.
     */
    private static void OnExitSuccess() {
        callUnityFunc("SDKManager", "OnSubmitInfo", "");
    }
    private void OnInitSuccess(String json) {
        callUnityFunc("SDKManager", "OnInitSuccess", json);
    }

    /**
     * Calls UnitySendMessage directly instead of callUnityFunc, because callUnityFunc would print
     * the json parameter through myPrint.
     */
    private void OnLoginSuccess(String json) {
        // 登录令牌不写入日志
        myPrint("$$$$$$$$$ OnLoginSuccess");
        UnityPlayer.UnitySendMessage("SDKManager", "OnLoginSuccess", json);
    }

    private void OnLogoutSuccess() {
        callUnityFunc("SDKManager", "OnLogoutSuccess", "");
    }
    private static void OnOrderSuccess(String json) {
        callUnityFunc("SDKManager", "OnOrderSuccess", json);
    }

    /**
     * Only prints msg behind a marker prefix and has no other effect.
     */
    public static void UnityCall(String msg){
        myPrint(  "hhhhhhhhhhhhhhhhhhhhh    " + msg);
    }

    /**
     * Every other Unity-bound message goes through here. The function name and param are printed
     * first, then UnitySendMessage delivers param as the single string argument to the named
     * method on the named GameObject.
     */
    public static void callUnityFunc(String objname, String functionname, String param){
        myPrint("$$$$$$$$$ " +functionname + "," +param);
        UnityPlayer.UnitySendMessage(objname, functionname, param);
    }

    /**
     * 退出游戏
     *
     */
    public static void exit() {

        // When the SDK supplies its own exit flow, that flow runs on the main thread. Otherwise a
        // local confirmation dialog is built.
        if (sdk.wdIsSupportExit()) {
            sdk.wdRunOnMainThread(new Runnable() {
                @Override
                public void run() {
                    sdk.wdExit();
                }
            });
        } else {
            // Built on UnityPlayer.currentActivity because exit() is static and is reached both
            // from Unity and from onBackPressed.
            final AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayer.currentActivity);
            builder.setTitle("退出确认");
            builder.setMessage("现在还早，要不要再玩一会？");
            builder.setCancelable(true);
            // Empty listener: tapping this button only dismisses the dialog, so the game keeps
            // running.
            builder.setPositiveButton("好吧", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            // Only this button ends the game. It notifies Unity, finishes the current Unity
            // activity, then ends the process with System.exit(0), so nothing after it runs.
            builder.setNeutralButton("一会再玩", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    OnExitSuccess();
                    UnityPlayer.currentActivity.finish();
                    System.exit(0);
                }
            });
            // Unity calls from its own thread, which has no Looper, so the dialog is shown on the
            // main thread.
            sdk.wdRunOnMainThread(new Runnable() {
                @Override
                public void run() {
                    builder.show();
                }
            });
        }
    }
    /**
     * 初始化游戏
     *
     */
    private  void init() {

        // Uses fixed values for the last two arguments. unityInit passes the game ID and channel
        // supplied by Unity instead.
        sdk.wdInital(mActivity, true, "1", "exam");
    }
    /**
     * 登录游戏
     *
     */
    private void login() {
        sdk.wdRunOnMainThread(new Runnable() {
            @Override
            public void run() {
                sdk.wdLogin();
            }
        });
    }
    /**
     * 登出游戏
     *
     */
    private void logout() {
        sdk.wdRunOnMainThread(new Runnable() {
            @Override
            public void run() {
                sdk.wdLogout();
            }
        });
    }
    /**
     * On Android, System.out goes to logcat, so the fixed prefix lets a log filter pick out these
     * lines.
     */
    private static void myPrint(String str){
        System.out.println("@@@@@@@@@@@@@   " + str);
    }


    /**
     * Sends no detail, so Unity cannot tell a failed payment from a cancelled one; both listener
     * paths end here.
     */
    private static void onPayFailure() {
        callUnityFunc("SDKManager", "onPayFailure", "");
    }



    private static void onPaySuccess(String json) {
        callUnityFunc("SDKManager", "onPaySuccess", json);
    }

    /**
     * 支付
     *
     */
    private void pay() {
        // Builds a fixed sample order from literals plus the price and orderID fields and hands it
        // to wdPay on the main thread. unityPay is the variant that takes Unity's values.
        sdk.wdRunOnMainThread(new Runnable() {
            @Override
            public void run() {
                // 生成透传参数
                PayParams params = new PayParams();
                params.setCoinNum(100);
                params.setRatio(10);
                params.setProductID("100");
                params.setProductName("100元宝");
                params.setProductDesc("购买100元宝");
                params.setPrice(price);
                params.setBuyNum(1);
                params.setRoleID("241909000056");
                params.setRoleName("南郭仲川");
                params.setRoleLevel(1);
                params.setServerID("1909");
                params.setServerName("末日141服");
                params.setVip("0");
                params.setExtension(orderID);//游戏透传参数
                params.setPayNotifyUrl("");//充值回调接口
                params.setOrderID(orderID);//游戏订单号
                sdk.wdPay(params, true);
            }
        });
    }
    /**
     * 实名认证
     *
     */
    private void realName() {
        sdk.wdRealName();
    }
    /**
     * 重启应用
     *
     */
    private void restartApp(){
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // FLAG_ACTIVITY_CLEAR_TOP brings the launch activity to the front and removes any
        // activities above it in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }
    /**
     * 分享功能
     *
     */
    private void share() {
        sdk.wdRunOnMainThread(new Runnable() {
            @Override
            public void run() {
                ShareParams params = new ShareParams();
                params.setTitle("6ksdk分享功能"); // 标题
                params.setContent("6ksdk分享功能"); //分享内容
                params.setDialogMode(true); //是否显示分享菜单
                params.setSourceName("6ksdk");
                params.setSourceUrl("http://www.6kw.com/");
                params.setTitleUrl("http://www.6kw.com/");
                params.setUrl("http://www.6kw.com");
                sdk.wdShare(params);
            }
        });
    }
    /**
     * 数据上报
     *
     */
    private void submitInfo() {
        // Reports a fixed sample role record. unitySubmitInfo reports Unity's values through the
        // same wdSubmitExtraData call.
        sdk.wdRunOnMainThread(new Runnable() {
            @Override
            public void run() {
                UserExtraData data = new UserExtraData();
                data.setDataType(4);
                data.setUserID("4254234");
                data.setRoleID("role1001");
                data.setRoleName("张三");
                data.setRoleLevel("50");
                data.setRoleCTime(20161209L);
                data.setPayLevel("0");
                data.setServerID(1001);
                data.setServerName("风云服");
                data.setUserName("test");
                data.setExtension("");
                sdk.wdSubmitExtraData(data);
            }
        });
    }
    /**
     * 切换帐号
     *
     */
    private void switchAcc() {
        sdk.wdRunOnMainThread(new Runnable() {
            @Override
            public void run() {
                sdk.wdSwitchAcc();
            }
        });
    }
    /**
     * 显示toast
     *
     */
    private void tip(final String msg){
        // Toast.makeText needs a thread with a Looper, so the Toast is always posted to the main
        // thread, even when the caller is already on it.
        sdk.wdRunOnMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**========== interface for unity ===========**/

    /**
     * 退出游戏
     *
     */
    public static void unityExit() {
        // 提供给unity调用
        exit();
    }



    /**
     * 初始化游戏
     *
     */
    public static void unityInit(String gameId, String channel) {
        myPrint("unityInit  1");
        // Unlike init(), this takes the activity from UnityPlayer.currentActivity, so a static
        // call works without a MainActivity reference.
        sdk.wdInital(UnityPlayer.currentActivity, true, gameId, channel);
        myPrint("unityInit  2");
    }
    /**
     * 登录游戏
     *
     */
    public static void unityLogin(final String loginStr) {
        myPrint("unityLogin  1  " + loginStr);
        // An empty loginStr calls the no-argument wdLogin, and any other value is passed to
        // wdLogin(String). A null loginStr throws NullPointerException here, before anything is
        // posted.
        if (loginStr.equals("")) {
            sdk.wdRunOnMainThread(new Runnable() {
                @Override
                public void run() {
                    sdk.wdLogin();
                }
            });
        } else {
            sdk.wdRunOnMainThread(new Runnable() {
                @Override
                public void run() {
                    sdk.wdLogin(loginStr);
                }
            });
        }

        // Printed right after posting, so it normally appears in the log before the login actually
        // runs on the main thread.
        myPrint("unityLogin  2");
    }
    /**
     * 登出游戏
     *
     */
    public static void unityLogout() {
        myPrint("unityLogout  1");
        sdk.wdRunOnMainThread(new Runnable() {
            @Override
            public void run() {
                sdk.wdLogout();
            }
        });
        myPrint("unityLogout  2");
    }

    /**
     * 支付
     *
     */
    public static void unityPay(final int coinNum, final int ratio, final String productId, final String productName,
                          final String productDesc, final float payPrice, final int buyNum, final String roleId, final String roleName, final int roleLevel,
                          final String serverId, final String serverName, final String vip, final String payOrderId, final String payNotifyUrl, final String extension) {
        // The brackets make an empty or whitespace-only extension visible in the log.
        myPrint("extension = 【" + extension + "】");
        // All sixteen arguments are copied into PayParams on the main thread without any checks,
        // so Unity must send the exact order ID, notify URL and extension it wants the SDK to
        // carry.
        sdk.wdRunOnMainThread(new Runnable() {
            @Override
            public void run() {
                // 生成透传参数
                PayParams params = new PayParams();
                params.setCoinNum(coinNum);
                params.setRatio(ratio);
                params.setProductID(productId);
                params.setProductName(productName);
                params.setProductDesc(productDesc);
                params.setPrice(payPrice);
                params.setBuyNum(buyNum);
                params.setRoleID(roleId);
                params.setRoleName(roleName);
                params.setRoleLevel(roleLevel);
                params.setServerID(serverId);
                params.setServerName(serverName);
                params.setVip(vip);
                params.setExtension(extension);//游戏透传参数
                params.setPayNotifyUrl(payNotifyUrl);//充值回调接口
                params.setOrderID(payOrderId);//订单号

                sdk.wdPay(params, true);
            }
        });
    }

    /**
     * 数据上报
     *
     */
    public static void unitySubmitInfo(final int dataType, final String userId, final String roleId,
                                 final String roleName, final String roleLevel, final long roleCTime, final String payLevel,
                                 final int serverId, final String serverName, final String userName, final String extension){
        // Every value is copied one-to-one into UserExtraData, unchecked and unchanged.
        sdk.wdRunOnMainThread(new Runnable() {
            @Override
            public void run() {
                UserExtraData data = new UserExtraData();
                data.setDataType(dataType);
                data.setUserID(userId);
                data.setRoleID(roleId);
                data.setRoleName(roleName);
                data.setRoleLevel(roleLevel);
                data.setRoleCTime(roleCTime);
                data.setPayLevel(payLevel);
                data.setServerID(serverId);
                data.setServerName(serverName);
                data.setUserName(userName);
                data.setExtension(extension);
                sdk.wdSubmitExtraData(data);
            }
        });
    }

    /**
     * 生成订单参数
     *
     */

    public static void unityOrder(final int userID, final String orderNo, final String productId,
                            final String productName, final float payPrice, final int buyNum, final String roleId, final String roleName,
                            final String serverId, final String serverName, final String payNotifyUrl){
        // Builds order parameters without calling the SDK. The result goes back to Unity through
        // OnOrderSuccess as whatever string OrderParams.toString produces.
        sdk.wdRunOnMainThread(new Runnable() {
            @Override
            public void run() {
                OrderParams params = new OrderParams();
                params.setNums(buyNum);
                // Scaled by 100 in float arithmetic: payPrice 6.0 gives 600.0, and with buyNum 2
                // the total on the next line is 1200.0.
                params.setMoney(payPrice*100);// 充值金额
                params.setTotal(buyNum*payPrice*100);// 总价
                params.setUid(userID);
                // The game order number is the current time in milliseconds as a decimal string,
                // so two calls in the same millisecond get the same value.
                params.setGameOrder(System.currentTimeMillis() + "");
                params.setIsClientPay("1");//是否需要游戏客户端回调发货，0不需要，1需要
                params.setProductID(productId);
                params.setProductName(productName);//商品名称
                params.setNotifyUrl(payNotifyUrl);//游戏透传notifyUrl
                params.setRoleID(roleId);
                params.setRoleName(roleName);
                params.setServerID(serverId);
                params.setServerName(serverName);
                params.setExtension("");//游戏透传参数
                OnOrderSuccess(params.toString());
            }
        });

    }

    /**
     * 实名认证
     *
     */
    public static void unityRealName(){
        // Called directly on the calling thread, unlike most SDK calls here, which are posted with
        // wdRunOnMainThread.
        sdk.wdRealName();
    }


    /**
     * Prints locally, then forwards the same string to the PrintInUnity method on the GameObject
     * named Main Camera.
     */
    public void PrintInUnity(String str){

        System.out.println(str);
        callUnityFunc("Main Camera", "PrintInUnity", str);
    }


    /**========== activity change listener ===========**/

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // All request codes are forwarded to the SDK before the superclass sees them; nothing is
        // filtered here.
        sdk.wdonActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super is never called, so the default finish does not happen. Back goes through the same
        // exit path as unityExit.
        exit();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        myPrint("gggggggg");
        super.onCreate(savedInstanceState);
        // If registering the listener throws, the exception is only printed and the activity still
        // finishes creating, but no SDK results will then reach Unity.
        try{
            sdk.wdSetSdkListener(new CyvaTixListener(){
                @Override
                public void onResult(final int code, final String msg) {
                    // Each callback moves to the main thread, so the Toast and the Unity messages
                    // run there whichever thread the SDK reports on.
                    sdk.wdRunOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // Each code maps to a label. The label plus ": " and msg is shown as a
                            // Toast and sent to SDKErr, except pay failure (-50) and pay cancel
                            // (60), which send only onPayFailure. For example, code -30 with msg
                            // "timeout" sends the login-failure label followed by ": timeout".
                            // Unknown codes send msg alone.
                            switch (code) {
                                case -80:// 分享成功
                                    tip("分享成功"+": " + msg);
                                    OnError("分享成功"+": " + msg);
                                    break;
                                case -70:// 注销失败
                                    tip("注销失败"+": " + msg);
                                    OnError("注销失败"+": " + msg);
                                    break;
                                case -60:// 验证失败
                                    tip("验证失败"+": " + msg);
                                    OnError("验证失败"+": " + msg);
                                    break;
                                case -50:// 支付失败
                                    tip("支付失败"+": " +msg);
                                    onPayFailure();
                                    break;
                                case -40:// 未登录
                                    tip("未登录"+": " + msg);
                                    OnError("未登录"+": " + msg);
                                    break;
                                case -30:// 登录失败
                                    tip("登录失败"+": " + msg);
                                    OnError("登录失败"+": " + msg);
                                    break;
                                case -20:// 注册失败
                                    tip("注册失败"+": " + msg);
                                    OnError("注册失败"+": " + msg);
                                    break;
                                case -10:// 初始化失败
                                    tip("初始化失败"+": " + msg);
                                    OnError("初始化失败"+": " + msg);
                                    break;
                                case 20:// 注册成功
                                    tip("注册成功"+": " + msg);
                                    OnError("注册成功"+": " + msg);
                                    break;
                                case 40:// 登录取消
                                    tip("登录取消"+": " +msg);
                                    OnError("登录取消"+": " +msg);
                                    break;
                                case 60:// 支付取消
                                    tip("支付取消"+": " + msg);
                                    onPayFailure();
                                    break;
                                case 80:// 分享失败
                                    tip("分享失败"+": " + msg);
                                    OnError("分享失败"+": " + msg);
                                    break;
                                default:
                                    tip(msg);
                                    OnError(msg);
                                    break;
                            }
                        }
                    });
                }

                @Override
                public void onInit() {
                    sdk.wdRunOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            tip("初始化成功");
                            // Unity's OnInitSuccess always receives the literal string success,
                            // not data from the SDK.
                            OnInitSuccess("success");
                        }
                    });
                }

                @Override
                public void onLoginResult(final SDKToken token) {
                    sdk.wdRunOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            myPrint("SDK 登录成功");
                            // Unity receives token.toString(), so its format is set by SDKToken.
                            // Real-name verification starts immediately after every successful
                            // login.
                            OnLoginSuccess(token.toString());
                            realName();
                        }
                    });
                }

                @Override
                public void onPayResult(final String orderId) {
                    sdk.wdRunOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            tip("支付成功");
                            // Unity's onPaySuccess receives only the order ID that the SDK
                            // reports.
                            onPaySuccess(orderId);
                        }
                    });
                }

                @Override
                public void onLogout() {
                    sdk.wdRunOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            tip("退出帐号成功");
                            myPrint("注销帐号成功");
                            OnLogoutSuccess();
                        }
                    });
                }

                @Override
                public void onExit() {
                    // Only logs; this callback neither notifies Unity nor finishes the activity.
                    Log.e("onExit", "退出游戏");
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Here, as in every lifecycle forward below, the SDK is called before the superclass
        // method.
        sdk.wdonDestroy();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        sdk.wdonNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        sdk.wdonPause();
        super.onPause();
    }

    @Override
    public void onRestart() {
        sdk.wdonRestart();
        super.onRestart();
    }

    @Override
    public void onResume() {
        sdk.wdonResume();
        super.onResume();
    }

    @Override
    public void onStart() {
        sdk.wdonStart();
        super.onStart();
    }

    @Override
    public void onStop() {
        sdk.wdonStop();
        super.onStop();
    }


}
