/*
 * Defines a Binder IPC contract for a push service, with ten calls covering an MQTT connection,
 * device and SDK identity, an admin flag and stopping the service. A caller gets an implementation
 * from Stub.asInterface. In the same process that is the Stub object itself, so calls are direct.
 * Otherwise it is a Proxy, which writes the interface token and arguments into a Parcel and calls
 * transact with a numeric code. On the service side, Stub.onTransact maps each code back to the
 * matching abstract method and writes the result. Both sides must agree on the descriptor, the
 * codes and the order of the fields.
 */
package com.cn21.push.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface INewPushMsgService extends IInterface {
    void appointAdmin() throws RemoteException;

    void cancelAdmin() throws RemoteException;

    void connetMqtt(long value, String text) throws RemoteException;

    String getDeviceId() throws RemoteException;

    String getPackageName() throws RemoteException;

    int getSdkVersionCode() throws RemoteException;

    String getSdkVersionName() throws RemoteException;

    boolean isAdmin() throws RemoteException;

    boolean isMqttOnline() throws RemoteException;

    void stopMyself() throws RemoteException;

    public static abstract class Stub extends Binder implements INewPushMsgService {
        /**
         * The token written before every call and checked on receipt. Changing it on only one side
         * makes every call fail the check.
         */
        private static final String DESCRIPTOR = "com.cn21.push.service.INewPushMsgService";
        /**
         * The ten codes are distinct and fill 1 to 10. The client and the service must share the
         * same numbering, or a call runs a different method.
         */
        static final int TRANSACTION_appointAdmin = 8;
        static final int TRANSACTION_cancelAdmin = 7;
        static final int TRANSACTION_connetMqtt = 1;
        static final int TRANSACTION_getDeviceId = 2;
        static final int TRANSACTION_getPackageName = 10;
        static final int TRANSACTION_getSdkVersionCode = 5;
        static final int TRANSACTION_getSdkVersionName = 4;
        static final int TRANSACTION_isAdmin = 6;
        static final int TRANSACTION_isMqttOnline = 3;
        static final int TRANSACTION_stopMyself = 9;

        private static class Proxy implements INewPushMsgService {
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            /**
             * The order of the writes, a long then a string, must match the order of the reads in
             * the connetMqtt case of onTransact.
             */
            public void connetMqtt(long value, String text) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeLong(value);
                    data.writeString(text);
                    // Flags 0 makes a blocking call that waits for the service to fill reply. A
                    // one-way flag would leave reply empty.
                    this.mRemote.transact(Stub.TRANSACTION_connetMqtt, data, reply, 0);
                    // Rethrows on this thread any exception that the service wrote into the reply.
                    // It must run before any result is read, because the exception header comes
                    // first in the parcel.
                    reply.readException();
                } finally {
                    // Both parcels are pooled objects and are returned in finally. This happens
                    // even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getDeviceId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String readString;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_getDeviceId, data, reply, 0);
                    reply.readException();
                    // The value follows the exception header, matching the writeString that comes
                    // after writeNoException on the service side.
                    readString = reply.readString();
                    return readString;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean isMqttOnline() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_isMqttOnline, data, reply, 0);
                    reply.readException();
                    // Booleans travel as ints. Any nonzero value reads as true, which matches the
                    // service writing 1 or 0.
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getSdkVersionName() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String readString;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_getSdkVersionName, data, reply, 0);
                    reply.readException();
                    readString = reply.readString();
                    return readString;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int getSdkVersionCode() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int readInt;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_getSdkVersionCode, data, reply, 0);
                    reply.readException();
                    // Returns whatever int the service wrote. An empty or short reply parcel reads
                    // as 0, not as an error.
                    readInt = reply.readInt();
                    return readInt;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean isAdmin() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_isAdmin, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * No arguments and no return value, but it still waits for the reply so that a remote
             * exception reaches the caller.
             */
            public void cancelAdmin() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_cancelAdmin, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void appointAdmin() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_appointAdmin, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void stopMyself() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_stopMyself, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getPackageName() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String readString;
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_getPackageName, data, reply, 0);
                    reply.readException();
                    readString = reply.readString();
                    return readString;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * A local Stub is its own binder, so asInterface can find it through queryLocalInterface.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Registers this object under DESCRIPTOR, so a queryLocalInterface call made in the same
         * process returns it directly instead of a Proxy.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder that owns a local INewPushMsgService for this
         * descriptor gives that object. Any other binder, such as one from another process, is
         * wrapped in a new Proxy on each call.
         */
        public static INewPushMsgService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            return (queryLocalInterface == null || !(queryLocalInterface instanceof INewPushMsgService)) ? new Proxy(iBinder) : (INewPushMsgService) queryLocalInterface;
        }

        /**
         * Service-side dispatcher. It reads the arguments in the order the Proxy wrote them, calls
         * the abstract method, and writes the no-exception header followed by any result.
         * Returning true marks the code as handled.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean flag = false;
            String packageName;
            switch (code) {
                case TRANSACTION_connetMqtt:
                    // Checks the interface token the Proxy wrote first, rejecting parcels meant
                    // for a different interface before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the long is read before the
                    // string, as written.
                    connetMqtt(data.readLong(), data.readString());
                    // Written only after the method returns. If the method throws instead, this
                    // header and any result are never written.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getDeviceId:
                    data.enforceInterface(DESCRIPTOR);
                    packageName = getDeviceId();
                    reply.writeNoException();
                    reply.writeString(packageName);
                    return true;
                case TRANSACTION_isMqttOnline:
                    data.enforceInterface(DESCRIPTOR);
                    boolean isMqttOnline = isMqttOnline();
                    reply.writeNoException();
                    if (isMqttOnline) {
                        flag = true;
                    }
                    // Encodes the boolean as 1 or 0, which the Proxy decodes with a nonzero test.
                    // For example, isMqttOnline() returning true writes 1.
                    reply.writeInt(flag ? 1 : 0);
                    return true;
                case TRANSACTION_getSdkVersionName:
                    data.enforceInterface(DESCRIPTOR);
                    packageName = getSdkVersionName();
                    reply.writeNoException();
                    reply.writeString(packageName);
                    return true;
                case TRANSACTION_getSdkVersionCode:
                    data.enforceInterface(DESCRIPTOR);
                    int sdkVersionCode = getSdkVersionCode();
                    reply.writeNoException();
                    reply.writeInt(sdkVersionCode);
                    return true;
                case TRANSACTION_isAdmin:
                    data.enforceInterface(DESCRIPTOR);
                    boolean isAdmin = isAdmin();
                    reply.writeNoException();
                    if (isAdmin) {
                        flag = true;
                    }
                    reply.writeInt(flag ? 1 : 0);
                    return true;
                case TRANSACTION_cancelAdmin:
                    data.enforceInterface(DESCRIPTOR);
                    cancelAdmin();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_appointAdmin:
                    data.enforceInterface(DESCRIPTOR);
                    appointAdmin();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_stopMyself:
                    data.enforceInterface(DESCRIPTOR);
                    stopMyself();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getPackageName:
                    data.enforceInterface(DESCRIPTOR);
                    packageName = getPackageName();
                    reply.writeNoException();
                    reply.writeString(packageName);
                    return true;
                // The system's descriptor query carries no token, so it is answered with
                // DESCRIPTOR and enforceInterface is not called.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Unknown codes go to Binder's default handling, which handles the remaining
                    // system transactions and otherwise reports the code as not handled.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
