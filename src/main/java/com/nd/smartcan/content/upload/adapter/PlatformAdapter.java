package com.nd.smartcan.content.upload.adapter;

import android.content.Context;

import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;

import java.io.File;
import java.util.Map;
import java.util.UUID;

/**
 * 上传平台的适配：小文件整体上传，大文件分块上传
 */
public abstract class PlatformAdapter {

    /**
     * 整体上传
     *
     * @param url       获取上传参数的地址
     * @param extParams 附加参数（如 name）
     * @return 上传得到的目录项
     */
    public abstract Dentry upload(UUID sessionId, Dentry dentry, String url, Map<String, Object> extParams, File file)
            throws Exception;

    /**
     * 分块上传，断点续传
     *
     * @param object    附加参数，ExtraUploadParam时其分块大小生效
     * @param extParams 附加参数（如 name）
     * @return 上传得到的目录项
     */
    public abstract Dentry multipartUpload(Context context, IDataProcessListenerForAdapter listener, UUID sessionId,
                                           Dentry dentry, String url, Object object, Map<String, Object> extParams,
                                           File file) throws Exception;
}
