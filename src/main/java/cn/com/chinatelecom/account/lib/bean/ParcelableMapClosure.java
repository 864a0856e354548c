/*
 * Rebuilds a ParcelableMap from a Parcel by reading two hash maps in turn, additionalHeaders and
 * then params. It also sizes arrays of ParcelableMap for the Parcelable machinery.
 */
package cn.com.chinatelecom.account.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

class ParcelableMapClosure implements Parcelable.Creator
{
    public ParcelableMap createFromParcel(Parcel paramParcel)
    {
        ParcelableMap localParcelableMap = new ParcelableMap();
        // The Parcel is read sequentially, so the maps must have been written in this same order.
        localParcelableMap.additionalHeaders = paramParcel.readHashMap(Map.class.getClassLoader());
        localParcelableMap.params = paramParcel.readHashMap(Map.class.getClassLoader());
        return localParcelableMap;
    }

    public ParcelableMap[] newArray(int paramInt)
    {
        return new ParcelableMap[paramInt];
    }
}
