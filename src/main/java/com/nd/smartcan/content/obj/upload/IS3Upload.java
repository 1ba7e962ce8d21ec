package com.nd.smartcan.content.obj.upload;

import com.nd.smartcan.content.base.bean.Dentry;

/**
 * S3协议的一次上传（单次上传或分块上传）
 */
public interface IS3Upload {

    /**
     * 开始上传，阻塞到上传结束
     *
     * @return 服务端返回的目录项
     */
    Dentry startUpload() throws Exception;

    /**
     * 根据获取上传参数接口的返回尝试秒传
     *
     * @return 秒传成功时的目录项，否则为null
     */
    Dentry tryQuickUpload(String result);
}
