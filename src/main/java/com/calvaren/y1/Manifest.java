/*
 * Holds the app's custom push-message permission name as a constant.
 */
package com.calvaren.y1;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.calvaren.y1.permission.JPUSH_MESSAGE";
    }
}
