/*
 * Drives MainActivity's static calls and the channel's SDK object directly, then checks the
 * printed Unity messages, the latest dialog and toast, and the exit status captured by
 * exitStatusOf.
 */
package com.calvaren.y1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.cyvatix.channel.xiaomi.XiaoMiSDK;
import com.cyvatix.mergeSdk.merge.absSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * What happens before a channel is loaded, or with channel info that the server refused. Each test
 * class runs in a JVM of its own, so no channel has been loaded here.
 */
@RunWith(RobolectricTestRunner.class)
public class BeforeInitTest extends UnityTestBase {

    @Test
    public void exitBeforeInitAsksFirst() throws Exception {
        // Called from a second thread and joined, then idle runs what that call posted to the main
        // looper, so the dialog exists before it is read.
        Thread unity = new Thread(MainActivity::unityExit);
        unity.start();
        unity.join();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("退出确认", shadowOf(dialog).getTitle().toString());
        // The positive button only closes the dialog: the activity keeps running and no
        // OnSubmitInfo is sent.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertFalse(printed().contains("OnSubmitInfo"));

        MainActivity.unityExit();
        idle();
        AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The neutral button of a second dialog is the one that exits, and exitStatusOf returns
        // the status it exited with, expected to be 0.
        int status = exitStatusOf(() -> {
            again.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            idle();
        });
        assertEquals(0, status);
        assertTrue(printed().contains("UnitySendMessage(SDKManager, OnSubmitInfo, )"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedChannelInfoIsReportedAndLoginThenFails() throws Exception {
        Field channelInfo = absSDK.class.getDeclaredField("channelInfo");
        channelInfo.setAccessible(true);
        // Puts a reply with state code 0 into absSDK's private field by reflection before the
        // channel starts.
        channelInfo.set(absSDK.getInstance(), "{\"state\":{\"code\":0,\"msg\":\"no such game\"},\"data\":\"\"}");
        XiaoMiSDK.getInstance().init(activity);
        idle();
        String err = "UnitySendMessage(SDKManager, SDKErr, 初始化失败: 初始化时获取渠道信息失败 no such game)";
        assertTrue(printed().contains(err));
        // The error comes first and the init success after it, so a refused reply still ends in
        // OnInitSuccess.
        assertTrue(printed().indexOf("UnitySendMessage(SDKManager, OnInitSuccess, success)") > printed().indexOf(err));

        XiaoMiSDK.getInstance().login();
        idle();
        assertTrue(printed().contains("UnitySendMessage(SDKManager, SDKErr, 登录失败: -102,登录失败)"));
        assertEquals("登录失败: -102,登录失败", ShadowToast.getTextOfLatestToast());
    }
}
