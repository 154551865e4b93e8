/*
 * Null-tolerant helpers built on toString, so any object works; an empty StringBuilder counts as
 * empty.
 */
package com.soltetia.cartoon.common.utils;

public class StringUtils {

    /**
     * null 或空串
     */
    public static boolean isEmpty(Object obj) {
        return obj == null || obj.toString().length() == 0;
    }

    public static String nullToEmpty(Object obj) {
        return obj == null ? "" : obj.toString();
    }
}
