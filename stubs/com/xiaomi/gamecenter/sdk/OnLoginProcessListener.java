// Stand-in for Xiaomi's game SDK (sign-in and billing): the login callback.
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface OnLoginProcessListener {

    void finishLoginProcess(int code, MiAccountInfo accountInfo);
}
