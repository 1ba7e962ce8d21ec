package com.nd.module_im.chatfilelist.interfaces;

import com.nd.module_im.chatfilelist.bean.UploadDentry;

import java.util.List;

/**
 * 文件上传记录的DB操作接口
 */
public interface IUploadDbOperator {
    /**
     * 联系人的所有上传记录（不为null）
     */
    List<UploadDentry> dbGetUploadDentry(int contactType, long contactId) throws Exception;

    /**
     * 联系人的某个文件的上传记录，没有时返回null
     */
    UploadDentry dbGetUploadDentry(int contactType, long contactId, String localPath) throws Exception;

    /**
     * 文件消息的上传记录，没有时返回null
     */
    UploadDentry dbGetUploadDentryByMsgId(String msgId) throws Exception;

    void dbSaveOrUpdate(UploadDentry uploadDentry) throws Exception;

    void dbDelete(UploadDentry uploadDentry) throws Exception;
}
