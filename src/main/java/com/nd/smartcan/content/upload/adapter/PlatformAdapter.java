package com.nd.smartcan.content.upload.adapter;

import android.content.Context;

import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;

import java.io.File;
import java.util.Map;
import java.util.UUID;

/**
 * 存储平台的上传适配器，由PlatformAdapterBuilder按服务配置的平台创建
 */
public abstract class PlatformAdapter {

    /**
     * 整个文件一次上传
     *
     * @param url       上传地址
     * @param extParams 请求参数
     * @return 上传得到的目录项
     */
    public abstract Dentry upload(UUID sessionId, Dentry dentry, String url, Map<String, Object> extParams,
                                  File file) throws Exception;

    /**
     * 分块上传，可断点续传
     *
     * @param listener  上报进度，查询停止、暂停
     * @param object    附加参数（ExtraUploadParam）
     * @param extParams 请求参数
     * @return 上传得到的目录项，停止或暂停时为null
     */
    public abstract Dentry multipartUpload(Context context, IDataProcessListenerForAdapter listener, UUID sessionId,
                                           Dentry dentry, String url, Object object, Map<String, Object> extParams,
                                           File file) throws Exception;
}
