/*
 * Package-private singleton that maps IUploadDbOperator onto UploadDentryDbOperator, so Upload and
 * its subclasses read and write upload records through the interface. Most methods forward
 * directly; the list query and the save add small null handling of their own.
 */
package com.nd.module_im.chatfilelist.interfaces.impl;

import com.nd.module_im.chatfilelist.bean.UploadDentry;
import com.nd.module_im.chatfilelist.db.UploadDentryDbOperator;
import com.nd.module_im.chatfilelist.interfaces.IUploadDbOperator;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件上传DB操作实现类
 * 
 */
class UploadDbOperator implements IUploadDbOperator {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object across
     * threads.
     */
    private static volatile UploadDbOperator instance;

    /**
     * 获取UploadDbOperator实例
     * 
     * @return UploadDbOperator实例
     */
    public static UploadDbOperator getInstance() {
        if (null == instance) {
            synchronized (UploadDbOperator.class) {
                if (null == instance) {
                    instance = new UploadDbOperator();
                }
            }
        }
        return instance;
    }

    private UploadDbOperator() {

    }

    @Override
    public List<UploadDentry> dbGetUploadDentry(int contactType, long contactId) throws Exception {
        List<UploadDentry> list = UploadDentryDbOperator.getInstance().getUploadDentry(contactType, contactId);
        // A null list from the database becomes an empty list, so callers can iterate without a
        // null check.
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    @Override
    public UploadDentry dbGetUploadDentry(int contactType, long contactId, String localPath) throws Exception {
        return UploadDentryDbOperator.getInstance().getUploadDentry(contactType, contactId, localPath);
    }

    @Override
    public UploadDentry dbGetUploadDentryByMsgId(String msgId) throws Exception {
        return UploadDentryDbOperator.getInstance().getUploadDentryByMsgId(msgId);
    }

    @Override
    public void dbSaveOrUpdate(UploadDentry uploadDentry) throws Exception {
        // A null record is ignored without error.
        if (uploadDentry != null) {
            UploadDentryDbOperator.getInstance().updateOrSave(uploadDentry);
        }
    }

    @Override
    public void dbDelete(UploadDentry uploadDentry) throws Exception {
        // Deletes by upload id, so the record must carry the id it was saved under.
        UploadDentryDbOperator.getInstance().delete(uploadDentry.getUploadId());
    }
}
