package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class WifiHotspotLocationInfo implements Serializable {

	private String id;
	private String hotspotName;
	private String hotspotAddress;
	private String provider;
	private String ssid;
	private String distance;
	private String latitude;
	private String longitude;

	public String getId() {
		return id;
	}

	public String getHotspotName() {
		return hotspotName;
	}

	public String getHotspotAddress() {
		return hotspotAddress;
	}

	public String getProvider() {
		return provider;
	}

	public String getSsid() {
		return ssid;
	}

	public String getDistance() {
		return distance;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}
}
