/*
 * Declares the upload operations that a session-authenticated adapter must provide on top of
 * PlatformAdapter's credential requests. These are new uploads, uploads reusing an existing upload
 * token with an explicit s3Host, and overwrites addressed by file id or by path, each in a simple
 * and a multipart form. Every one of the eight takes the session UUID, an INotify and an
 * IDataProcessListenerForAdapter, returns the resulting Dentry and declares throws Exception, so
 * callers must handle failures from any implementation.
 */
package com.nd.smartcan.content.obj.upload.adapter;

import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;

import java.io.File;
import java.util.Map;
import java.util.UUID;

/**
 * 平台适配层基类(会话认证适配层)
 */
public abstract class PlatformAdapterBySession extends PlatformAdapter{

    public PlatformAdapterBySession(String serviceName, String tag) {
        super(serviceName, tag);
    }

    /**
     * 根据现有uploadtoken上传
     */
    public abstract Dentry uploadByUploadToken(final String serviceName,
                                         final String dentryName, final UUID session, final INotify iNotify,
                                         IDataProcessListenerForAdapter listener, final Map<String, Object> extraParams,
                                         final File file, final String md5, final String dentryPath,
                                         final String s3Host) throws Exception;



    /**
     * Unlike uploadByUploadToken, this takes both fileName and dentryName and two path arguments,
     * dentryPath and dentryPath2, alongside s3Host.
     */
    public abstract Dentry multipartUploadByUploadToken(final String serviceName, final String fileName,
                                                final UUID session, final INotify iNotify,
                                                IDataProcessListenerForAdapter listener, final String dentryPath, final String fileMd5,
                                                final Map<String, Object> extraParams, final File file, final String dentryName,
                                                final String dentryPath2, final String s3Host) throws Exception;
    /**
     * 上传文件
     * @param fileName 上传文件名
     * @param dentryPath 目标路径
     */
    public abstract Dentry upload(final String serviceName, final String fileName,
        final UUID session,  final INotify iNotify,
        IDataProcessListenerForAdapter listener, final String dentryPath, final String fileMd5,
        final Map<String, Object> extraParams, final File file, final String dentryName,
        final String dentryPath2)  throws Exception;

    /**
     * Has the same parameter list as upload, so a caller can route either way with the same
     * values. The CreateDentry adapters choose between their simple and chunked requests by
     * comparing file size with DEFAULT_MAX_UPLOAD_LENGTH.
     */
    public abstract Dentry multipartUpload(final String serviceName, final String fileName,
        final UUID session, final INotify iNotify,
        IDataProcessListenerForAdapter listener, final String dentryPath, final String fileMd5,
        final Map<String, Object> extraParams, final File file, final String dentryName,
        final String dentryPath2)  throws Exception;

    /**
     * Overwrites here name the target by fileId as a String plus a caller-supplied s3Token,
     * whereas PlatformAdapter's ById credential helpers take a UUID dentryId.
     */
    public abstract Dentry uploadCoverById(final String serviceName, final String fileName, final UUID session,
        INotify iNotify, IDataProcessListenerForAdapter listener, final String fileId, final Map<String, Object> extraParams,
        final File file, final String fileMd5, final String s3Token) throws Exception;

    public abstract Dentry multipartUploadCoverById(final String serviceName, final String fileName, final UUID session,
        INotify iNotify, IDataProcessListenerForAdapter listener, final String fileId, final Map<String, Object> extraParams,
        final File file, final String fileMd5, final String s3Token) throws Exception;

    /**
     * The path form names the target with dentryPath and dentryName instead of an id and carries
     * no s3Token.
     */
    public abstract Dentry uploadCoverByPath(final String serviceName, String fileName, final UUID session, INotify iNotify,
        IDataProcessListenerForAdapter listener, final String dentryPath, final String fileMd5, final Map<String, Object> extraParams,
        final File file, final String dentryName, final String dentryPath2) throws Exception;

    public abstract Dentry multipartUploadCoverByPath(final String serviceName, final String fileName,
        final UUID session, final INotify iNotify, IDataProcessListenerForAdapter listener, final String dentryPath,
        final String fileMd5, final Map<String, Object> extraParams, final File file, final String dentryName,
        final String dentryPath2) throws Exception;
}
