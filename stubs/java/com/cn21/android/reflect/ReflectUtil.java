/*
 * Stand-in for the maker's base library com.cn21.android (not in the tree, not served):
 * calls a method, hidden or not, by its name; null if there is none or it fails.
 */
package com.cn21.android.reflect;

import java.lang.reflect.Method;

public final class ReflectUtil {

    public static Object invokeMethod(Object target, String name, Object[] args) {
        int n = args == null ? 0 : args.length;
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == n) {
                    try {
                        m.setAccessible(true);
                        return m.invoke(target, args);
                    } catch (Exception e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
