package com.calvaren.y1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Android launches MainActivity from the manifest, and this class plays the Unity
 * engine's part, calling MainActivity as the game would. Each message Unity would receive is
 * printed by the UnityPlayer stand-in. Run it with: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample extends UnityTestBase {

    @Test
    public void run() {
        MainActivity.unityInit("1", "xiaomi");
        idle();
        MainActivity.unityLogin("");
        idle();
        MainActivity.unityOrder(1001, "no-1", "100", "100元宝", 6.0f, 2, "241909000056", "南郭仲川", "1909", "末日141服", "");
        idle();
        MainActivity.unityPay(100, 10, "100", "100元宝", "购买100元宝", 6.0f, 1, "241909000056", "南郭仲川", 1,
                "1909", "末日141服", "0", "order-1", "", "order-1");
        idle();
        MainActivity.unityLogout();
        idle();
    }
}
