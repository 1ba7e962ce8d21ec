package com.nd.sdp.ele.android.download.core.service;

import com.nd.sdp.ele.android.download.core.logger.ILogger;
import com.nd.sdp.ele.android.download.core.service.repository.AbsRepositoryHandler;
import com.nd.sdp.ele.android.download.core.service.thread.DownloadThreadFactory;

/**
 * Binder interface of the download service (the shape aidl gives an IDownloadService.aidl).
 * DownloadService implements {@link Stub}; DownloadServiceProvider wraps the bound IBinder with
 * {@link Stub#asInterface}, which returns the service itself in its own process and a
 * {@link Stub.Proxy} that transacts over the binder from another process (REMOTE).
 */
public interface IDownloadService extends android.os.IInterface {

    abstract class Stub extends android.os.Binder implements IDownloadService {
        private static final String DESCRIPTOR = "com.nd.sdp.ele.android.download.core.service.IDownloadService";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IDownloadService asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IDownloadService) {
                return (IDownloadService) iin;
            }
            return new Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_setRootDownloadDirectory: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.setRootDownloadDirectory(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getRootDownloadDirectory: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getRootDownloadDirectory();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getBroadcastActionFilter: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getBroadcastActionFilter();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setDefaultRepositoryHandler: {
                    data.enforceInterface(DESCRIPTOR);
                    AbsRepositoryHandler _arg0 = (0 != data.readInt()) ? AbsRepositoryHandler.CREATOR.createFromParcel(data) : null;
                    this.setDefaultRepositoryHandler(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setRepositoryHandler: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    AbsRepositoryHandler _arg1 = (0 != data.readInt()) ? AbsRepositoryHandler.CREATOR.createFromParcel(data) : null;
                    this.setRepositoryHandler(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_hasRepositoryHandler: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    boolean _result = this.hasRepositoryHandler(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_addDownloadThreadFactory: {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadThreadFactory _arg0 = (0 != data.readInt()) ? DownloadThreadFactory.CREATOR.createFromParcel(data) : null;
                    this.addDownloadThreadFactory(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getDownloadThreadFactory: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    DownloadThreadFactory _result = this.getDownloadThreadFactory(_arg0);
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_setLogger: {
                    data.enforceInterface(DESCRIPTOR);
                    ILogger _arg0 = (0 != data.readInt()) ? ILogger.CREATOR.createFromParcel(data) : null;
                    this.setLogger(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_add: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    this.add(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_start: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    this.start(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_starts: {
                    data.enforceInterface(DESCRIPTOR);
                    long[] _arg0 = data.createLongArray();
                    this.starts(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startRightNow: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    this.startRightNow(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startRightNows: {
                    data.enforceInterface(DESCRIPTOR);
                    long[] _arg0 = data.createLongArray();
                    this.startRightNows(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pause: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    this.pause(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pauses: {
                    data.enforceInterface(DESCRIPTOR);
                    long[] _arg0 = data.createLongArray();
                    this.pauses(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pauseAll: {
                    data.enforceInterface(DESCRIPTOR);
                    this.pauseAll();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reDownload: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    this.reDownload(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reDownloads: {
                    data.enforceInterface(DESCRIPTOR);
                    long[] _arg0 = data.createLongArray();
                    this.reDownloads(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_delete: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    boolean _arg1 = (0 != data.readInt());
                    this.delete(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_deletes: {
                    data.enforceInterface(DESCRIPTOR);
                    long[] _arg0 = data.createLongArray();
                    boolean _arg1 = (0 != data.readInt());
                    this.deletes(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setCutInLineMode: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = (0 != data.readInt());
                    this.setCutInLineMode(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getDownloadingCount: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getDownloadingCount();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getWaitingCount: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getWaitingCount();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setMaxDownloadThreadCount: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    this.setMaxDownloadThreadCount(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_finish: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = (0 != data.readInt());
                    this.finish(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addWhiteList: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    this.addWhiteList(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addWhiteLists: {
                    data.enforceInterface(DESCRIPTOR);
                    long[] _arg0 = data.createLongArray();
                    this.addWhiteLists(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeWhiteList: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    this.removeWhiteList(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeWhiteLists: {
                    data.enforceInterface(DESCRIPTOR);
                    long[] _arg0 = data.createLongArray();
                    this.removeWhiteLists(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_clearWhiteList: {
                    data.enforceInterface(DESCRIPTOR);
                    this.clearWhiteList();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isInWhiteList: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    boolean _result = this.isInWhiteList(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setDownloadOnlyWifi: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = (0 != data.readInt());
                    this.setDownloadOnlyWifi(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isDownloadOnlyWifi: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isDownloadOnlyWifi();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setPauseOnNetworkChange: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = (0 != data.readInt());
                    this.setPauseOnNetworkChange(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isPauseOnNetworkChange: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isPauseOnNetworkChange();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_setAnalyzeDNS: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = (0 != data.readInt());
                    this.setAnalyzeDNS(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isAnalyzeDNS: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isAnalyzeDNS();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IDownloadService {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void setRootDownloadDirectory(String path) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(path);
                    mRemote.transact(Stub.TRANSACTION_setRootDownloadDirectory, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getRootDownloadDirectory() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getRootDownloadDirectory, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getBroadcastActionFilter() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getBroadcastActionFilter, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setDefaultRepositoryHandler(AbsRepositoryHandler repositoryHandler) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (repositoryHandler != null) {
                        _data.writeInt(1);
                        repositoryHandler.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_setDefaultRepositoryHandler, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setRepositoryHandler(String type, AbsRepositoryHandler repositoryHandler) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(type);
                    if (repositoryHandler != null) {
                        _data.writeInt(1);
                        repositoryHandler.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_setRepositoryHandler, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean hasRepositoryHandler(String type) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(type);
                    mRemote.transact(Stub.TRANSACTION_hasRepositoryHandler, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void addDownloadThreadFactory(DownloadThreadFactory downloadThreadFactory) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (downloadThreadFactory != null) {
                        _data.writeInt(1);
                        downloadThreadFactory.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_addDownloadThreadFactory, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public DownloadThreadFactory getDownloadThreadFactory(String path) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                DownloadThreadFactory _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(path);
                    mRemote.transact(Stub.TRANSACTION_getDownloadThreadFactory, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt()) ? DownloadThreadFactory.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setLogger(ILogger logger) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (logger != null) {
                        _data.writeInt(1);
                        logger.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_setLogger, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void add(long taskId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(taskId);
                    mRemote.transact(Stub.TRANSACTION_add, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void start(long taskId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(taskId);
                    mRemote.transact(Stub.TRANSACTION_start, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void starts(long[] taskIds) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLongArray(taskIds);
                    mRemote.transact(Stub.TRANSACTION_starts, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startRightNow(long taskId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(taskId);
                    mRemote.transact(Stub.TRANSACTION_startRightNow, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startRightNows(long[] taskIds) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLongArray(taskIds);
                    mRemote.transact(Stub.TRANSACTION_startRightNows, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void pause(long taskId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(taskId);
                    mRemote.transact(Stub.TRANSACTION_pause, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void pauses(long[] taskIds) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLongArray(taskIds);
                    mRemote.transact(Stub.TRANSACTION_pauses, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void pauseAll() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_pauseAll, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void reDownload(long taskId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(taskId);
                    mRemote.transact(Stub.TRANSACTION_reDownload, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void reDownloads(long[] taskIds) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLongArray(taskIds);
                    mRemote.transact(Stub.TRANSACTION_reDownloads, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void delete(long taskId, boolean includeFile) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(taskId);
                    _data.writeInt(includeFile ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_delete, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void deletes(long[] taskIds, boolean includeFile) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLongArray(taskIds);
                    _data.writeInt(includeFile ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_deletes, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setCutInLineMode(boolean cutInLine) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(cutInLine ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_setCutInLineMode, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getDownloadingCount() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getDownloadingCount, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getWaitingCount() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getWaitingCount, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setMaxDownloadThreadCount(int count) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(count);
                    mRemote.transact(Stub.TRANSACTION_setMaxDownloadThreadCount, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void finish(boolean clearHistory) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(clearHistory ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_finish, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void addWhiteList(long taskId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(taskId);
                    mRemote.transact(Stub.TRANSACTION_addWhiteList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void addWhiteLists(long[] taskIds) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLongArray(taskIds);
                    mRemote.transact(Stub.TRANSACTION_addWhiteLists, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeWhiteList(long taskId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(taskId);
                    mRemote.transact(Stub.TRANSACTION_removeWhiteList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeWhiteLists(long[] taskIds) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLongArray(taskIds);
                    mRemote.transact(Stub.TRANSACTION_removeWhiteLists, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void clearWhiteList() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_clearWhiteList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isInWhiteList(long taskId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(taskId);
                    mRemote.transact(Stub.TRANSACTION_isInWhiteList, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setDownloadOnlyWifi(boolean onlyWifi) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(onlyWifi ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_setDownloadOnlyWifi, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isDownloadOnlyWifi() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isDownloadOnlyWifi, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setPauseOnNetworkChange(boolean pauseOnNetworkChange) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(pauseOnNetworkChange ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_setPauseOnNetworkChange, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isPauseOnNetworkChange() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isPauseOnNetworkChange, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setAnalyzeDNS(boolean analyzeDNS) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(analyzeDNS ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_setAnalyzeDNS, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isAnalyzeDNS() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isAnalyzeDNS, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

        }

        static final int TRANSACTION_setRootDownloadDirectory = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getRootDownloadDirectory = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_getBroadcastActionFilter = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_setDefaultRepositoryHandler = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_setRepositoryHandler = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_hasRepositoryHandler = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_addDownloadThreadFactory = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_getDownloadThreadFactory = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_setLogger = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_add = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_start = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_starts = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_startRightNow = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_startRightNows = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_pause = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_pauses = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_pauseAll = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
        static final int TRANSACTION_reDownload = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
        static final int TRANSACTION_reDownloads = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
        static final int TRANSACTION_delete = (android.os.IBinder.FIRST_CALL_TRANSACTION + 19);
        static final int TRANSACTION_deletes = (android.os.IBinder.FIRST_CALL_TRANSACTION + 20);
        static final int TRANSACTION_setCutInLineMode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 21);
        static final int TRANSACTION_getDownloadingCount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 22);
        static final int TRANSACTION_getWaitingCount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 23);
        static final int TRANSACTION_setMaxDownloadThreadCount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 24);
        static final int TRANSACTION_finish = (android.os.IBinder.FIRST_CALL_TRANSACTION + 25);
        static final int TRANSACTION_addWhiteList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 26);
        static final int TRANSACTION_addWhiteLists = (android.os.IBinder.FIRST_CALL_TRANSACTION + 27);
        static final int TRANSACTION_removeWhiteList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 28);
        static final int TRANSACTION_removeWhiteLists = (android.os.IBinder.FIRST_CALL_TRANSACTION + 29);
        static final int TRANSACTION_clearWhiteList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 30);
        static final int TRANSACTION_isInWhiteList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 31);
        static final int TRANSACTION_setDownloadOnlyWifi = (android.os.IBinder.FIRST_CALL_TRANSACTION + 32);
        static final int TRANSACTION_isDownloadOnlyWifi = (android.os.IBinder.FIRST_CALL_TRANSACTION + 33);
        static final int TRANSACTION_setPauseOnNetworkChange = (android.os.IBinder.FIRST_CALL_TRANSACTION + 34);
        static final int TRANSACTION_isPauseOnNetworkChange = (android.os.IBinder.FIRST_CALL_TRANSACTION + 35);
        static final int TRANSACTION_setAnalyzeDNS = (android.os.IBinder.FIRST_CALL_TRANSACTION + 36);
        static final int TRANSACTION_isAnalyzeDNS = (android.os.IBinder.FIRST_CALL_TRANSACTION + 37);
    }

    void setRootDownloadDirectory(String path) throws android.os.RemoteException;

    String getRootDownloadDirectory() throws android.os.RemoteException;

    String getBroadcastActionFilter() throws android.os.RemoteException;

    void setDefaultRepositoryHandler(AbsRepositoryHandler repositoryHandler) throws android.os.RemoteException;

    void setRepositoryHandler(String type, AbsRepositoryHandler repositoryHandler) throws android.os.RemoteException;

    boolean hasRepositoryHandler(String type) throws android.os.RemoteException;

    void addDownloadThreadFactory(DownloadThreadFactory downloadThreadFactory) throws android.os.RemoteException;

    DownloadThreadFactory getDownloadThreadFactory(String path) throws android.os.RemoteException;

    void setLogger(ILogger logger) throws android.os.RemoteException;

    void add(long taskId) throws android.os.RemoteException;

    void start(long taskId) throws android.os.RemoteException;

    void starts(long[] taskIds) throws android.os.RemoteException;

    void startRightNow(long taskId) throws android.os.RemoteException;

    void startRightNows(long[] taskIds) throws android.os.RemoteException;

    void pause(long taskId) throws android.os.RemoteException;

    void pauses(long[] taskIds) throws android.os.RemoteException;

    void pauseAll() throws android.os.RemoteException;

    void reDownload(long taskId) throws android.os.RemoteException;

    void reDownloads(long[] taskIds) throws android.os.RemoteException;

    void delete(long taskId, boolean includeFile) throws android.os.RemoteException;

    void deletes(long[] taskIds, boolean includeFile) throws android.os.RemoteException;

    void setCutInLineMode(boolean cutInLine) throws android.os.RemoteException;

    int getDownloadingCount() throws android.os.RemoteException;

    int getWaitingCount() throws android.os.RemoteException;

    void setMaxDownloadThreadCount(int count) throws android.os.RemoteException;

    void finish(boolean clearHistory) throws android.os.RemoteException;

    void addWhiteList(long taskId) throws android.os.RemoteException;

    void addWhiteLists(long[] taskIds) throws android.os.RemoteException;

    void removeWhiteList(long taskId) throws android.os.RemoteException;

    void removeWhiteLists(long[] taskIds) throws android.os.RemoteException;

    void clearWhiteList() throws android.os.RemoteException;

    boolean isInWhiteList(long taskId) throws android.os.RemoteException;

    void setDownloadOnlyWifi(boolean onlyWifi) throws android.os.RemoteException;

    boolean isDownloadOnlyWifi() throws android.os.RemoteException;

    void setPauseOnNetworkChange(boolean pauseOnNetworkChange) throws android.os.RemoteException;

    boolean isPauseOnNetworkChange() throws android.os.RemoteException;

    void setAnalyzeDNS(boolean analyzeDNS) throws android.os.RemoteException;

    boolean isAnalyzeDNS() throws android.os.RemoteException;
}
