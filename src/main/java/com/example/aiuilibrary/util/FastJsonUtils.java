/*
 * Parses JSON text into an object of the given class using fastjson's JSON.parseObject.
 */
package com.example.aiuilibrary.util;

import com.alibaba.fastjson.JSON;

public class FastJsonUtils {
    public static <T> T toBean(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }
}
