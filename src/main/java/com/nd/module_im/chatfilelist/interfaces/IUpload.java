package com.nd.module_im.chatfilelist.interfaces;

import com.nd.module_im.chatfilelist.bean.UploadDentry;

/**
 * 文件上传接口
 */
public interface IUpload {
    /**
     * 上传记录的DB操作
     */
    IUploadDbOperator getDbOperator();

    /**
     * 上传文件：未上传成功的同一文件重发，否则新发一条文件消息
     *
     * @param conversationId 会话id
     * @param localPath      文件路径
     * @param md5            文件md5，可为空
     * @param contactType    联系人类型
     * @param contactId      联系人id
     * @return 上传记录
     * @throws Exception
     */
    UploadDentry upload(String conversationId, String localPath, String md5, int contactType,
                        long contactId) throws Exception;
}
