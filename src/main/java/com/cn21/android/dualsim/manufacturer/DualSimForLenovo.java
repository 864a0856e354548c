/*
 * Routes dual-SIM state queries, calls and SMS to a given subscription by calling multi-SIM
 * classes through reflection, since they are reached only by name at run time. The constructor
 * stores the "phone_msim" service object, which the state and identity queries use as receiver,
 * and the object returned by MSimSmsManager.getDefault, which the three send methods use. call,
 * endCall and getPhoneType bind to the "phone_msim" binder through ServiceManager and the
 * ITelephonyMSim Stub on each call. Any Exception is caught and printed, and the method returns a
 * default or does nothing.
 */
package com.cn21.android.dualsim.manufacturer;

import android.app.PendingIntent;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.cn21.android.dualsim.ITelephony;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class DualSimForLenovo implements ITelephony {

    /**
     * Receiver for the MSimTelephonyManager methods; null when the service is absent, which makes
     * those methods return their defaults.
     */
    private Object mSimTelephonyMgr;
    /**
     * Receiver for the SMS sends; remains null when MSimSmsManager cannot be found or getDefault
     * throws.
     */
    private Object mSmsMgr;
    @SuppressWarnings("unused")
    private Context mContext;

    public DualSimForLenovo(Context context) {
        mContext = context;
        // An unrecognised service name makes getSystemService return null rather than throw, so
        // the object is still built.
        mSimTelephonyMgr = context.getSystemService("phone_msim");
        try {
            Class<?> mSmsManagerCls = Class.forName("android.telephony.MSimSmsManager");
            Method methodGet = mSmsManagerCls.getMethod("getDefault");
            // Passing null as the receiver is how invoke calls a static method; the returned
            // instance is kept for later sends.
            mSmsMgr = methodGet.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isMultiSimEnabled() {
        boolean result = false;
        try {
            Class<?> cls = Class.forName("android.telephony.MSimTelephonyManager");
            // getDeclaredMethod sees only methods declared by MSimTelephonyManager itself, not
            // inherited ones, and is looked up afresh on each call.
            Method method = cls.getDeclaredMethod("isMultiSimEnabled");
            Object iinvoke = method.invoke(mSimTelephonyMgr);
            // Unboxing a null Boolean throws NullPointerException, which the catch absorbs,
            // leaving false.
            result = (Boolean) iinvoke;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public int getSimState(int subscription) {
        // This default comes back whenever any reflective step fails, so it also stands for an
        // unreachable service.
        int result = TelephonyManager.SIM_STATE_UNKNOWN;
        try {
            Class<?> cls = Class.forName("android.telephony.MSimTelephonyManager");
            Method method = cls.getDeclaredMethod("getSimState", int.class);
            Object iinvoke = method.invoke(mSimTelephonyMgr, subscription);
            // subscription is boxed for invoke and passed on without any range check.
            result = (Integer) iinvoke;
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
            // The static ServiceManager.getService is invoked with a null receiver and yields the
            // binder registered as "phone_msim".
            Object iBinder = serviceMethod.invoke(null, "phone_msim");

            Class<?> stubCls = Class.forName("com.android.internal.telephony.msim.ITelephonyMSim");

            Class<?>[] clsArr = stubCls.getDeclaredClasses();
            Class<?> stub = null;

            // Picks the nested class of ITelephonyMSim whose simple name is "Stub"; if none
            // matches, no remote call is made.
            for (Class<?> cls : clsArr) {
                if (cls.getSimpleName().equals("Stub")) {
                    stub = cls;
                    break;
                }
            }
            if (stub != null) {
                Method asInterfaceMethod = stub.getDeclaredMethod("asInterface", Class.forName("android.os.IBinder"));
                // asInterface turns the binder into an object of the service interface; when it
                // yields null the remote call is skipped.
                Object imsInstance = asInterfaceMethod.invoke(null, iBinder);

                if (imsInstance != null) {
                    Method callMethod = imsInstance.getClass()
                            .getMethod("call", String.class, int.class);
                    // The number and subscription go to the remote call method as given; the
                    // result is discarded and any failure is only printed.
                    callMethod.invoke(imsInstance, phoneNumber, subscription);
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
            Object iBinder = serviceMethod.invoke(null, "phone_msim");

            Class<?> stubCls = Class.forName("com.android.internal.telephony.msim.ITelephonyMSim");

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
                    Method callMethod = imsInstance.getClass()
                            .getMethod("endCall", int.class);
                    // The remote endCall receives only the subscription; a new binder wrapper is
                    // built for every call, so nothing is kept between calls.
                    callMethod.invoke(imsInstance, subscription);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getPhoneType(int subscription) {
        // 0 matches TelephonyManager.PHONE_TYPE_NONE and is returned when the binding or the
        // remote call fails.
        int iRet = 0;

        try {
            Class<?> serviceCls = Class.forName("android.os.ServiceManager");
            Method serviceMethod = serviceCls.getMethod("getService", String.class);
            Object iBinder = serviceMethod.invoke(null, "phone_msim");
            Class<?> stubCls = Class.forName("com.android.internal.telephony.msim.ITelephonyMSim");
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
                    // getMethod finds public methods on the wrapper's runtime class, including
                    // inherited ones, by exact parameter types.
                    Method callMethod = imsInstance.getClass().getMethod("getActivePhoneType", int.class);
                    Object telefono = callMethod.invoke(imsInstance, subscription);
                    iRet = (Integer) telefono;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return iRet;
    }

    @Override
    public String getSimOperator(int subscription) {
        // Returned only on failure; a successful call that returns null passes that null through
        // to the caller.
        String result = "";
        try {
            Class<?> cls = Class.forName("android.telephony.MSimTelephonyManager");
            Method method = cls.getDeclaredMethod("getSimOperator", int.class);
            Object iinvoke = method.invoke(mSimTelephonyMgr, subscription);
            result = (String) iinvoke;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String getSubscriberId(int subscription) {
        String result = "";
        try {
            Class<?> cls = Class.forName("android.telephony.MSimTelephonyManager");
            Method method = cls.getDeclaredMethod("getSubscriberId", int.class);
            Object iinvoke = method.invoke(mSimTelephonyMgr, subscription);
            result = (String) iinvoke;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    @Override
    public void sendTextMessage(String scAddress, String destAddress, String text, PendingIntent sentIntent,
            PendingIntent deliveryIntent, int subscription) {
        Method method = null;
        Class<?> smsMgrCls;
        try {
            smsMgrCls = Class.forName("android.telephony.MSimSmsManager");
            // The exact parameter list must match: three Strings, two PendingIntents and a
            // primitive int for the subscription.
            method = smsMgrCls.getMethod("sendTextMessage", new Class[] { String.class, String.class, String.class,
                    PendingIntent.class, PendingIntent.class, int.class });
            // With no return value and no escaping exception, a failed send is visible only in the
            // printed stack trace.
            method.invoke(mSmsMgr, scAddress, destAddress, text, sentIntent, deliveryIntent, subscription);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendMultipartTextMessage(String scAddress, String destAddress, ArrayList<String> parts,
            ArrayList<PendingIntent> sentIntents, ArrayList<PendingIntent> deliveryIntents, int subscription) {
        Method method = null;
        Class<?> smsMgrCls;
        try {
            smsMgrCls = Class.forName("android.telephony.MSimSmsManager");
            // The ArrayList parameter types must match the declaration exactly, since getMethod
            // does not accept supertypes such as List.
            method = smsMgrCls.getMethod("sendMultipartTextMessage", new Class[] { String.class, String.class,
                    ArrayList.class, ArrayList.class, ArrayList.class, int.class });
            method.invoke(mSmsMgr, scAddress, destAddress, parts, sentIntents, deliveryIntents, subscription);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendDataMessage(String scAddress, String destAddress, short destPort, byte[] data,
            PendingIntent sentIntent, PendingIntent deliveryIntent, int subscription) {
        Method method = null;
        Class<?> smsMgrCls;
        try {

            smsMgrCls = Class.forName("android.telephony.MSimSmsManager");
            method = smsMgrCls.getMethod("sendDataMessage", new Class[] { String.class, String.class, short.class,
                    byte[].class, PendingIntent.class, PendingIntent.class, int.class });
            // destPort and subscription are boxed here and unboxed by invoke to fit short.class
            // and int.class.
            method.invoke(mSmsMgr, scAddress, destAddress, destPort, data, sentIntent, deliveryIntent, subscription);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
