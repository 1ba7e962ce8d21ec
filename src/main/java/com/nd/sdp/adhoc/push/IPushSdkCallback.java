/*
 * Defines the Binder callback contract through which a push service reports six events to a
 * client, possibly in another process: device token, incoming message, upstream send status,
 * shadow data update, connection state and shutdown. Stub is the receiving side: onTransact
 * matches the transaction code, checks the interface token, reads the arguments in a fixed order
 * and calls the abstract method. Proxy is the sending side: each method writes the token and
 * arguments into a Parcel, calls transact with the matching code, and rethrows any exception the
 * remote side reported. asInterface returns the local object when one is registered in this
 * process and wraps the binder in a new Proxy otherwise. Within each method, the write order in
 * Proxy and the read order in Stub must stay identical.
 */
package com.nd.sdp.adhoc.push;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 推送SDK数据到达回调接口
 */
public interface IPushSdkCallback extends IInterface {
    /**
     * 指定消息发送情况回调
     */
    void onPushUpstreamSent(String async_id, int status) throws RemoteException;

    /**
     * 影子数据变化通知接口
     */
    void onPushShadowUpdated(int version, String shadow) throws RemoteException;

    /**
     * 长连接状态发生变化
     */
    void onPushStatus(boolean is_connected) throws RemoteException;

    /**
     * 设备接收的消息投递接口
     */
    byte[] onPushMessage(String MessageId, int msg_type, byte[] content, long send_time,
                         long expire_time, String from_did, byte[] extra,
                         String[] tags, String[] aliaes) throws RemoteException;

    /**
     * deviceToken回调
     */
    void onPushDeviceToken(String deviceToken) throws RemoteException;

    /**
     * pushsdk关闭回调
     */
    void onPushShutdown() throws RemoteException;

    abstract class Stub extends Binder implements IPushSdkCallback {
        /**
         * Proxy writes this token first in every call and each Stub case checks it, so both sides
         * must use the same string; asInterface also uses it for the local lookup.
         */
        private static final String DESCRIPTOR =
                "com.nd.sdp.adhoc.push.IPushSdkCallback";

        /**
         * These codes are the wire protocol between Proxy and Stub; a number changed on one side
         * only makes the other side run the wrong case or fall through to Binder's default
         * handling.
         */
        static final int TRANSACTION_onPushDeviceToken = 1;
        static final int TRANSACTION_onPushMessage = 2;
        static final int TRANSACTION_onPushUpstreamSent = 3;
        static final int TRANSACTION_onPushShadowUpdated = 4;
        static final int TRANSACTION_onPushStatus = 5;
        static final int TRANSACTION_onPushShutdown = 6;

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface on it return the
            // object itself, so callers in the same process skip marshalling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * 获取pushsdk回调实例
         */
        public static IPushSdkCallback asInterface(IBinder obj) {
            // A null binder yields a null callback rather than a Proxy around nothing.
            if (obj == null) {
                return null;
            } else {
                // For a binder from another process this lookup returns null, which leads to the
                // Proxy branch.
                IInterface in = obj.queryLocalInterface(DESCRIPTOR);
                // The instanceof check keeps an object registered under the same descriptor but of
                // another type from being cast; every case that fails it gets a fresh Proxy.
                return (in != null && in instanceof IPushSdkCallback)
                        ? (IPushSdkCallback) in : new com.nd.sdp.adhoc.push.IPushSdkCallback.
                        Stub.Proxy(obj);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                // INTERFACE_TRANSACTION is the framework's descriptor query; answering with
                // DESCRIPTOR lets a caller confirm which interface this binder serves.
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                case TRANSACTION_onPushDeviceToken: {
                    // enforceInterface reads the token Proxy wrote first and throws
                    // SecurityException if it is not DESCRIPTOR, so no method runs on a mismatched
                    // call.
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    this.onPushDeviceToken(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPushMessage: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    // createByteArray allocates a new array from the parcel, so the implementation
                    // gets its own copy of content and extra.
                    byte[] _arg2 = data.createByteArray();
                    long _arg3 = data.readLong();
                    long _arg4 = data.readLong();
                    String _arg5 = data.readString();
                    byte[] _arg6 = data.createByteArray();
                    String[] _arg7 = data.createStringArray();
                    String[] _arg8 = data.createStringArray();
                    byte[] _result = this.onPushMessage(_arg0, _arg1,
                            _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8);
                    reply.writeNoException();
                    // The reply carries the status, then the result, then content, extra, tags and
                    // aliaes in this order, so Proxy can copy any changes the implementation made
                    // back into the caller's arrays.
                    reply.writeByteArray(_result);
                    reply.writeByteArray(_arg2);
                    reply.writeByteArray(_arg6);
                    reply.writeStringArray(_arg7);
                    reply.writeStringArray(_arg8);
                    return true;
                }
                case TRANSACTION_onPushUpstreamSent: {
                    data.enforceInterface(descriptor);
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    this.onPushUpstreamSent(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPushShadowUpdated: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    this.onPushShadowUpdated(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPushStatus: {
                    data.enforceInterface(descriptor);
                    // Booleans travel as ints: Proxy sends 1 or 0, and any nonzero value is read
                    // as true.
                    boolean _arg0 = data.readInt() != 0;
                    this.onPushStatus(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPushShutdown: {
                    data.enforceInterface(descriptor);
                    this.onPushShutdown();
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not listed here fall through to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is itself the Binder, so it hands itself out.
            return this;
        }

        /**
         * Proxy wraps a binder from another process; with flags 0 each transact blocks until the
         * remote method returns.
         */
        private static class Proxy implements IPushSdkCallback {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * pushsdk Interface Descriptor
             **/
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * deviceToken回调
             */
            public void onPushDeviceToken(String deviceToken)
                    throws RemoteException {
                // Both parcels come from a pool; the finally block returns them even when transact
                // or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(deviceToken);
                    mRemote.transact(TRANSACTION_onPushDeviceToken, _data,
                            _reply, 0);
                    // readException reads the status written by writeNoException and rethrows an
                    // exception the remote side recorded instead, so remote failures surface here.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * 设备接收的消息投递接口
             */
            public byte[] onPushMessage(String MessageId, int msg_type,
                                        byte[] content, long send_time, long expire_time, String from_did,
                                        byte[] extra, String[] tags, String[] aliaes)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte[] _result;
                try {
                    // The token must go first because the Stub's enforceInterface reads it before
                    // any argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(MessageId);
                    _data.writeInt(msg_type);
                    _data.writeByteArray(content);
                    _data.writeLong(send_time);
                    _data.writeLong(expire_time);
                    _data.writeString(from_did);
                    _data.writeByteArray(extra);
                    _data.writeStringArray(tags);
                    _data.writeStringArray(aliaes);
                    mRemote.transact(TRANSACTION_onPushMessage, _data,
                            _reply, 0);
                    _reply.readException();
                    // Reads must mirror the Stub's write order exactly: status, result, then
                    // content, extra, tags and aliaes.
                    _result = _reply.createByteArray();
                    // readByteArray copies the returned bytes into the caller's existing array, so
                    // edits the remote implementation made to content become visible to the
                    // caller; the next three reads do the same for extra, tags and aliaes.
                    _reply.readByteArray(content);
                    _reply.readByteArray(extra);
                    _reply.readStringArray(tags);
                    _reply.readStringArray(aliaes);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * 指定消息发送情况回调
             */
            public void onPushUpstreamSent(String async_id, int status)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(async_id);
                    // async_id and status are written in the same order the Stub reads them,
                    // string first.
                    _data.writeInt(status);
                    mRemote.transact(TRANSACTION_onPushUpstreamSent, _data,
                            _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * 影子数据变化通知接口
             */
            public void onPushShadowUpdated(int version, String shadow)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(version);
                    // version goes before shadow to match the Stub, which reads the int first.
                    _data.writeString(shadow);
                    mRemote.transact(TRANSACTION_onPushShadowUpdated, _data,
                            _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * 长连接状态发生变化
             */
            public void onPushStatus(boolean is_connected)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // true is sent as 1 and false as 0, matching the Stub's nonzero test.
                    _data.writeInt((is_connected) ? 1 : 0);
                    mRemote.transact(TRANSACTION_onPushStatus, _data,
                            _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * pushSDK退出时的回调
             */
            @Override
            public void onPushShutdown() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Even with no arguments the token is written so the Stub's enforceInterface
                    // passes, and the call still waits for the reply status.
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onPushShutdown, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
