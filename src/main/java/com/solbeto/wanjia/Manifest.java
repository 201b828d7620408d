/*
 * Declares, as a nested constant, the permission string for JPush messages.
 */
package com.solbeto.wanjia;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.mj.zfb.permission.JPUSH_MESSAGE";
    }
}
