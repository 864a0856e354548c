package com.cn21.ued.apm.service;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.instrumentation.ApiTrace;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CellSignalMonitor extends PhoneStateListener {

	private CellSignalMonitor(Context context) {
		super();
		this.mContext = context;
		TM = (TelephonyManager) this.mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		startTime = System.currentTimeMillis();
		ConnectivityManager connectManager = (ConnectivityManager) this.mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectManager.getActiveNetworkInfo();
		if (activeNetInfo != null && activeNetInfo.isConnected()) {
			this.getAndSetNetwortType(activeNetInfo, true);
		}
		uid = this.mContext.getApplicationInfo().uid;
		lastTxBytes = TrafficStats.getUidTxBytes(uid);
		lastRxBytes = TrafficStats.getUidRxBytes(uid);
	}

	public static CellSignalMonitor create(Context context) {
		return new CellSignalMonitor(context);
	}

	public final void refreshOnNetworkChange() {
		startTime = System.currentTimeMillis();
		lastSignalTime = System.currentTimeMillis();
		lastTxBytes = TrafficStats.getUidTxBytes(uid);
		lastRxBytes = TrafficStats.getUidRxBytes(uid);
		ConnectivityManager connectManager = (ConnectivityManager) this.mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectManager.getActiveNetworkInfo();
		if (activeNetInfo != null && activeNetInfo.isConnected()) {
			this.getAndSetNetwortType(activeNetInfo, true);
		}
	}

	@Override
	public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
		super.onSignalStrengthsChanged(signalStrength);
		try {
			String operatorstring = TM.getSubscriberId();
			// The first five digits of the subscriber id identify the operator
			if (operatorstring != null && operatorstring.length() > 5) {
				this.operator = Integer.parseInt(operatorstring.substring(0, 5));
			}
			if (Build.VERSION.SDK_INT >= 17) {
				if (ApiTrace.hasPermission(this.mContext,
						Manifest.permission.ACCESS_COARSE_LOCATION)) {
					List<CellInfo> infoLte = TM.getAllCellInfo();
					if (infoLte != null) {
						for (int i = 0; i < infoLte.size(); i++) {
							if (infoLte.get(i).isRegistered()) {
								if (Build.VERSION.SDK_INT > 17
										&& (infoLte.get(i) instanceof CellInfoWcdma)) {
									if (Build.VERSION.SDK_INT >= 18) {
										CellInfoWcdma cellinfowcdma = (CellInfoWcdma) infoLte
												.get(i);
										CellIdentityWcdma cellIdentity = cellinfowcdma
												.getCellIdentity();
										CellSignalStrengthWcdma signalinfo = cellinfowcdma
												.getCellSignalStrength();
										this.signalType = 3;
										this.strength = signalinfo.getDbm();
										this.CID = cellIdentity.getCid();
										this.LAC = cellIdentity.getLac();
										if (this.strength >= 0
												|| this.strength <= -140) {
											this.strength = 0;
										}

									}
								} else if (infoLte.get(i) instanceof CellInfoGsm) {
									CellInfoGsm cellInfoGsm = (CellInfoGsm) infoLte
											.get(i);
									CellIdentityGsm cellIdentity = cellInfoGsm
											.getCellIdentity();
									this.signalType = 2;
									this.strength = signalStrength
											.getGsmSignalStrength()
											* 2
											- 113;
									this.CID = cellIdentity.getCid();
									this.LAC = cellIdentity.getLac();
									if (this.strength >= 0
											|| this.strength <= -140) {
										this.strength = 0;
									}

								} else if (infoLte.get(i) instanceof CellInfoCdma) {
									this.signalType = 2;
									CellInfoCdma cellInfoCdma = (CellInfoCdma) infoLte
											.get(i);
									CellIdentityCdma identityCdma = cellInfoCdma
											.getCellIdentity();
									CellSignalStrengthCdma signalinfo = cellInfoCdma
											.getCellSignalStrength();
									this.strength = signalinfo.getDbm();
									this.CID = identityCdma
											.getBasestationId();
									this.cdmaSID = identityCdma
											.getSystemId();
									this.cdmaNID = identityCdma
											.getNetworkId();
									if (this.strength >= 0
											|| this.strength <= -140) {
										this.strength = 0;
									}

								} else {
									if (infoLte.get(i) instanceof CellInfoLte) {
										this.signalType = 4;
										CellInfoLte cellInfoLte = (CellInfoLte) infoLte
												.get(i);
										CellSignalStrengthLte cellSignalStrengthLte = cellInfoLte
												.getCellSignalStrength();
										CellIdentityLte cellIdentityLte = cellInfoLte
												.getCellIdentity();
										this.strength = cellSignalStrengthLte.getDbm();
										if (this.strength == Integer.MAX_VALUE) {
											this.strength = 0;
										}
										{
											int signalValue = 0;
											try {
												java.lang.reflect.Method method = signalStrength
														.getClass()
														.getMethod("getLteSignalStrength");
												signalValue = (Integer) method
														.invoke(signalStrength);
												this.lteSINR = signalValue;
												method = signalStrength
														.getClass()
														.getMethod("getLteRsrp");
												signalValue = (Integer) method
														.invoke(signalStrength);
												this.strength = signalValue;
												lteRSRP = signalValue;
												method = signalStrength
														.getClass()
														.getMethod("getLteRsrq");
												signalValue = (Integer) method
														.invoke(signalStrength);
												this.lteRSRQ = signalValue;
												method = signalStrength
														.getClass()
														.getMethod("getLteRssnr");
												signalValue = (Integer) method
														.invoke(signalStrength);
												this.lteRSSNR = signalValue;
												method = signalStrength
														.getClass()
														.getMethod("getLteCqi");
												signalValue = (Integer) method
														.invoke(signalStrength);
												this.lteCQI = signalValue;
												if (this.lteRSRP == Integer.MAX_VALUE) {
													this.lteRSRP = 0;
												}
												if (this.lteRSRQ == Integer.MAX_VALUE) {
													this.lteRSRQ = 0;
												}
												if (this.lteRSSNR == Integer.MAX_VALUE) {
													this.lteRSSNR = 0;
												}
												if (this.lteCQI == Integer.MAX_VALUE) {
													this.lteCQI = 0;
												}
											} catch (Exception e) {
											}
											if (lteRSRP > 0) {
												this.lteRSRP = 0;
											} else {
												if (strength < 0) {
												} else {
													this.strength = lteRSRP;
												}
											}

										}
										this.CID = cellIdentityLte.getCi();
										this.LAC = cellIdentityLte.getTac();
										this.ltePCI = cellIdentityLte.getPci();
									}

								}

							}

						}

					}
				}
			} else {
				this.strength = signalStrength.getGsmSignalStrength() * 2 - 113;
			}

			ConnectivityManager connectManager = (ConnectivityManager) this.mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connectManager.getActiveNetworkInfo();
			if (activeNetInfo != null && activeNetInfo.isConnected()) {
				this.getAndSetNetwortType(activeNetInfo, false);
				if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
					updateNetTypeFlow();
				}
			}
			nowTime = System.currentTimeMillis();
			if (UedApplicaionData.networkSystem == 4) {
				if (lastSignalType > 1 && lastSignalType != 4
						&& this.signalType == 4 && lastSignalTime != 0) {
					off4GTime = off4GTime + nowTime - lastSignalTime;
				} else if (this.signalType > 1 && this.signalType != 4
						&& lastSignalTime != 0) {
					if (lastSignalType <= 1 || lastSignalType == 4) {
						lastSignalTime = System.currentTimeMillis();
					}
					if (!flag && lastSignalType == 4) {
						off4GTimes++;
						flag = true;
					}
				} else if ((lastSignalType == 4 && this.signalType == 4)
						|| (lastSignalType == 1 && this.signalType > 1)) {

				}
				if (this.signalType == 4 || this.signalType == 1) {
					flag = false;
				}
			}
			if (this.signalType < lastSignalType && this.signalType != 1
					&& lastSignalType != 1) {
				offType = Integer.parseInt(lastSignalType + ""
						+ this.signalType);
			}

			lastSignalType = this.signalType;
			if (this.strength <= -105) {
				if (!weakSignalStart) {
					lowStartTime = System.currentTimeMillis();
				}
				weakSignalStart = true;
			} else {
				weakSignalStart = false;
			}
			if (this.strength > -65 && this.strength < 0) {
				if (!mWeakSignalStart) {
					goodStartTime = System.currentTimeMillis();
				}
				mWeakSignalStart = true;
			} else {
				mWeakSignalStart = false;
			}
			if (weakSignalStart == false) {
				lowEndTime = System.currentTimeMillis();
				if (lowStartTime != 0) {
					badtime4g += (int) (lowEndTime - lowStartTime);
					lowStartTime = 0;
					lowEndTime = 0;
				}

			}
			if (mWeakSignalStart == false) {
				goodEndTime = System.currentTimeMillis();
				if (goodStartTime != 0) {
					goodtime4g += (int) (goodEndTime - goodStartTime);
					goodStartTime = 0;
					goodEndTime = 0;
				}
			}
		} catch (Exception e) {

		}

	}

	private void updateNetTypeFlow() {
		currentTxBytes = TrafficStats.getUidTxBytes(uid);
		currentRxBytes = TrafficStats.getUidRxBytes(uid);
		switch (NetWorkType) {
		case 2:
			mobileUpFlow2G = mobileUpFlow2G + (currentTxBytes - lastTxBytes);
			mobileDownFlow2G = mobileDownFlow2G
					+ (currentRxBytes - lastRxBytes);
			lastTxBytes = currentTxBytes;
			lastRxBytes = currentRxBytes;
			break;
		case 3:
			mobileUpFlow3G = mobileUpFlow3G + (currentTxBytes - lastTxBytes);
			mobileDownFlow3G = mobileDownFlow3G
					+ (currentRxBytes - lastRxBytes);
			lastTxBytes = currentTxBytes;
			lastRxBytes = currentRxBytes;
			break;
		case 4:
			mobileUpFlow4G = mobileUpFlow4G + (currentTxBytes - lastTxBytes);
			mobileDownFlow4G = mobileDownFlow4G
					+ (currentRxBytes - lastRxBytes);
			lastTxBytes = currentTxBytes;
			lastRxBytes = currentRxBytes;
			break;
		}
	}

	public final Map<String, Object> buildStatsMap() {
		ConnectivityManager connectManager = (ConnectivityManager) this.mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectManager.getActiveNetworkInfo();
		if (activeNetInfo != null && activeNetInfo.isConnected()) {
			this.getAndSetNetwortType(activeNetInfo, false);
			if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				updateNetTypeFlow();
			}
		} else {
			NetWorkType = 0;
		}
		nowTime = System.currentTimeMillis();
		if (UedApplicaionData.networkSystem == 4) {
			if (lastSignalType > 1 && lastSignalType != 4
					&& this.signalType > 1 && lastSignalTime != 0) {
				off4GTime = off4GTime + nowTime - lastSignalTime;
				lastSignalTime = nowTime;
			} else if (lastSignalType == 4 && this.signalType > 1
					&& this.signalType != 4 && lastSignalTime != 0) {
				if (!flag) {
					off4GTimes++;
					flag = true;
				}
			} else if ((lastSignalType == 4 && this.signalType == 4)
					|| (lastSignalType == 1 && this.signalType > 1)) {

			}
			if (this.signalType == 4 || this.signalType == 1) {
				flag = false;
			}
		}

		if (weakSignalStart) {
			lowEndTime = System.currentTimeMillis();
			if (lowStartTime != 0) {
				badtime4g += (int) (lowEndTime - lowStartTime);
				weakSignalStart = false;
				lowStartTime = 0;
			}
		}
		if (mWeakSignalStart) {
			goodEndTime = System.currentTimeMillis();
			if (goodStartTime != 0) {
				goodtime4g += (int) (goodEndTime - goodStartTime);
				mWeakSignalStart = false;
				goodStartTime = 0;
			}
		}
		lastSignalType = this.signalType;
		endTime = System.currentTimeMillis();
		calTime = calTime + endTime - startTime;
		startTime = endTime;
		Map<String, Object> map = new HashMap<>();
		map.put("operator", this.operator);
		map.put("networkType", this.networkType);
		map.put("signalType", signalType);
		map.put("strength", this.strength);
		map.put("LAC", LAC);
		map.put("CID", CID);
		map.put("cdmaSID", this.cdmaSID);
		map.put("cdmaNID", this.cdmaNID);
		map.put("ltePCI", this.ltePCI);
		map.put("lteSINR", lteSINR);
		map.put("lteRSRP", lteRSRP);
		map.put("lteRSRQ", lteRSRQ);
		map.put("lteRSSNR", lteRSSNR);
		map.put("lteCQI", lteCQI);
		int simstate = ((TelephonyManager) this.mContext
				.getSystemService(Context.TELEPHONY_SERVICE)).getSimState();
		boolean flag = false;
		switch (simstate) {
		case TelephonyManager.SIM_STATE_ABSENT:
			flag = false;
			break;
		case TelephonyManager.SIM_STATE_UNKNOWN:
			flag = false;
			break;
		default:
			flag = true;
			break;
		}
		if (flag) {
			map.put("calTime", this.calTime);
			map.put("off4GTime", off4GTime);
		} else {
			map.put("calTime", 0);
			map.put("off4GTime", 0);
		}
		map.put("good4GTime", this.goodtime4g);
		map.put("bad4GTime", this.badtime4g);
		map.put("off4GTimes", off4GTimes);
		map.put("offType", offType);
		map.put("mobileUpTraffic2G", mobileUpFlow2G);
		map.put("mobileDownTraffic2G", mobileDownFlow2G);
		map.put("mobileUpTraffic3G", mobileUpFlow3G);
		map.put("mobileDownTraffic3G", mobileDownFlow3G);
		map.put("mobileUpTraffic4G", mobileUpFlow4G);
		map.put("mobileDownTraffic4G", mobileDownFlow4G);
		return map;
	}

	private void getAndSetNetwortType(NetworkInfo networkInfo, boolean flag) {
		if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			NetWorkType = 1;
			networkType = 100;
		} else {
			networkType = 0;
		}
		String netSubtypeName = networkInfo.getSubtypeName();
		switch (networkInfo.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
			if (flag) {
				NetWorkType = 2;
			}
			break;
		case TelephonyManager.NETWORK_TYPE_UMTS:
			if (flag) {
				NetWorkType = 3;
			}
			break;
		case TelephonyManager.NETWORK_TYPE_HSDPA:
			if (flag) {
				NetWorkType = 3;
			}
			break;
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			if (flag) {
				NetWorkType = 3;
			}
			break;
		case TelephonyManager.NETWORK_TYPE_CDMA:
			if (flag) {
				NetWorkType = 2;
			}
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			if (flag) {
				NetWorkType = 3;
			}
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
			if (flag) {
				NetWorkType = 3;
			}
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
			if (flag) {
				NetWorkType = 3;
			}
			break;
		case TelephonyManager.NETWORK_TYPE_EHRPD:
			if (flag) {
				NetWorkType = 3;
			}
			break;
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			if (flag) {
				NetWorkType = 3;
			}
			break;
		case TelephonyManager.NETWORK_TYPE_EDGE:
			if (flag) {
				NetWorkType = 2;
			}
			break;
		case TelephonyManager.NETWORK_TYPE_LTE:
			if (flag) {
				NetWorkType = 4;
			}
			break;
		case TelephonyManager.NETWORK_TYPE_HSPA:
			if (flag) {
				NetWorkType = 3;
			}
			break;
		case TelephonyManager.NETWORK_TYPE_1xRTT:
			if (flag) {
				NetWorkType = 2;
			}
			break;
		case TelephonyManager.NETWORK_TYPE_IDEN:
			if (flag) {
				NetWorkType = 2;
			}
			break;
		default:
			if (netSubtypeName.equalsIgnoreCase("TD-SCDMA")) {
				if (flag) {
					NetWorkType = 3;
				}
			} else if (netSubtypeName.equalsIgnoreCase("WCDMA")) {
				if (flag) {
					NetWorkType = 3;
				}
			} else if (netSubtypeName.equalsIgnoreCase("CDMA2000")) {
				if (flag) {
					NetWorkType = 3;
				}
			}
			break;
		}
	}

	public final String describeCell() {
		StringBuilder consBuilder = new StringBuilder();
		String cellStringInfo = null;
		try {

			if (this.operator == 46000 || this.operator == 46002
					|| this.operator == 46004 || this.operator == 46007
					|| this.operator == 46013 || this.operator == 46020) {
				consBuilder.append("中国移动");
			} else if (this.operator == 46001 || this.operator == 46006
					|| this.operator == 46009) {
				consBuilder.append("中国联通");
			} else if (this.operator == 46003 || this.operator == 46005
					|| this.operator == 46011 || this.operator == 46059) {
				consBuilder.append("中国电信");
			} else {
				consBuilder.append(this.operator);
			}
			consBuilder.append(",").append(this.signalType).append(",")
					.append(this.strength).append(",").append(this.CID)
					.append(",").append(LAC).append(",").append(this.cdmaSID)
					.append(",").append(this.cdmaNID).append(",")
					.append(this.ltePCI);
			cellStringInfo = consBuilder.toString();

		} catch (Exception e) {
			e.printStackTrace();
			cellStringInfo = "defaultString";
		}
		return cellStringInfo == null ? "defaultString" : cellStringInfo;
	}

	public final int getNetworkType() {
		return NetWorkType;
	}

	private static CellSignalMonitor instance = null;
	private Context mContext;
	private TelephonyManager TM;
	private int operator;
	private int NetWorkType;
	private long lastTxBytes;
	private long lastRxBytes;
	private long currentTxBytes;
	private long currentRxBytes;
	private long mobileUpFlow2G;
	private long mobileDownFlow2G;
	private long mobileUpFlow3G;
	private long mobileDownFlow3G;
	private long mobileUpFlow4G;
	private long mobileDownFlow4G;
	private static boolean flag = false;
	private int signalType = 0;
	private static int lastSignalType = 4;
	private long period = 60000L;
	private long startTime;
	private long endTime;
	private long calTime;
	private long lastSignalTime;
	private long nowTime;
	private long off4GTime;
	private boolean weakSignal = false;
	private boolean weakSignalStart = false;
	private long goodStartTime = 0;
	private long goodEndTime = 0;
	private long goodtime4g = 0;
	private long lowStartTime = 0;
	private long lowEndTime = 0;
	private long badtime4g = 0;
	private int strength = 0;
	private boolean mWeakSignalStart = false;
	private int LAC = 0;
	private int CID = 0;
	private int cdmaSID = 0;
	private int cdmaNID = 0;
	private int lteSINR = 0;
	private int lteRSRP = 0;
	private int lteRSRQ = 0;
	private int ltePCI = 0;
	private int lteRSSNR = 0;
	private int lteCQI = 0;
	private int networkType = 0;
	private int offType = 0;
	private int off4GTimes = 0;
	private int uid;
}
