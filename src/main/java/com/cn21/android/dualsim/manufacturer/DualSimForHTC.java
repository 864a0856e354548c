/*
 * Implements ITelephony for HTC dual-SIM handsets by calling HTC-specific and hidden framework
 * methods through reflection. The constructor captures the htctelephony system service and the
 * default SmsManager. Query methods invoke HtcTelephonyManager methods, call and endCall go
 * through the telephony binder's ITelephony proxy, and SMS methods call the Ext variants on
 * SmsManager. Methods that need a slot map simId 0 to 10 and any other value to 11. Each interface
 * method catches any exception, prints it and returns its initial default.
 */
package com.cn21.android.dualsim.manufacturer;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.telephony.SmsManager;

import com.cn21.android.dualsim.ITelephony;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class DualSimForHTC implements ITelephony {
	private final String mTelMgrClassName = "com.htc.service.HtcTelephonyManager";
	private final String mSmsMgrClaaName = "android.telephony.SmsManager";;
	/**
	 * These are the HTC slot arguments for the Ext and Icc methods. simId 0 becomes 10, and every
	 * other simId, including negative or out-of-range ones, becomes 11.
	 */
	private final int PHONE_SLOT_1 = 10;
	private final int PHONE_SLOT_2 = 11;
	
	private Context mContext;
	private Object mSimTelephonyMgr; // com.htc.service.HtcTelephonyManager
	private Object mSmsMgr;	// android.telephony.SmsManager
	public DualSimForHTC(Context context){
		mContext = context;
		// Looked up once by service name and used as the receiver of the instance methods below;
		// if the lookup yields null, those invocations throw inside their try blocks and return
		// defaults.
		mSimTelephonyMgr= context.getSystemService("htctelephony");
		mSmsMgr=SmsManager.getDefault();
		
	}
	/**
	 * Tries the static dualPhoneEnable first and, if it fails or reports false, falls back to
	 * dualGSMPhoneEnable; both are invoked with a null receiver because they are static.
	 */
	@Override
	public boolean isMultiSimEnabled() {
		boolean result = false;
		try {
			Class<?> clz = Class.forName(mTelMgrClassName);
			try {
				Method method = clz.getDeclaredMethod("dualPhoneEnable");
				result = (Boolean) method.invoke(null);
			} catch (Exception e) {
			}
			// Reached both when dualPhoneEnable returned false and when it threw, because its
			// exception is swallowed by the inner catch.
			if(!result){
				Method method = clz.getDeclaredMethod("dualGSMPhoneEnable");
				result = (Boolean) method.invoke(null);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public int getSimState(int simId) {
		int state = 0;
		// For example, simId 1 maps to slot 11, and getIccState is asked for that slot; 0 is
		// returned if reflection fails.
		int slot = (simId == 0) ? PHONE_SLOT_1 : PHONE_SLOT_2;
		Method method;
		try {
			method = Class.forName(mTelMgrClassName).getDeclaredMethod("getIccState", int.class);
			state = (Integer) method.invoke(mSimTelephonyMgr, slot);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return state;
	}

	@Override
	public int getPhoneType(int simId) {
		int phoneType = 0;
		Method method;
		try {
			Class clz = Class.forName(mTelMgrClassName);

			// simId chooses the static main or sub default phone type instead of a slot number, so
			// any non-zero simId reads the sub type.
			if (simId == 0) {
				method = clz.getDeclaredMethod("getDefMainPhoneType");
				phoneType = (Integer) method.invoke(null);
			} else {

				method = clz.getDeclaredMethod("getDefSubPhoneType");
				phoneType = (Integer) method.invoke(null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return phoneType;
	}

	@Override
	public String getSimOperator(int simId) {
		String simOperator = "";
		int slot = (simId == 0) ? PHONE_SLOT_1 : PHONE_SLOT_2;

		Method method;
		try {
			Class<?> clz = Class.forName(mTelMgrClassName);
			method = clz.getDeclaredMethod("getIccOperator", int.class);
			simOperator = (String) method.invoke(mSimTelephonyMgr, slot);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return simOperator;
	}

	@Override
	public String getSubscriberId(int simId) {
		String subscriberId = "";
		int slot = (simId == 0) ? PHONE_SLOT_1 : PHONE_SLOT_2;

		Method method;
		try {
			Class<?> clz = Class.forName(mTelMgrClassName);

			method = clz.getDeclaredMethod("getSubscriberIdExt", int.class);
			subscriberId = (String) method
					.invoke(mSimTelephonyMgr, slot);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return subscriberId;
	}

	@Override
	public void call(Context context, String phoneNumber, int simId) {
		try {
			int slot = (simId == 0) ? PHONE_SLOT_1 : PHONE_SLOT_2;

			// Java 反射调用 ITelephony.callExt() 指定卡槽拨打电话
			Object arg;
			// Gets the raw telephony binder from ServiceManager, then turns it into a callable
			// proxy through the Stub nested class of the internal ITelephony interface.
			Object retbinder = Class.forName("android.os.ServiceManager")
					.getMethod("getService", String.class)
					.invoke(null, Context.TELEPHONY_SERVICE);

			// ITelephony.java 中有Stub内部类
			Class<?>[] subcs = Class.forName("com.android.internal.telephony.ITelephony")
					.getDeclaredClasses();
			Class<?> localClass = null;
			// Stub is found by simple name among the nested classes; if it is absent, nothing is
			// dialed and no error is printed.
			for (Class<?> sub : subcs) {
				if (sub.getSimpleName().equals("Stub")) {
					localClass = sub;
					break;
				}
			}
			if (localClass != null) {
				Method asInterface = localClass.getDeclaredMethod("asInterface", Class.forName("android.os.IBinder"));
				arg = asInterface.invoke(null, retbinder);
				if (arg != null) {
					// callExt takes the number and the HTC slot; for example, simId 0 dials
					// through slot 10.
					Method method = arg.getClass().getMethod("callExt",
							String.class, int.class);
					method.invoke(arg, phoneNumber, slot);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void endCall(int simId) {
		try {
			int slot = (simId == 0) ? PHONE_SLOT_1 : PHONE_SLOT_2;

			Object arg;
			// Uses the same binder-to-proxy path as call, then ends the call on the mapped slot
			// through endCallExt.
			Object retbinder = Class.forName("android.os.ServiceManager")
					.getMethod("getService", String.class)
					.invoke(null, Context.TELEPHONY_SERVICE);

			// ITelephony.java 中有Stub内部类
			Class<?>[] subcs = Class.forName("com.android.internal.telephony.ITelephony")
					.getDeclaredClasses();
			Class<?> localClass = null;
			for (Class<?> sub : subcs) {
				if (sub.getSimpleName().equals("Stub")) {
					localClass = sub;
					break;
				}
			}
			if (localClass != null) {
				Method asInterface = localClass.getDeclaredMethod("asInterface", Class.forName("android.os.IBinder"));
				arg = asInterface.invoke(null, retbinder);
				if (arg != null) {
					Method method = arg.getClass().getMethod("endCallExt", 
							int.class);
					method.invoke(arg, slot);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void sendTextMessage(String destinationAddress, String scAddress,
			String text, PendingIntent sentIntent, PendingIntent deliveryIntent,
			int simId) {
		int slot = (simId==0)?PHONE_SLOT_1:PHONE_SLOT_2;
		Method method;
		try {
			method = Class.forName(mSmsMgrClaaName).getMethod(
					"sendTextMessageExt", String.class, String.class, String.class,
					PendingIntent.class, PendingIntent.class, Bundle.class, int.class);
			// The Bundle argument is passed as null; the Ext method is looked up on the class but
			// invoked on the SmsManager captured in the constructor.
			method.invoke(mSmsMgr, destinationAddress, scAddress, text, sentIntent, deliveryIntent, null, slot);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void sendMultipartTextMessage(String destinationAddress,
			String scAddress, ArrayList<String> parts,
			ArrayList<PendingIntent> sentIntents,
			ArrayList<PendingIntent> deliveryIntents,
			int simId) {
		int slot = (simId==0)?PHONE_SLOT_1:PHONE_SLOT_2;

		Method method;
		try {
			method = Class.forName(mSmsMgrClaaName).getMethod(
					"sendMultipartTextMessageExt", String.class, String.class,
					ArrayList.class, ArrayList.class, ArrayList.class,Bundle.class, int.class);
			// Follows the same pattern as sendTextMessage, with a null Bundle and the slot last;
			// the parts list and both intent lists are passed as given.
			method.invoke(mSmsMgr, destinationAddress, scAddress, parts, sentIntents,
					deliveryIntents, null, slot);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void sendDataMessage(String destinationAddress, String scAddress,
			short destinationPort, byte[] data, PendingIntent sentIntent,
			PendingIntent deliveryIntent, int simId) {
		int slot = (simId==0)?PHONE_SLOT_1:PHONE_SLOT_2;
		Method method;
		try {
			// sendDataMessageExt is looked up without a Bundle parameter, so the arguments end
			// with the two intents and the slot.
			method = Class.forName(mSmsMgrClaaName).getMethod(
					"sendDataMessageExt", String.class, String.class,
					short.class, byte[].class, PendingIntent.class,PendingIntent.class,int.class);
			method.invoke(mSmsMgr, destinationAddress, scAddress, destinationPort, data, sentIntent, deliveryIntent,slot);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
