/*
 * Wraps one shared Gson instance in synchronized static helpers that serialize objects and parse
 * JSON, either by class or by reflective Type. Three helpers turn any exception into a null
 * result, while fromJsonOrThrow passes it on to the caller.
 */
package com.cyrovio.flowpay.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtils {
    private static Gson gson = new Gson();

    public synchronized static String toJson(Object obj) {
        try {
            return gson.toJson(obj);
        } catch (Exception e) {
            return null;
        }
    }

    public synchronized static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Takes a Type so that generic targets can be parsed; the result is cast to T without a check.
     */
    public synchronized static <T> T fromJsonType(String json, Type clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public synchronized static <T> T fromJsonOrThrow(String json, Class<T> clazz) throws Exception {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            throw e;
        }
    }
}
