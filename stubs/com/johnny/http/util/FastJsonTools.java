/*
 * Stand-in for the HTTP library's JSON helper, which no registry serves here; fastjson does the work.
 */
package com.johnny.http.util;

import com.alibaba.fastjson.JSON;

public class FastJsonTools {

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }
}
