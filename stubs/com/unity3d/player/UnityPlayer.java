// Stand-in for the Unity engine's UnityPlayer: it holds the current activity and, in place of
// delivering a message to a GameObject, prints the message as one line.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {

    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String param) {
        System.out.println("UnitySendMessage(" + gameObject + ", " + method + ", " + param + ")");
    }
}
