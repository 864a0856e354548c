/*
 * Handles dual-SIM queries, calls and SMS by treating the standard "phone" service and a second
 * "phone2" service as one telephony object per line. The constructor fetches both service objects
 * and the default SmsManager once. Query methods invoke a no-argument TelephonyManager method on
 * the first object when subscription is 0 and on the second for any other value. call and endCall
 * get the binder of the chosen service through ServiceManager and use the platform's internal
 * ITelephony Stub. SMS methods look up send variants with a trailing int on the SmsManager's
 * runtime class, and failures are only printed.
 */
package com.cn21.android.dualsim.manufacturer;

import android.app.PendingIntent;
import android.content.Context;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.cn21.android.dualsim.ITelephony;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 三星的双卡双待实现
 *
 */
public class DualSimForSamsung implements ITelephony {

    /**
     * Every query resolves its method from this class and invokes it on whichever service object
     * the subscription selects.
     */
    private final String mTelMgrClassName = "android.telephony.TelephonyManager";
    private SmsManager mSmsMgr;
    private Object mSimTelephonyMgr;
    /**
     * Receiver for every subscription other than 0; null when no "phone2" service exists.
     */
    private Object mSimTelephonyMgr2;
    @SuppressWarnings("unused")
    private Context mContext;
    
    public DualSimForSamsung(Context context) {
        mContext = context;
        mSimTelephonyMgr = context.getSystemService(Context.TELEPHONY_SERVICE);
        // getSystemService returns null for an unknown name, which isMultiSimEnabled relies on to
        // detect a single-SIM device.
        mSimTelephonyMgr2 = context.getSystemService("phone2");
        // Obtained through the public SmsManager API; the subscription-aware variants are located
        // on its runtime class later.
        mSmsMgr = SmsManager.getDefault();
    }

    @Override
    public boolean isMultiSimEnabled() {
        // True only when both service objects exist; a device that returns null for "phone2"
        // reports false.
        return !(mSimTelephonyMgr == null || mSimTelephonyMgr2 == null);
    }

    @Override
    public int getSimState(int subscription) {
        int result = TelephonyManager.SIM_STATE_UNKNOWN;
        try {
            Class<?> cls = Class.forName(mTelMgrClassName);
            // If the selected object is not a TelephonyManager, invoke throws
            // IllegalArgumentException and the default is returned.
            Method method = cls.getDeclaredMethod("getSimState");
            // Only 0 selects the first line; 1, 2 or -1 all go to the "phone2" object.
            if (subscription == 0) {
                Object iinvoke = method.invoke(mSimTelephonyMgr);
                result = (Integer) iinvoke;
            } else {
                Object iinvoke = method.invoke(mSimTelephonyMgr2);
                result = (Integer) iinvoke;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public int getPhoneType(int subscription) {
        // Default when the lookup fails or the selected object is null or of another type.
        int result = TelephonyManager.PHONE_TYPE_NONE;
        try {
            Class<?> cls = Class.forName(mTelMgrClassName);
            Method method = cls.getDeclaredMethod("getPhoneType");
            if (subscription == 0) {
                Object iinvoke = method.invoke(mSimTelephonyMgr);
                result = (Integer) iinvoke;
            } else {
                Object iinvoke = method.invoke(mSimTelephonyMgr2);
                result = (Integer) iinvoke;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String getSimOperator(int subscription) {
        String result = "";
        try {
            Class<?> cls = Class.forName(mTelMgrClassName);
            Method method = cls.getDeclaredMethod("getSimOperator");
            if (subscription == 0) {
                Object iinvoke = method.invoke(mSimTelephonyMgr);
                // A null from the invoked method is returned as null; the empty string covers
                // failures only.
                result = (String) iinvoke;
            } else {
                Object iinvoke = method.invoke(mSimTelephonyMgr2);
                result = (String) iinvoke;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String getSubscriberId(int subscription) {
        String result = "";
        try {
            Class<?> cls = Class.forName(mTelMgrClassName);
            Method method = cls.getDeclaredMethod("getSubscriberId");
            if (subscription == 0) {
                Object iinvoke = method.invoke(mSimTelephonyMgr);
                result = (String) iinvoke;
            } else {
                Object iinvoke = method.invoke(mSimTelephonyMgr2);
                result = (String) iinvoke;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void call(Context context, String phoneNumber, int subscription) {
        try {
            Class<?> serviceCls = Class.forName("android.os.ServiceManager");
            Method serviceMethod = serviceCls.getMethod("getService", String.class);

            // Example: subscription 0 asks ServiceManager for "phone", the value of
            // Context.TELEPHONY_SERVICE, while subscription 1 asks for "phone2".
            String phoneService = (subscription == 0) ? Context.TELEPHONY_SERVICE : "phone2";
            Object iBinder = serviceMethod.invoke(null, phoneService);

            // This is the platform's internal interface, loaded by its full name, not the
            // ITelephony imported at the top that this class implements.
            Class<?> stubCls = Class.forName("com.android.internal.telephony.ITelephony");

            Class<?>[] clsArr = stubCls.getDeclaredClasses();
            Class<?> stub = null;

            // Takes the first nested class named "Stub"; without one, no call is placed.
            for (Class<?> cls : clsArr) {
                if (cls.getSimpleName().equals("Stub")) {
                    stub = cls;
                    break;
                }
            }

            if (stub != null) {
                Method asInterfaceMethod = stub.getDeclaredMethod("asInterface", Class.forName("android.os.IBinder"));
                Object imsInstance = asInterfaceMethod.invoke(null, iBinder);

                if (imsInstance != null) {
                    // dial takes only the number; the line is chosen solely by which service
                    // binder was wrapped.
                    Method callMethod = imsInstance.getClass().getMethod("dial", String.class);
                    callMethod.invoke(imsInstance, phoneNumber);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void endCall(int subscription) {
        try {
            Class<?> serviceCls = Class.forName("android.os.ServiceManager");
            Method serviceMethod = serviceCls.getMethod("getService", String.class);

            String phoneService = (subscription == 0) ? Context.TELEPHONY_SERVICE : "phone2";
            Object iBinder = serviceMethod.invoke(null, phoneService);

            Class<?> stubCls = Class.forName("com.android.internal.telephony.ITelephony");

            Class<?>[] clsArr = stubCls.getDeclaredClasses();
            Class<?> stub = null;

            for (Class<?> cls : clsArr) {
                if (cls.getSimpleName().equals("Stub")) {
                    stub = cls;
                    break;
                }
            }
            if (stub != null) {
                Method asInterfaceMethod = stub.getDeclaredMethod("asInterface", Class.forName("android.os.IBinder"));
                Object imsInstance = asInterfaceMethod.invoke(null, iBinder);

                if (imsInstance != null) {
                    // The no-argument endCall acts on the binder chosen by subscription, following
                    // the same 0 or other split.
                    Method callMethod = imsInstance.getClass().getMethod("endCall");
                    callMethod.invoke(imsInstance);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendTextMessage(String scAddress, String destAddress, String text, PendingIntent sentIntent,
            PendingIntent deliveryIntent, int subscription) {
        Method method = null;
        try {
            // getDeclaredMethod looks only at methods declared by the runtime class itself, so an
            // inherited overload with this signature would not be found.
            method = mSmsMgr.getClass().getDeclaredMethod("sendTextMessage",
                    new Class[] { String.class, String.class, String.class, PendingIntent.class, PendingIntent.class,
                            int.class });

            // subscription is boxed into the argument array and unboxed by invoke for the int
            // parameter; a failure is only printed.
            method.invoke(mSmsMgr, new Object[] { scAddress, destAddress, text, sentIntent, deliveryIntent,
                    subscription });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendMultipartTextMessage(String scAddress, String destAddress, ArrayList<String> parts,
            ArrayList<PendingIntent> sentIntents, ArrayList<PendingIntent> deliveryIntents, int subscription) {
        Method method = null;
        try {
            // The three ArrayList parameters must match the declared types exactly for the lookup
            // to succeed.
            method = mSmsMgr.getClass().getDeclaredMethod(
                    "sendMultipartTextMessage",
                    new Class[] { String.class, String.class, ArrayList.class, ArrayList.class, ArrayList.class,
                            int.class });
            method.invoke(mSmsMgr, new Object[] { scAddress, destAddress, parts, sentIntents, deliveryIntents,
                    subscription });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendDataMessage(String scAddress, String destAddress, short destPort, byte[] data,
            PendingIntent sentIntent, PendingIntent deliveryIntent, int subscription) {
        Method method = null;
        try {
            method = mSmsMgr.getClass().getDeclaredMethod("sendDataMessage",
                    new Class[] { String.class, String.class, short.class, byte[].class, PendingIntent.class,
                            PendingIntent.class, int.class });

            // destPort is boxed to Short and unboxed back to short by invoke; the call returns
            // nothing to the caller.
            method.invoke(mSmsMgr, new Object[] { scAddress, destAddress, destPort, data, sentIntent, deliveryIntent,
                    subscription });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
