/*
 * Implements ITelephony for Hisense multi-SIM devices by calling MSim framework classes through
 * reflection, passing simId unchanged as the index. The constructor captures the phone_msim system
 * service for MSimTelephonyManager queries and the MSimSmsManager default instance for SMS sends.
 * call, getPhoneType and endCall instead fetch the phone_msim binder from ServiceManager and use
 * the ITelephonyMSim Stub proxy, repeating that lookup on every call. Failures in each interface
 * method are caught and printed, and the method returns its initial default.
 */
package com.cn21.android.dualsim.manufacturer;

import android.app.PendingIntent;
import android.content.Context;

import com.cn21.android.dualsim.ITelephony;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class DualSimForHisense implements ITelephony {

	private Context mContext;
	private Object mSimTelephonyMgr; // android.telephony.MSimTelephonyManager
	private Object mSmsMgr; // android.telephony.MSimSmsManager 

	public DualSimForHisense(Context context) {
		mContext = context;
		// Queried by service name; the MSimTelephonyManager methods below use this object as their
		// receiver.
		mSimTelephonyMgr = context.getSystemService("phone_msim");

		// If MSimSmsManager or its getDefault is unavailable, mSmsMgr stays null and each send
		// method then fails inside its own try block.
		try {
			Class<?> smsMgrClass = Class.forName("android.telephony.MSimSmsManager");
			Method getDefaultMethod = smsMgrClass.getMethod("getDefault");
			mSmsMgr = getDefaultMethod.invoke(null);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean isMultiSimEnabled() {
		boolean isMultiSimEnabled = false;
		try {
			Class<?> clz = Class.forName("android.telephony.MSimTelephonyManager");
			// Invoked as an instance method on mSimTelephonyMgr; the result is false if the class,
			// the method or the service object is unavailable.
			Method method = clz.getDeclaredMethod("isMultiSimEnabled");
			isMultiSimEnabled = (Boolean) method.invoke(mSimTelephonyMgr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isMultiSimEnabled;
	}

	@Override
	public int getSimState(int simId) {
		int state = 0;
		try {
			Class<?> clz = Class.forName("android.telephony.MSimTelephonyManager");
			Method method = clz.getDeclaredMethod("getSimState", int.class);
			// simId is passed with no slot translation, so simId 1 is sent as 1; 0 comes back on
			// any failure.
			state = (Integer) method.invoke(mSimTelephonyMgr, simId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return state;
	}

	@Override
	public void call(Context context, String phoneNumber, int simId) {
		try {
			Object arg;
			// The raw phone_msim binder is wrapped by ITelephonyMSim.Stub.asInterface into a
			// proxy, whose call method dials the number on simId.
			Object retbinder = Class.forName("android.os.ServiceManager").getMethod("getService",String.class).invoke(null, "phone_msim");

			// ITelephonyMSim 中有Stub内部类
			Class<?>[] subcs = Class.forName("com.android.internal.telephony.msim.ITelephonyMSim").getDeclaredClasses();
			Class<?> localClass = null;
			for (Class<?> sub : subcs) {
				if (sub.getSimpleName().equals("Stub")) {
					localClass = sub;
					break;
				}
			}
			// If no Stub nested class exists, nothing happens and no error is printed.
			if (localClass != null) {
				Method asInterface = localClass.getDeclaredMethod("asInterface",Class.forName("android.os.IBinder"));
				arg = asInterface.invoke(null, retbinder);
				if (arg != null) {
					Method method = arg.getClass().getMethod("call", String.class, int.class);
					method.invoke(arg, phoneNumber, simId);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getPhoneType(int simId) {
		int phoneType = 0;

		try {
			Object arg;
			Object retbinder = Class.forName("android.os.ServiceManager").getMethod("getService",String.class).invoke(null, "phone_msim");

			// ITelephonyMSim 中有Stub内部类
			Class<?>[] subcs = Class.forName("com.android.internal.telephony.msim.ITelephonyMSim").getDeclaredClasses();
			Class<?> localClass = null;
			for (Class<?> sub : subcs) {
				if (sub.getSimpleName().equals("Stub")) {
					localClass = sub;
					break;
				}
			}
			if (localClass != null) {
				Method asInterface = localClass.getDeclaredMethod("asInterface",Class.forName("android.os.IBinder"));
				arg = asInterface.invoke(null, retbinder);
				if (arg != null) {
					Method method = arg.getClass().getMethod(
							"getActivePhoneType", int.class);
					// The boxed Integer result is unboxed; a null return would throw and be
					// caught, leaving phoneType at 0.
					phoneType= (Integer) method.invoke(arg, simId);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return phoneType;
	}

	@Override
	public void endCall(int simId) {
		try {
			Object arg;
			Object retbinder = Class.forName("android.os.ServiceManager").getMethod("getService",String.class).invoke(null, "phone_msim");

			// ITelephonyMSim 中有Stub内部类
			Class<?>[] subcs = Class.forName("com.android.internal.telephony.msim.ITelephonyMSim").getDeclaredClasses();
			Class<?> localClass = null;
			for (Class<?> sub : subcs) {
				if (sub.getSimpleName().equals("Stub")) {
					localClass = sub;
					break;
				}
			}
			if (localClass != null) {
				Method asInterface = localClass.getDeclaredMethod("asInterface",Class.forName("android.os.IBinder"));
				arg = asInterface.invoke(null, retbinder);
				if (arg != null) {
					// endCall(int) is looked up on the proxy's runtime class with getMethod, so it
					// has to be public there.
					Method method = arg.getClass().getMethod("endCall", int.class);
					method.invoke(arg, simId);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getSimOperator(int simId) {
		String simOperator = "";
		Method method;
		try {
			Class<?> clz = Class.forName("android.telephony.MSimTelephonyManager");

			method = clz.getDeclaredMethod("getSimOperator", int.class);
			simOperator = (String) method.invoke(mSimTelephonyMgr, simId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return simOperator;
	}

	@Override
	public String getSubscriberId(int simId) {
		String subscriberId = "";

		Method method;
		try {
			Class<?> clz = Class.forName("android.telephony.MSimTelephonyManager");

			method = clz.getDeclaredMethod("getSubscriberId", int.class);

			// Returns whatever the framework method gives, which may be null instead of the empty
			// default.
			subscriberId = (String) method.invoke(mSimTelephonyMgr, simId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return subscriberId;
	}

	@Override
	public void sendTextMessage(String destinationAddress, String scAddress,
			String text, PendingIntent sentIntent, PendingIntent deliveryIntent,
			int simId) {
		try {
			Class<?> clz = Class.forName("android.telephony.MSimSmsManager");
			// The MSim send methods take simId as their last argument and are invoked on the
			// mSmsMgr captured in the constructor.
			Method method = clz.getMethod("sendTextMessage",String.class, String.class, String.class,PendingIntent.class, PendingIntent.class, int.class);
			method.invoke(mSmsMgr, destinationAddress, scAddress, text,sentIntent, deliveryIntent, simId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void sendMultipartTextMessage(String destinationAddress,
			String scAddress, ArrayList<String> parts,
			ArrayList<PendingIntent> sentIntents,
			ArrayList<PendingIntent> deliveryIntents, int simId) {
		try {
			Class<?> clz = Class.forName("android.telephony.MSimSmsManager");
			// The parts list and both intent lists are matched by their raw ArrayList type and
			// passed as given, followed by simId.
			Method method = clz.getMethod("sendMultipartTextMessage",String.class, String.class, ArrayList.class,ArrayList.class, ArrayList.class, int.class);
			method.invoke(mSmsMgr, destinationAddress, scAddress, parts,sentIntents, deliveryIntents, simId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void sendDataMessage(String destinationAddress, String scAddress,
			short destinationPort, byte[] data, PendingIntent sentIntent,
			PendingIntent deliveryIntent, int simId) {
		try {
			Class<?> clz = Class.forName("android.telephony.MSimSmsManager");
			// Here the destination port is a short and the payload a byte array, followed by the
			// two intents and simId.
			Method method = clz.getMethod("sendDataMessage",String.class, String.class, short.class,byte[].class, PendingIntent.class, PendingIntent.class, int.class);
			method.invoke(mSmsMgr, destinationAddress, scAddress,destinationPort, data,sentIntent, deliveryIntent, simId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
