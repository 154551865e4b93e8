/*
 * Stand-in for the HTTP library's log switch, which no registry serves here.
 */
package com.johnny.http.util;

public class HttpLog {
    private static boolean debug;

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }
}
