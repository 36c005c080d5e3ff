/*
 * Holds one custom notification permission name as a string constant.
 */
package com.example.overtimetucking;

public final class Manifest {
    public static final class permission {
        /**  自定义通知权限  */
        public static final java.lang.String JPUSH_MESSAGE = "com.qp186osd.q6iu0n.permission.JPUSH_MESSAGE";
    }
}
