/*
 * Declares the upload operations that a token-authenticated adapter must provide, parallel to the
 * session form but with an IGetToken in place of the session UUID. It has no separate multipart
 * variants of upload or of the cover methods; instead upload, uploadCoverById and
 * uploadCoverByPath also take a ServiceConfig. Each of the five methods returns a Dentry and
 * declares throws Exception.
 */
package com.nd.smartcan.content.obj.upload.adapter;

import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.bean.ServiceConfig;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;

import java.io.File;
import java.util.Map;

/**
 * 平台适配层基类(token认证适配层)
 */
public abstract class PlatformAdapterByToken extends PlatformAdapter{

    public PlatformAdapterByToken(String serviceName, String tag) {
        super(serviceName, tag);
    }

    /**
     * 根据现有uploadtoken上传
     */
    public abstract Dentry uploadByUploadToken(final String serviceName,
        final String dentryName, final IGetToken iGetToken, final INotify iNotify, final Map<String, Object> extraParams,
        final File file, final String md5, final String dentryPath, final String s3Host) throws Exception;

    /**
     * Unlike uploadByUploadToken above, this variant also receives an
     * IDataProcessListenerForAdapter; the single-request form takes none.
     */
    public abstract Dentry multipartUploadByUploadToken(final String serviceName, final String fileName,
        final IGetToken iGetToken, final INotify iNotify, IDataProcessListenerForAdapter listener,
        final String dentryPath, final String fileMd5, final Map<String, Object> extraParams,
        final File file, final String dentryName, final String dentryPath2, final String s3Host) throws Exception;
    /**
     * 上传文件
     * @param fileName 上传文件名
     * @param dentryPath 目标路径
     */
    public abstract Dentry upload(final String serviceName, final String fileName,
        final IGetToken iGetToken, final INotify iNotify, IDataProcessListenerForAdapter listener,
        final String dentryPath, final String fileMd5, final Map<String, Object> extraParams,
        final File file, final String dentryName, final String dentryPath2, final ServiceConfig serviceConfig) throws Exception;


    /**
     * fileId is a String and s3Token comes from the caller, as in the session adapter's
     * uploadCoverById, apart from the IGetToken and the added ServiceConfig.
     */
    public abstract Dentry uploadCoverById(final String serviceName, final String fileName,
        final IGetToken iGetToken, final INotify iNotify, IDataProcessListenerForAdapter listener, final String fileId,
        final Map<String, Object> extraParams, final File file, final String fileMd5, final String s3Token,
        final ServiceConfig serviceConfig) throws Exception;

    /**
     * Names the target by dentryPath and dentryName with no s3Token, and like upload it receives
     * the ServiceConfig.
     */
    public abstract Dentry uploadCoverByPath(final String serviceName, final String fileName,
        final IGetToken iGetToken, final INotify iNotify, IDataProcessListenerForAdapter listener, final String dentryPath, final String fileMd5,
        final Map<String, Object> extraParams, final File file, final String dentryName, final String dentryPath2,
        final ServiceConfig serviceConfig) throws Exception;
}
