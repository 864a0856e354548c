package com.cyrovio.flowpay.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 按 key 存取字符串和可序列化对象的文件缓存，放在应用的缓存目录
 */
public class CacheStore {

    private static CacheStore instance;
    private final File dir;

    private CacheStore(Context context) {
        dir = new File(context.getCacheDir(), "CacheStore");
        dir.mkdirs();
    }

    public static synchronized CacheStore getInstance(Context context) {
        if (instance == null) {
            instance = new CacheStore(context.getApplicationContext());
        }
        return instance;
    }

    public void put(String key, String value) {
        putObject(key, value);
    }

    public String get(String key) {
        Object value = getObject(key);
        return value instanceof String ? (String) value : null;
    }

    public synchronized void putObject(String key, Serializable value) {
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)));
            out.writeObject(value);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized Object getObject(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            Object value = in.readObject();
            in.close();
            return value;
        } catch (Exception e) {
            return null;
        }
    }
}
