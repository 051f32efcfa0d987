/*
 * Converts objects to JSON and back through Gson, building a new Gson for each call from the
 * options passed in. Every toJson overload funnels into the six-argument toJson, which applies
 * null serialization, a version filter, a date pattern and an Expose-only filter. The fromJson
 * overloads funnel into three parsers keyed by TypeToken, Type or Class. For the exception types
 * each method catches, failures are logged and turned into a fallback value rather than thrown.
 */
package com.tallavia.android.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;

@SuppressWarnings("all")
public class JsonUtils {

    public static final String EMPTY = "";

    public static final String EMPTY_JSON = "{}";

    public static final String EMPTY_JSON_ARRAY = "[]";

    public static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd";

    public static final Double SINCE_VERSION_10 = 1.0;

    public static final Double SINCE_VERSION_11 = 1.1;

    public static final Double SINCE_VERSION_12 = 1.2;

    /**
     * @param source             目标对象
     * @param sourceType         目标对象的类型
     * @param serializeNulls     是否序列化Null值字段
     * @param version            字段起始支持的版本号
     * @param datePattern        返回json中，对于时间的格式化
     * @param excludesAllNoExpse 为 true 时，没有Expose注解修饰的字段不转为json
     */
    public static String toJson(Object source, Type sourceType, boolean serializeNulls, Double version, String datePattern, boolean excludesAllNoExpse) {
        // A null source returns "{}" before any Gson is built, even when the caller expects an
        // array.
        if (source == null) {
            return EMPTY_JSON;
        }
        GsonBuilder builder = new GsonBuilder();
        if (serializeNulls) {
            builder.serializeNulls();
        }
        if (null != version) {
            builder.setVersion(version);
        }
        builder.setDateFormat(isEmpty(datePattern) ? DEFAULT_DATE_PATTERN : datePattern);
        if (excludesAllNoExpse) {
            builder.excludeFieldsWithoutExposeAnnotation();
        }
        Gson gson = builder.create();
        String jsonStr;
        try {
            // Passing the declared type lets Gson keep generic element types, such as a List<Foo>,
            // instead of using the runtime class alone.
            if (sourceType != null) {
                jsonStr = gson.toJson(source, sourceType);
            } else {
                jsonStr = gson.toJson(source);
            }
        } catch (Exception e) {
            Log.v("JSON转换出错:", "目标对象 " + source.getClass().getName() + " 转换 JSON 字符串时，发生异常！", e);
            // On failure the result keeps the expected shape: a Collection, Iterator, Enumeration
            // or any array gives "[]", and everything else gives "{}".
            jsonStr = (source instanceof Collection || source instanceof Iterator || source instanceof Enumeration || source.getClass().isArray() ? EMPTY_JSON_ARRAY : EMPTY_JSON);
        }
        return jsonStr;
    }

    /*
     * Json 转换
     * **************************************************************************
     */

    /**
     * @param bean           待转换对象
     * @param serializeNulls 是否序列化null字段
     */
    public static String toJsonSerializeNulls(Object bean, boolean serializeNulls) {
        // Like every shorter overload here, this passes null or false for the options it does not
        // take, so the six-argument toJson applies its defaults.
        return toJson(bean, null, serializeNulls, null, null, false);
    }

    public static String toJson(Object bean) {
        return toJson(bean, null, false, null, null, false);
    }

    /**
     * @param bean       待转换对象
     * @param datePattern 日期格式化模板
     */
    public static String toJson(Object bean, String datePattern) {
        return toJson(bean, null, false, null, datePattern, false);
    }

    /**
     * @param bean         待转换对象
     * @param sinceVersion 版本号过滤
     */
    public static String toJson(Object bean, Double sinceVersion) {
        return toJson(bean, null, false, sinceVersion, null, false);
    }

    public static String toJson(Object bean, boolean excludesAllNoExpse) {
        return toJson(bean, null, false, null, null, excludesAllNoExpse);
    }

    public static String toJson(Object bean, Double sinceVersion, boolean excludesAllNoExpse) {
        return toJson(bean, null, false, sinceVersion, null, excludesAllNoExpse);
    }

    public static String toJson(Object bean, Type type) {
        return toJson(bean, type, false, null, null, false);
    }

    public static String toJson(Object bean, Type type, Double sinceVersion) {
        return toJson(bean, type, false, sinceVersion, null, false);
    }

    public static String toJson(Object bean, Type type, boolean excludesAllNoExpse) {
        return toJson(bean, type, false, null, null, excludesAllNoExpse);
    }

    public static String toJson(Object bean, Type type, Double sinceVersion, boolean excludesAllNoExpse) {
        return toJson(bean, type, false, sinceVersion, null, excludesAllNoExpse);
    }

    /*
     * Json 解析
     * **************************************************************************
     */

    public static <T> T fromJson(String jsonStr, TypeToken<T> token, String datePattern, boolean serializeNulls) {
        // Null or zero-length input returns null before any Gson is built.
        if (JsonUtils.isEmpty(jsonStr)) {
            return null;
        }
        // Turns empty-string values into JSON nulls before parsing, e.g. {"name":"","age":3}
        // becomes {"name":null,"age":3}; only colon directly followed by two quotes matches, so a
        // space after the colon leaves the value as is.
        jsonStr = jsonStr.replaceAll(":\"\"", ":null");
        GsonBuilder builder = new GsonBuilder();
        if (serializeNulls) {
            builder.serializeNulls();
        }
        builder.setDateFormat(JsonUtils.isEmpty(datePattern) ? DEFAULT_DATE_PATTERN : datePattern);
        Gson gson = builder.create();
        T result;
        try {
            // token.getType() carries the full generic type, so a TypeToken<List<Foo>> yields Foo
            // elements rather than untyped maps.
            result = gson.fromJson(jsonStr, token.getType());
        } catch (JsonSyntaxException e) {
            // Only JsonSyntaxException becomes a null result; any other exception from Gson
            // reaches the caller.
            e.printStackTrace();
            LogUtil.e("json转换出错:", jsonStr + " 无法转换为 " + token.getRawType().getName() + " 对象!" + e);
            result = null;
        }
        return result;
    }

    /**
     * Unlike the TypeToken and Class variants, no date pattern is set here, so Date fields use
     * Gson's default parsing.
     */
    public static <T> T fromJson(String jsonStr, Type type) {
        if (isEmpty(jsonStr)) {
            return null;
        }
        jsonStr = jsonStr.replaceAll(":\"\"", ":null");
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        Gson gson = builder.create();
        T result;
        try {
            result = gson.fromJson(jsonStr, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            LogUtil.e("json转换出错:", jsonStr + " 无法转换为 " + type.toString() + " 对象!" + e);
            result = null;
        }
        return result;
    }

    public static <T> T fromJson(String jsonStr, TypeToken<T> typeToken, boolean serializeNulls) {
        return fromJson(jsonStr, typeToken, null, serializeNulls);
    }

    public static <T> T fromJson(String jsonStr, TypeToken<T> typeToken) {
        // The shorter overloads pass no date pattern and serializeNulls true.
        return fromJson(jsonStr, typeToken, null, true);
    }

    public static <T> T fromJson(String jsonStr, Class<T> clazz, String datePattern, boolean serializeNulls) {
        if (isEmpty(jsonStr)) {
            return null;
        }
        jsonStr = jsonStr.replaceAll(":\"\"", ":null");

        GsonBuilder builder = new GsonBuilder();
        if (serializeNulls) {
            builder.serializeNulls();
        }
        builder.setDateFormat(isEmpty(datePattern) ? DEFAULT_DATE_PATTERN : datePattern);
        Gson gson = builder.create();

        T result;
        try {
            result = gson.fromJson(jsonStr, clazz);
        } catch (JsonSyntaxException e) {
            LogUtil.e("json 转换出错:", jsonStr + " 无法转换为 " + clazz.getName() + " 对象!" + e);
            result = null;
        }
        return result;
    }

    /**
     * Does no empty check and no empty-string rewrite, and catches every Exception, returning null
     * for any parse failure.
     */
    public static <T> ArrayList<T> getBeanList(String jsonStr, final TypeToken<ArrayList<T>> typeToken) {
        Gson gson = new GsonBuilder().create();
        ArrayList<T> beans;
        try {
            beans = gson.fromJson(jsonStr, typeToken.getType());
        } catch (Exception e) {
            e.printStackTrace();
            beans = null;
        }
        return beans;
    }

    public static <T> T fromJson(String jsonStr, Class<T> clazz, boolean serializeNulls) {
        return fromJson(jsonStr, clazz, null, serializeNulls);
    }

    public static <T> T fromJson(String jsonStr, Class<T> clazz) {
        return fromJson(jsonStr, clazz, null, true);
    }

    /**
     * Only null and the zero-length string count as empty; " " does not.
     */
    public static boolean isEmpty(String str) {
        return str == null || "".equals(str);
    }

}
