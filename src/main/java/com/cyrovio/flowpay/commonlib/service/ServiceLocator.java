package com.cyrovio.flowpay.commonlib.service;

import java.util.HashMap;
import java.util.Map;

/**
 * 按接口登记和查找程序内的服务
 */
public class ServiceLocator {
    private static final ServiceLocator instance = new ServiceLocator();

    private final Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();

    public static ServiceLocator getInstance() {
        return instance;
    }

    public synchronized <T> void registerService(Class<T> type, T service) {
        services.put(type, service);
    }

    public synchronized Object getService(Class<?> type) {
        return services.get(type);
    }
}
