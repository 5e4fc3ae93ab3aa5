// Stand-in for the push plugin's Unity activity: an Activity that makes itself Unity's current
// activity when it is created, as Unity's own activity does.
package com.example.unity3d_jpush_demo;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

public class UnityPluginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
    }
}
