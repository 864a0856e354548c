package com.cn21.ued.apm.util;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import java.math.BigDecimal;

final class SpeedLocationListener implements LocationListener {
	@Override
	public final void onLocationChanged(final Location location_) {
		if (location_.getSpeed() != 0.0f) {
			NetworkCollector.speed = new BigDecimal(location_.getSpeed()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
		}
	}

	@Override
	public final void onProviderDisabled(final String provider_) {

	}
	@Override
	public final void onProviderEnabled(final String provider_) {

	}
	@Override
	public final void onStatusChanged(final String provider_, final int status_,
                                                                 final Bundle extras_) {

	}

}
