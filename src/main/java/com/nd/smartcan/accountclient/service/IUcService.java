package com.nd.smartcan.accountclient.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 主进程的帐号服务：其它进程通过它刷新 token、校准服务器时间、取当前用户，按 AIDL 的 Stub/Proxy 方式实现
 */
public interface IUcService extends IInterface {

    void refreshToken(IUcCallback callback) throws RemoteException;

    void updateServerTime(IUcCallback callback) throws RemoteException;

    /**
     * @return 当前用户的 JSON，未登录时为空串
     */
    String getCurrentUser() throws RemoteException;

    abstract class Stub extends Binder implements IUcService {
        private static final String DESCRIPTOR = "com.nd.smartcan.accountclient.service.IUcService";
        static final int TRANSACTION_REFRESH_TOKEN = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_UPDATE_SERVER_TIME = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_GET_CURRENT_USER = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IUcService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IUcService) {
                return (IUcService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_REFRESH_TOKEN:
                    data.enforceInterface(DESCRIPTOR);
                    refreshToken(IUcCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_UPDATE_SERVER_TIME:
                    data.enforceInterface(DESCRIPTOR);
                    updateServerTime(IUcCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_GET_CURRENT_USER:
                    data.enforceInterface(DESCRIPTOR);
                    String result = getCurrentUser();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IUcService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void refreshToken(IUcCallback callback) throws RemoteException {
                callWithCallback(TRANSACTION_REFRESH_TOKEN, callback);
            }

            @Override
            public void updateServerTime(IUcCallback callback) throws RemoteException {
                callWithCallback(TRANSACTION_UPDATE_SERVER_TIME, callback);
            }

            @Override
            public String getCurrentUser() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_GET_CURRENT_USER, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            private void callWithCallback(int code, IUcCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
