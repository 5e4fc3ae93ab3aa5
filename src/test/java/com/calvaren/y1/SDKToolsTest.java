/*
 * Checks the static helpers of SDKTools against the MainActivity that UnityTestBase launches
 * before each test. Each test sets up one input the helper reads: an asset, a metadata Bundle put
 * into the shadow package info, a small zip file used as the app's source APK, or the Robolectric
 * device. Each test then asserts the value given back, including the null given for a missing or
 * unreadable input.
 */
package com.calvaren.y1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;

import com.cyvatix.mergeSdk.merge.SDKTools;
import com.cyvatix.mergeSdk.merge.utils.MD5Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SDKToolsTest extends UnityTestBase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void assetsAreReadAndAMissingOneGivesNull() {
        // The asset must exist and start with this exact JSON prefix, while a missing asset gives
        // null, not an exception.
        assertTrue(SDKTools.getAssetConfigs(activity, "channel_info.json").startsWith("{\"state\":{\"code\":1"));
        assertNull(SDKTools.getAssetConfigs(activity, "missing.json"));
        Map<String, String> props = SDKTools.getAssetPropConfig(activity, "merge_config.properties");
        assertEquals("com.cyvatix.channel.xiaomi.XiaoMiSDK", props.get("ISDK"));
        assertNull(SDKTools.getAssetPropConfig(activity, "missing.properties"));
        // An empty file name is also expected to give null.
        assertNull(SDKTools.getAssetPropConfig(activity, ""));
    }

    @Test
    public void metaDataIsGivenAsTextAndAMissingKeyGivesNull() {
        Bundle metaData = new Bundle();
        metaData.putInt("appid", 100);
        // The metadata is replaced on the shadow package info, so getMetaData reads this Bundle,
        // where the value is stored as an int.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;
        // The int 100 is expected back as the text "100".
        assertEquals("100", SDKTools.getMetaData(activity, "appid"));
        assertNull(SDKTools.getMetaData(activity, "missing"));
    }

    @Test
    public void blankTextCountsAsEmpty() {
        assertTrue(SDKTools.isNullOrEmpty(null));
        // Text made only of whitespace counts as empty.
        assertTrue(SDKTools.isNullOrEmpty(" \t"));
        // Surrounding spaces do not make non-blank text empty.
        assertFalse(SDKTools.isNullOrEmpty(" a "));
    }

    @Test
    public void logicChannelIsTheTextAfterTheFirstUnderscore() throws Exception {
        File apk = folder.newFile("app.apk");
        // The zip only needs entry names, so every entry is left without data.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.putNextEntry(new ZipEntry("META-INF/cych_abc_1"));
            zip.putNextEntry(new ZipEntry("META-INF/bare"));
        }
        // Pointing sourceDir at this zip makes getLogicChannel scan its entries.
        activity.getApplicationInfo().sourceDir = apk.getPath();
        // The prefix matches "META-INF/cych_abc_1", and everything after the first underscore is
        // kept, later underscores included.
        assertEquals("abc_1", SDKTools.getLogicChannel(activity, "cych"));
        // An entry without an underscore after the prefix gives null.
        assertNull(SDKTools.getLogicChannel(activity, "bare"));
        assertNull(SDKTools.getLogicChannel(activity, "none"));
        // An empty file that is not a zip must give null rather than throw.
        activity.getApplicationInfo().sourceDir = folder.newFile("not-a-zip").getPath();
        assertNull(SDKTools.getLogicChannel(activity, "cych"));
    }

    @Test
    public void deviceCallsGiveTheirDocumentedValues() {
        SDKTools.checkPermission(activity);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE),
                Arrays.asList(request.requestedPermissions));
        // Robolectric only records a permission request and does not grant it, so the check still
        // fails.
        assertFalse(SDKTools.isPermission(activity));
        long before = System.currentTimeMillis();
        String id = SDKTools.creatUUID(activity);
        assertTrue(id.matches("[0-9a-f]{32}"));
        // The Random seeded with 100 always gives the same int. The loop then checks each
        // millisecond of the call's window and asserts that the id is not the MD5 of that time
        // plus this int. The two are summed as numbers before being turned into text.
        int fixedSeed = new Random(100).nextInt();
        for (long time = before; time <= System.currentTimeMillis(); time++) {
            assertNotEquals(MD5Utils.getMD5(time + fixedSeed + ""), id);
        }

        SDKTools.copyToClipBoard(activity, "copied");
        // Running the main looper's queued work first lets the copy finish before the clipboard is
        // read back.
        idle();
        assertEquals("copied", SDKTools.getSystemKeyboard(activity));

        assertTrue(SDKTools.isNetworkAvailable(activity));
        assertTrue(Arrays.asList("null", "wifi", "2G", "3G", "4G", "unknown", "").contains(SDKTools.getCurrentNetType(activity)));
        assertFalse(SDKTools.getIpAddress(activity).isEmpty());
        assertFalse(SDKTools.getMacAddress(activity).isEmpty());
        Map<String, String> info = SDKTools.collectDeviceInfo(activity);
        // A missing version name is expected as the text "null".
        assertEquals("null", info.get("versionName"));
        assertEquals("robolectric", info.get("MODEL"));
    }
}
