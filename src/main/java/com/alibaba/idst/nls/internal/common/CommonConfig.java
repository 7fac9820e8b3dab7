/*
 * Holds one process-wide mutable switch, which starts out on.
 */
package com.alibaba.idst.nls.internal.common;

public class CommonConfig {
    public static boolean enabled = true;
}
