/*
 * Rebuilds a ParcelableMap from a Parcel by reading its two maps in sequence, and supplies arrays
 * of ParcelableMap for Parcelable.Creator.
 */
package cn.com.chinatelecom.account.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

class ParcelableMapClosure implements Parcelable.Creator
{
    public ParcelableMap createFromParcel(Parcel source)
    {
        ParcelableMap map = new ParcelableMap();
        // Parcel reads are positional, so these two reads must stay in the same order the maps
        // were written.
        map.additionalHeaders = source.readHashMap(Map.class.getClassLoader());
        map.params = source.readHashMap(Map.class.getClassLoader());
        return map;
    }

    public ParcelableMap[] newArray(int size)
    {
        return new ParcelableMap[size];
    }
}
