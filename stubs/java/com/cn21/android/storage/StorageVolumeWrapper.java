/*
 * Stand-in for the maker's base library com.cn21.android (not in the tree, not served):
 * reads a hidden android.os.storage.StorageVolume through reflection.
 */
package com.cn21.android.storage;

import com.cn21.android.reflect.ReflectUtil;

public class StorageVolumeWrapper {

    private final Object volume;

    public StorageVolumeWrapper(Object volume) {
        this.volume = volume;
    }

    public String getPath() {
        return (String) ReflectUtil.invokeMethod(volume, "getPath", null);
    }

    public boolean isPrimary() {
        return Boolean.TRUE.equals(ReflectUtil.invokeMethod(volume, "isPrimary", null));
    }
}
