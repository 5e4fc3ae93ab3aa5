package com.cyvatix.mergeSdk.merge;

import com.cyvatix.mergeSdk.merge.param.PayParams;

/**
 * A channel's pay plugin. The class named in merge_config.properties under IPay implements it
 * and has a constructor taking the Activity.
 */
public interface IPay {

    void pay(PayParams data);

    boolean isSupportMethod(String method);
}
