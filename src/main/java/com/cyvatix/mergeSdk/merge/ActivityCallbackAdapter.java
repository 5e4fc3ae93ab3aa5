package com.cyvatix.mergeSdk.merge;

import android.content.Intent;

/**
 * The activity's lifecycle calls, handed on to the channel. A channel overrides the ones it needs.
 */
public class ActivityCallbackAdapter {

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
