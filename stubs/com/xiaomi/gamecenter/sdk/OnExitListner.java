// Stand-in for Xiaomi's game SDK (sign-in and billing): the exit callback.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {

    void onExit(int code);
}
