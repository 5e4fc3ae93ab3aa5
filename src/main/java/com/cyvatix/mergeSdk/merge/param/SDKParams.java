package com.cyvatix.mergeSdk.merge.param;

import java.util.Map;

/**
 * The merge layer's settings, read from assets/merge_config.properties.
 */
public class SDKParams {

    private Map<String, String> configs;

    public SDKParams(Map<String, String> configs) {
        this.configs = configs;
    }

    /**
     * The value under key, or null when there is none.
     */
    public String getString(String key) {
        return configs == null ? null : configs.get(key);
    }
}
