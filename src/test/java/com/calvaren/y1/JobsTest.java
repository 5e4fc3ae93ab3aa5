/*
 * Runs the game's calls the way Unity makes them, through MainActivity's static methods after a
 * fresh unityInit with game id 1, then checks the printed UnitySendMessage lines, the latest toast
 * and the state absImpl reports. Tests that need to see what reaches the channel swap in a
 * recording proxy or a custom lifecycle adapter. idle follows each step so work posted to the main
 * looper has run before anything is checked.
 */
package com.calvaren.y1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.cyvatix.mergeSdk.CyvaTixSDK;
import com.cyvatix.mergeSdk.merge.ActivityCallbackAdapter;
import com.cyvatix.mergeSdk.merge.ISDK;
import com.cyvatix.mergeSdk.merge.absImpl;
import com.cyvatix.mergeSdk.merge.param.UserExtraData;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The jobs Unity and Android start once the game has called unityInit.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest extends UnityTestBase {

    /**
     * Shared singleton through which the tests read the SDK state.
     */
    private final absImpl impl = absImpl.getInstance();

    @Before
    public void init() {
        MainActivity.unityInit("1", "xiaomi");
        // Runs what init posted, so OnInitSuccess is already printed when a test starts.
        idle();
    }

    private void pay(float price) {
        // Only the price changes between callers; the order id is order-1 and the extension ext,
        // which the assertions look for.
        MainActivity.unityPay(100, 10, "100", "100元宝", "购买100元宝", price, 1, "r1", "南郭仲川", 3,
                "1909", "末日141服", "0", "order-1", "", "ext");
        idle();
    }

    private String loginToken() {
        MainActivity.unityLogin("");
        idle();
        return lineAfter("UnitySendMessage(SDKManager, OnLoginSuccess, ");
    }

    private String lineAfter(String prefix) {
        String text = printed();
        // lastIndexOf picks the newest line, so a second login in one test returns the second
        // token.
        int start = text.lastIndexOf(prefix);
        assertTrue("no " + prefix + " in " + text, start >= 0);
        start += prefix.length();
        // The payload ends at the first close parenthesis followed by a newline after the prefix,
        // so a payload containing that pair would come back cut short.
        return text.substring(start, text.indexOf(")\n", start));
    }

    /** Puts a channel plugin in place of the loaded one that records each call it gets. */
    private List<Object[]> recordChannelCalls() throws Exception {
        final List<Object[]> calls = new ArrayList<>();
        Object recorder = Proxy.newProxyInstance(ISDK.class.getClassLoader(), new Class<?>[]{ISDK.class},
                (proxy, method, args) -> calls.add(new Object[]{method.getName(), args == null ? null : args[0]}));
        Field field = CyvaTixSDK.class.getDeclaredField("channelSDK");
        field.setAccessible(true);
        // Overwrites the singleton's private field, so later account calls in the test reach the
        // recorder instead of the channel.
        field.set(CyvaTixSDK.getInstance(), recorder);
        return calls;
    }

    @Test
    public void launchMakesTheActivityUnitysCurrentOne() {
        assertSame(activity, UnityPlayer.currentActivity);
        assertEquals(MainActivity.class.getName(), activity.getIntent().getComponent().getClassName());
    }

    @Test
    public void initReportsSuccessWithAToast() {
        assertTrue(printed().contains("UnitySendMessage(SDKManager, OnInitSuccess, success)"));
        assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginSendsTheTokenAndTheSdkKeepsIt() throws Exception {
        // gameId and channel come from the @Before init, and the same userID has to be what
        // absImpl reports afterwards.
        JSONObject token = new JSONObject(loginToken());
        assertEquals("1", token.getString("gameId"));
        assertEquals("xiaomi", token.getString("channel"));
        assertTrue(token.getString("session").length() > 0);
        assertEquals(token.getString("userID"), impl.getUserID());
        assertEquals(token.getString("userID"), impl.getSDKUserID());
        assertEquals(token.toString(), impl.getSDKToken().toString());
    }

    @Test
    public void customLoginLogsIn() {
        MainActivity.unityLogin("some text");
        idle();
        assertTrue(printed().contains("UnitySendMessage(SDKManager, OnLoginSuccess, {"));
    }

    @Test
    public void logoutTellsUnityAndForgetsTheToken() {
        // Logs in first so there is a token to clear.
        loginToken();
        MainActivity.unityLogout();
        idle();
        assertTrue(printed().contains("UnitySendMessage(SDKManager, OnLogoutSuccess, )"));
        assertEquals("退出帐号成功", ShadowToast.getTextOfLatestToast());
        // Null once the logout has dropped the token.
        assertNull(impl.getUserID());
    }

    @Test
    public void unpaidPayFailsAndChargesTheWholeUnitsOfThePrice() {
        pay(6.9f);
        // 6.9 is charged as amount=6: the fraction is cut, not rounded.
        assertTrue(printed().contains("MiBuyInfo(cpOrderId=order-1, cpUserInfo=ext, amount=6, extraInfo=Bundle["));
        assertTrue(printed().contains("roleId=r1"));
        // The platform's pay code is -18003 unless a test changes it, so an unchanged run fails.
        assertTrue(printed().contains("UnitySendMessage(SDKManager, onPayFailure, )"));
        assertEquals("支付失败: -18003购买失败", ShadowToast.getTextOfLatestToast());
        // The order id stays recorded even though the pay failed.
        assertEquals("order-1", impl.getOrderID());
    }

    @Test
    public void paidPayReportsTheOrderId() throws Exception {
        Field payCode = MiCommplatform.class.getDeclaredField("payCode");
        payCode.setAccessible(true);
        payCode.setInt(MiCommplatform.getInstance(), 0);
        try {
            pay(6.0f);
        } finally {
            // finally restores the failing code so later tests still see pay fail.
            payCode.setInt(MiCommplatform.getInstance(), -18003);
        }
        assertTrue(printed().contains("UnitySendMessage(SDKManager, onPaySuccess, order-1)"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitInfoReachesTheChannel() throws Exception {
        List<Object[]> calls = recordChannelCalls();
        MainActivity.unitySubmitInfo(4, "u1", "role1001", "张三", "50", 20161209L, "0", 1001, "风云服", "test", "");
        // idle first, so a call posted to the main looper is counted too.
        idle();
        assertEquals(1, calls.size());
        assertEquals("submitExtendData", calls.get(0)[0]);
        assertTrue(calls.get(0)[1] instanceof UserExtraData);
    }

    @Test
    public void orderSendsItsJsonInHundredths() throws Exception {
        long before = System.currentTimeMillis();
        MainActivity.unityOrder(1001, "no-1", "100", "100元宝", 6.0f, 2, "r1", "南郭仲川", "1909", "末日141服", "http://notify");
        idle();
        JSONObject order = new JSONObject(lineAfter("UnitySendMessage(SDKManager, OnOrderSuccess, "));
        // money is the 6.0 price in hundredths, 600, and total is money times nums: 600 × 2 =
        // 1200.
        assertEquals(600, order.getInt("money"));
        assertEquals(1200, order.getInt("total"));
        assertEquals(2, order.getInt("nums"));
        assertEquals(1001, order.getInt("uid"));
        // isClientPay comes out as 1 though unityOrder takes no such argument.
        assertEquals("1", order.getString("isClientPay"));
        assertEquals("http://notify", order.getString("notifyUrl"));
        assertEquals("1909", order.getString("serverID"));
        // gameOrder is not the no-1 passed in but the current time in milliseconds, bounded by
        // before and the time after idle.
        long gameOrder = Long.parseLong(order.getString("gameOrder"));
        assertTrue(gameOrder >= before && gameOrder <= System.currentTimeMillis());
    }

    @Test
    public void realNameReachesTheChannel() throws Exception {
        List<Object[]> calls = recordChannelCalls();
        // No idle here: the call reaches the recorder before unityRealName returns.
        MainActivity.unityRealName();
        assertEquals("realNameRegister", calls.get(0)[0]);
    }

    @Test
    public void exitGoesThroughTheChannelAndEndsTheProcess() {
        // Cleared so the first onExit log entry is the one this exit writes.
        ShadowLog.clear();
        // The block ends in a process exit, and its status, 0 here, is what exitStatusOf returns.
        int status = exitStatusOf(() -> {
            MainActivity.unityExit();
            idle();
        });
        assertEquals(0, status);
        assertTrue(activity.isFinishing());
        assertEquals("退出游戏", ShadowLog.getLogsForTag("onExit").get(0).msg);
    }

    @Test
    public void backKeyExitsAsUnityExitDoes() {
        int status = exitStatusOf(() -> {
            // The back key takes the same path as unityExit: status 0 and a finishing activity.
            activity.onBackPressed();
            idle();
        });
        assertEquals(0, status);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unityLogCallsPrintAndPrintInUnityEchoes() {
        MainActivity.UnityCall("from unity");
        activity.PrintInUnity("hello");
        // UnityCall prints its text after a fixed prefix, and PrintInUnity sends to the Main
        // Camera object rather than SDKManager.
        assertTrue(printed().contains("hhhhhhhhhhhhhhhhhhhhh    from unity"));
        assertTrue(printed().contains("UnitySendMessage(Main Camera, PrintInUnity, hello)"));
    }

    @Test
    public void lifecycleReachesTheChannelsCallback() {
        final List<String> calls = new ArrayList<>();
        // Installed after init, so only the lifecycle steps below are recorded.
        impl.setActivityCallback(new ActivityCallbackAdapter() {
            public void onPause() { calls.add("pause"); }
            public void onResume() { calls.add("resume"); }
            public void onStart() { calls.add("start"); }
            public void onStop() { calls.add("stop"); }
            public void onRestart() { calls.add("restart"); }
            public void onDestroy() { calls.add("destroy"); }
            public void onNewIntent(Intent intent) { calls.add("newIntent"); }
            public void onActivityResult(int requestCode, int resultCode, Intent data) { calls.add("result " + requestCode); }
        });
        // restart brings onRestart and then onStart before resume, which is why start appears in
        // the expected list without a start() call.
        controller.pause().stop().restart().resume().newIntent(new Intent());
        // Called on the activity directly; the request code 7 is carried into the recorded text.
        activity.onActivityResult(7, 0, null);
        controller.pause().stop().destroy();
        assertEquals("[pause, stop, restart, start, resume, newIntent, result 7, pause, stop, destroy]",
                calls.toString());
    }

    @Test
    public void listenerCodesPickTheirLabelAndUnityMethod() {
        // codes and labels pair by index (for example -60 with the third label), and each is sent
        // as that label, a colon and the message.
        int[] codes = {-80, -70, -60, -40, -30, -20, -10, 20, 40, 80};
        String[] labels = {"分享成功", "注销失败", "验证失败", "未登录", "登录失败", "注册失败", "初始化失败", "注册成功", "登录取消", "分享失败"};
        for (int i = 0; i < codes.length; i++) {
            impl.onResult(codes[i], "m");
            idle();
            assertTrue(printed().endsWith("UnitySendMessage(SDKManager, SDKErr, " + labels[i] + ": m)\n"));
            assertEquals(labels[i] + ": m", ShadowToast.getTextOfLatestToast());
        }
        // -50 and 60 go to onPayFailure instead of SDKErr; only the toast of 60 is checked.
        impl.onResult(-50, "m");
        idle();
        assertTrue(printed().endsWith("UnitySendMessage(SDKManager, onPayFailure, )\n"));
        impl.onResult(60, "m");
        idle();
        assertTrue(printed().endsWith("UnitySendMessage(SDKManager, onPayFailure, )\n"));
        assertEquals("支付取消: m", ShadowToast.getTextOfLatestToast());
        // A code in neither list falls back to the bare message.
        impl.onResult(12345, "m");
        idle();
        assertTrue(printed().endsWith("UnitySendMessage(SDKManager, SDKErr, m)\n"));
        assertEquals("m", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginJsonThatCannotBeParsedFailsVerification() {
        // No uid, so parsing fails and the -60 label from the table above comes back.
        impl.onLoginResult("{\"session\":\"s1\"}");
        idle();
        assertTrue(printed().contains("UnitySendMessage(SDKManager, SDKErr, 验证失败: "));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("验证失败: "));
    }

    @Test
    public void channelFacingCallsGiveThisRunsValues() throws Exception {
        Bundle metaData = new Bundle();
        metaData.putString("channel_key", "v1");
        // Meta-data is planted in the package info before a second unityInit, which has to read it
        // again.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;
        MainActivity.unityInit("2", "xiaomi");
        idle();
        assertEquals("v1", impl.getMetaData().getString("channel_key"));
        // This run's channel info has state code 1, unlike the refused reply with code 0 in
        // BeforeInitTest.
        assertEquals(1, new JSONObject(impl.getChannelInfo()).getJSONObject("state").getInt("code"));
        assertEquals("com.cyvatix.channel.xiaomi.XiaoMiPay", impl.getSDKParams().getString("IPay"));
        // Game id 2 in the token shows the second init replaced the first one's id.
        assertEquals("2", new JSONObject(loginToken()).getString("gameId"));
        // onPayNotify hands its text to onPaySuccess unchanged, in place of an order id.
        impl.onPayNotify("notify-data");
        idle();
        assertTrue(printed().contains("UnitySendMessage(SDKManager, onPaySuccess, notify-data)"));
    }
}
