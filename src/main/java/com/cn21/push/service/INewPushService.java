package com.cn21.push.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface INewPushService extends IInterface {
    boolean isAdmin() throws RemoteException;

    void cancelAdmin() throws RemoteException;

    void appointAdmin() throws RemoteException;

    void stopMyself() throws RemoteException;

    public static abstract class Stub extends Binder implements INewPushService {
        private static final String DESCRIPTOR = "com.cn21.push.service.INewPushService";
        static final int TRANSACTION_isAdmin = 6;
        static final int TRANSACTION_cancelAdmin = 7;
        static final int TRANSACTION_appointAdmin = 8;
        static final int TRANSACTION_stopMyself = 9;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_isAdmin:
                    data.enforceInterface(DESCRIPTOR);
                    boolean admin = isAdmin();
                    reply.writeNoException();
                    reply.writeInt(admin ? 1 : 0);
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
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
