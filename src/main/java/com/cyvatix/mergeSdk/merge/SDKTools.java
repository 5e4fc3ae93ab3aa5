/*
 * Static Android helpers with no shared state. They read manifest meta-data, asset text and
 * properties files, and the channel tag kept in the APK's META-INF entry names. They also request
 * and check storage and phone-state permissions, build a device identifier and a map of build and
 * version facts, and query the network type, IP address, MAC address and clipboard. Several
 * methods catch their own exceptions, print them and return null, an empty value or the text
 * "null" instead of throwing. getIpAddress depends on getCurrentNetType, and creatUUID depends on
 * isPermission to choose where its value comes from.
 */
package com.cyvatix.mergeSdk.merge;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;

import com.cyvatix.mergeSdk.merge.log.LogUtil;
import com.cyvatix.mergeSdk.merge.utils.MD5Utils;
import com.cyvatix.mergeSdk.merge.utils.PreferenceStore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * <p>
 * SDK工具类
 * </p>
 */
public class SDKTools {


    /**
     * 获取Manifest中meta-data的值
     *
     * @param context SDK托管的Activity
     * @param name    meta-data名称
     * @return 获取到的值.如果未获取到返回null
     */
    public static String getMetaData(Context context, String name) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            if (ai != null && ai.metaData != null && ai.metaData.containsKey(name)) {

                // String concatenation turns any stored type into text, so an integer 123 comes
                // back as "123".
                return ai.metaData.get(name) + "";
            } else {

                Log.i("MergeSDK", "The meta-data key is not exists." + name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void checkPermission(Activity activity) {
        // Below API 23 nothing is requested. Otherwise only the permissions not yet granted are
        // asked for, all with request code 100, and nothing happens when both are granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean noSDCardPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
            boolean noTelePhonePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED;
            if (noSDCardPermission && noTelePhonePermission) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 100);
            } else if (noSDCardPermission) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            } else if (noTelePhonePermission) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.READ_PHONE_STATE}, 100);
            }
        }
    }

    public static Map<String, String> collectDeviceInfo(Context context) {
        Map<String, String> infos = new HashMap<String, String>();
        try {
            PackageManager pm = context.getPackageManager();
            // If this lookup throws, control jumps to the outer catch, the Build fields are
            // skipped and an empty map is returned.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A missing version name is stored as the text "null" so the map never holds null
                // values.
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                infos.put("versionName", versionName);
                infos.put("versionCode", versionCode);
            }
            // Adds each static field declared on Build under its own field name. A field that
            // cannot be read is printed and skipped, and the loop goes on.
            Field[] fields = Build.class.getDeclaredFields();
            for (Field field : fields) {
                try {
                    field.setAccessible(true);
                    Object obj = field.get(null);
                    String key = field.getName();
                    String value = obj == null ? "null" : obj.toString();
                    infos.put(key, value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            Log.e("MergeSDK", "an error occured when collect package info...");
            e.printStackTrace();
        }
        return infos;
    }

    /**
     * 复制内容到剪切板
     *
     * @param content 要复制的内容
     * @param activity 调用SDK的Activity
     */
    public static void copyToClipBoard(final Activity activity, final String content) {
        // The copy is posted to the UI thread, so this method may return before the clipboard
        // changes.
        activity.runOnUiThread(new Runnable() {
            @SuppressLint("NewApi")
            @Override
            public void run() {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(content);
            }
        });
    }

    public static String creatUUID(Context context) {
        String uniqueCode = null;
        // With phone-state permission the id is the ANDROID_ID setting, a dash, then the telephony
        // device id.
        if (isPermission(context)) {
            TelephonyManager telephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            uniqueCode = Settings.System.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID) + "-" + telephonyMgr.getDeviceId();
        } else {
            PreferenceStore cache = new PreferenceStore(context, "common");
            // Without permission, a value stored under imeiCode in the "common" preferences is
            // reused when it is not empty.
            uniqueCode = cache.getString("imeiCode", "");
            if ("".equals(uniqueCode)) {
                String id = "";
                long time = System.currentTimeMillis();
                Random random = new Random();
                int i = random.nextInt();
                // time and i are added as numbers before the string conversion, so time 1000 and i
                // -3 give "997". The MD5 result is not written back to the preferences here.
                id = time + i + "";
                uniqueCode = MD5Utils.getMD5(id);
            }
        }
        return uniqueCode;
    }

    /**
     * 读取assert下配置文件
     */
    public static String getAssetConfigs(Context context, String file) {
        InputStreamReader isr = null;
        BufferedReader br = null;
        String str = null;
        try {
            // Lines are joined without separators, so an asset holding "a" and "b" on two lines
            // gives "ab". Any failure returns null.
            isr = new InputStreamReader(context.getAssets().open(file));
            br = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            str = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return str;
    }

    /**
     * 读取assert下配置文件
     */
    public static Map<String, String> getAssetPropConfig(Context context, String file) {
        // Returns null for an empty name and also for any load failure, so callers must check for
        // null.
        if (TextUtils.isEmpty(file)) {
            return null;
        }

        Map<String, String> map = null;

        try {
            Properties props = new Properties();
            try (InputStream in = context.getAssets().open(file)) {
                props.load(in);
            }

            map = new HashMap<String, String>();

            for (Map.Entry<Object, Object> entry : props.entrySet()) {
                // Keys and values are trimmed. If two keys trim to the same text, only the one met
                // first during iteration is kept.
                String key = entry.getKey().toString().trim();
                String value = entry.getValue().toString().trim();
                if (!map.containsKey(key)) {
                    map.put(key, value);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            map = null;
        }

        return map;
    }

    /**
     * 判断当前网络状态
     *
     * @param context 调用SDK的Activity
     * @return true：有网络，false：无网络
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean networkEnable = false;

        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();

            // False when there is no active network, when it is unavailable, or when the lookup
            // throws.
            if (info != null && info.isAvailable()) {
                networkEnable = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return networkEnable;
    }

    /**
     * 判断是否为空或空字符串
     */
    public static boolean isNullOrEmpty(String str) {
        // Whitespace-only text counts as empty, so " " gives true.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 获取系统粘贴板的内容
     *
     * @param activity 调用SDK的Activity
     */
    public static String getSystemKeyboard(final Activity activity) {
        // The clipboard is read on the UI thread and the caller blocks on the result. When called
        // from the UI thread, runOnUiThread runs the task at once, so get does not wait on itself.
        FutureTask<String> futureTask = new FutureTask<String>(new Callable<String>() {
            @SuppressLint("NewApi")
            @Override
            public String call() throws Exception {
                ClipboardManager mClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

                String strPaste = "";

                if (mClipboard.hasText()) {
                    strPaste = mClipboard.getText().toString();
                }
                return strPaste;
            }
        });

        activity.runOnUiThread(futureTask);

        try {
            // Returns "" when the clipboard has no text, when interrupted, or when the read fails.
            return futureTask.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }


        return "";
    }

    /**
     * 获取渠道主包信息
     */
    public static String getLogicChannel(Context context, String prefix) {
        //取渠道号
        String tag = prefix;//渠道key
        ZipFile zipFile = null;

        try {
            String sourceDir = context.getApplicationInfo().sourceDir;

            // Searches APK entries whose names start with "META-INF/" followed by the prefix.
            tag = "META-INF/" + tag;

            zipFile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipFile.entries();

            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(tag)) {
                    String[] split = null;
                    String channelStr = entryName;

                    // Only the first matching entry is checked. If its name has no underscore, the
                    // result is null and no other entry is tried.
                    if (TextUtils.isEmpty(channelStr) || (split = channelStr.split("_")) == null || split.length < 2) {
                        return null;
                    }

                    // Keeps everything after the first underscore. With prefix "channel" and entry
                    // "META-INF/channel_abc_1", split[0] is 16 characters long, so the substring
                    // from 17 gives "abc_1".
                    channelStr = channelStr.substring(split[0].length() + 1);

                    return channelStr;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            // Runs on the early returns too, so the APK file is always closed.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static String getCurrentNetType(Context context) {
        String type = "";
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Gives "null" when there is no active network, "" for types other than wifi and mobile,
        // and "unknown" for mobile subtypes that no check matches.
        if (info == null) {
            type = "null";
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            type = "wifi";
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            int subType = info.getSubtype();
            if (subType == TelephonyManager.NETWORK_TYPE_CDMA || subType == TelephonyManager.NETWORK_TYPE_GPRS
                    || subType == TelephonyManager.NETWORK_TYPE_EDGE || subType == TelephonyManager.NETWORK_TYPE_1xRTT
                    || subType == TelephonyManager.NETWORK_TYPE_IDEN) {
                type = "2G";
            } else if (subType == TelephonyManager.NETWORK_TYPE_UMTS || subType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || subType == TelephonyManager.NETWORK_TYPE_HSUPA || subType == TelephonyManager.NETWORK_TYPE_EHRPD
                    || subType == TelephonyManager.NETWORK_TYPE_EVDO_A || subType == TelephonyManager.NETWORK_TYPE_EVDO_0
                    || subType == TelephonyManager.NETWORK_TYPE_EVDO_B || subType == TelephonyManager.NETWORK_TYPE_HSPAP
                    || subType == TelephonyManager.NETWORK_TYPE_HSPA) {
                type = "3G";
            } else if (subType == TelephonyManager.NETWORK_TYPE_LTE) {// LTE是3g到4g的过渡，是3.9G的全球标准
                type = "4G";
            } else if ("TD-SCDMA".equalsIgnoreCase(info.getSubtypeName()) || "WCDMA".equalsIgnoreCase(info.getSubtypeName())
                    || "CDMA2000".equalsIgnoreCase(info.getSubtypeName())) {
                type = "3G";
            } else {
                type = "unknown";
            }
        } else {
            type = "";
        }
        Log.e("MergeSDK", "NetType = " + type);

        return type;
    }

    public static String getIpAddress(Context context) {

        String ip = "null";
        String netType = getCurrentNetType(context);
        if ("wifi".equals(netType)) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // Turns wifi on if it is off before reading the connection info.
            if (!wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(true);
            }
            WifiInfo info = wifiManager.getConnectionInfo();
            int ipAddress = info.getIpAddress();
            // The address is packed with the first octet in the low byte, so 0x0100A8C0 gives
            // 192.168.0.1.
            ip = (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "." + ((ipAddress >> 16) & 0xFF) + "." + (ipAddress >> 24 & 0xFF);
        } else {
            // TD 2G/3G
            try {
                Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                while (en.hasMoreElements()) {
                    NetworkInterface nif = en.nextElement();
                    Enumeration<InetAddress> inet = nif.getInetAddresses();
                    // Every non-loopback address overwrites ip, so the last one found across all
                    // interfaces wins, and it may be IPv6. "null" remains when none is found.
                    while (inet.hasMoreElements()) {
                        InetAddress ip2 = inet.nextElement();
                        if (!ip2.isLoopbackAddress()) {
                            ip = ip2.getHostAddress();
                        }
                    }
                }
            } catch (SocketException e) {
                Log.e("getIpAddress", e.toString());
            }
        }
        Log.e("MergeSDK", "IP = " + ip);
        return ip;
    }

    /**
     * 获取mac地址
     *
     * @param activity 调用SDK的Activity
     */
    public static String getMacAddress(Activity activity) {

        WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = (wifi == null) ? null : wifi.getConnectionInfo();
        String macAddress = "null";

        // Returns "null" when there is no wifi manager or connection info, or when the address is
        // empty.
        if (null != info) {
            macAddress = info.getMacAddress();
            if (null == macAddress || macAddress.equals(""))
                macAddress = "null";
        }
        return macAddress;
    }

    public static Boolean isPermission(Context context){
        Boolean isPermission = true;
          /*增加6.0动态权限读取手机信息*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LogUtil.d("当前版本是6.0以上");
            if (ContextCompat.checkSelfPermission(context,Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                isPermission = false;
            }else{
                isPermission = true;
            }
        }
        return isPermission;
    }
}
