/*
 * Wraps one shared Gson instance. Parse failures are printed and turned into null, so callers must
 * null-check every result.
 */
package com.leon.base.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON 与对象互转，解析失败时返回 null
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static String objectToString(Object object) {
        return gson.toJson(object);
    }

    public static <T> T stringToObject(String json, Class<T> cls) {
        try {
            // A null json string also yields null from Gson, without an exception.
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> List<T> stringToListObject(String json, Class<T> cls) {
        try {
            // getParameterized builds the List<cls> type at runtime; with a raw List type, Gson
            // would parse each element as a generic map instead of cls.
            return gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
