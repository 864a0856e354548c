package cn.com.chinatelecom.account.lib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class ParcelableMap implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelableMapClosure();
    Map additionalHeaders;
    Map params;

    public ParcelableMap() {
    }

    public ParcelableMap(Map additionalHeaders, Map params) {
        this.additionalHeaders = additionalHeaders;
        this.params = params;
    }

    public Map getAdditionalHeaders() {
        return additionalHeaders;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(additionalHeaders);
        dest.writeMap(params);
    }
}
