package com.nd.smartcan.content.obj.upload;

import com.nd.smartcan.content.base.bean.Dentry;

/**
 * 按S3协议的一次上传（整体或分块）
 */
public interface IS3Upload {
    /**
     * 上传，先尝试秒传
     *
     * @return 上传得到的目录项
     */
    Dentry startUpload() throws Exception;

    /**
     * 秒传
     *
     * @param url 获取上传参数接口的返回（或初始化上传的结果），JSON
     * @return 秒传成功时的目录项，否则为null
     */
    Dentry tryQuickUpload(String url);
}
