/*
 * Serves chat file listings for one contact, given as a type plus an id. It pulls entries from the
 * remote store through FileDentryDaoManager and mirrors them into the local FileDentryDbOperator
 * database. Network reads write their results locally, so the local list and local search only
 * reflect what earlier network fetches saved. One shared instance is created lazily; it keeps no
 * state of its own, so each call depends only on its arguments and the two backing stores.
 */
package com.nd.module_im.chatfilelist.interfaces.impl;

import android.text.TextUtils;

import com.nd.module_im.chatfilelist.bean.FileDentry;
import com.nd.module_im.chatfilelist.bean.Session;
import com.nd.module_im.chatfilelist.dao.FileDentryDaoManager;
import com.nd.module_im.chatfilelist.db.FileDentryDbOperator;
import com.nd.module_im.chatfilelist.interfaces.IFileList;
import com.nd.smartcan.content.model.Dentry;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 文件列表实现类
 */
public class FileList implements IFileList {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile FileList instance;

    /**
     * 获取FileList实例
     * 
     * @return FileList实例
     */
    public static FileList getInstance() {
        // The outer check skips the lock once the instance exists; the inner check, made under the
        // lock, stops two threads that both saw null from each creating an instance.
        if (null == instance) {
            synchronized (FileList.class) {
                if (null == instance) {
                    instance = new FileList();
                }
            }
        }
        return instance;
    }

    private FileList() {

    }

    /**
     * Shared remote listing call used both by the paged fetch for non-4 contact types and by the
     * full fetch.
     */
    private List<FileDentry> getFileDentryListNetBase(String dentryId, int size, String orderBuilder,
            int contactType, long contactId) throws Exception {
        return FileDentryDaoManager.getFileDentries(contactType, contactId, dentryId, size, orderBuilder);
    }

    @Override
    public List<FileDentry> getFileDentryListNet(String dentryId, int size, String orderBuilder, int contactType,
            long contactId) throws Exception {
        List<FileDentry> fileDentries = null;
        // 联系人类型4走psp文件接口
        if (contactType == 4) {
            fileDentries = FileDentryDaoManager.getPspFileDentries(contactId, dentryId, size, orderBuilder);
        } else {
            fileDentries = getFileDentryListNetBase(dentryId, size, orderBuilder, contactType, contactId);
        }
        // A null result from the remote layer is passed through without touching the local
        // database.
        if (fileDentries == null) {
            return null;
        }
        // With no dentryId the local table is cleared and refilled with this result; with one, the
        // entries are merged through saveOrUpdate and existing rows stay.
        if (TextUtils.isEmpty(dentryId)) {
            FileDentryDbOperator.getInstance().clearAndSave(fileDentries);
        } else {
            FileDentryDbOperator.getInstance().saveOrUpdate(fileDentries);
        }
        return fileDentries;
    }

    @Override
    public List<FileDentry> getFileDentryAllListNet(int contactType, long contactId) throws Exception {
        // ALL_SIZE (-1), with no dentryId or order, asks the remote layer for the whole list, and
        // the result then replaces the local cache.
        List<FileDentry> fileDentries = getFileDentryListNetBase(null, ALL_SIZE, null, contactType, contactId);
        if (fileDentries == null) {
            return null;
        }
        FileDentryDbOperator.getInstance().clearAndSave(fileDentries);
        return fileDentries;
    }

    @Override
    public List<FileDentry> getFileDentryAllListLocal(int contactType, long contactId) throws Exception {
        return FileDentryDbOperator.getInstance().getList(contactType, contactId);
    }

    @Override
    public FileDentry getFileDentryNet(UUID id, String remotePath, int contactType, long contactId)
            throws Exception {
        Dentry dentry = FileDentryDaoManager.getFileDentry(id, remotePath, contactType, contactId);
        if (dentry == null) {
            return null;
        }
        FileDentry fileDentry = new FileDentry();
        // Copies the remote fields, then tags the entry with the contact it was fetched for before
        // it is stored.
        fileDentry.setFromDentry(dentry);
        fileDentry.setContactType(contactType);
        fileDentry.setContactId(contactId);
        FileDentryDbOperator.getInstance().saveOrUpdate(fileDentry);
        return fileDentry;
    }

    @Override
    public boolean deleteFileDentry(FileDentry fileDentry, int contactType, long contactId) throws Exception {
        // The remote delete runs first, so if it throws the local row is kept; the result is true
        // whenever neither call throws.
        FileDentryDaoManager.delete(fileDentry, contactType, contactId);
        FileDentryDbOperator.getInstance().remove(fileDentry.getDentryId());
        return true;
    }

    @Override
    public Session getSession(int contactType, long contactId, boolean storeType) throws Exception {
        return FileDentryDaoManager.getSession(contactType, contactId, storeType);
    }

    @Override
    public List<FileDentry> search(String like, String fileType, int size, String orderBuilder, int contactType,
                                   long contactId) throws Exception {
        // The DAO takes orderBuilder before size, the reverse of this method's parameter order.
        return FileDentryDaoManager.searchDentry(like, fileType, orderBuilder, size, contactType, contactId);
    }

    @Override
    public List<FileDentry> searchAllLocal(String keyword, int contactType, long contactId) throws Exception {
        List<FileDentry> listLocal = getFileDentryAllListLocal(contactType, contactId);
        // An empty local cache gives a new empty list rather than null.
        if (listLocal == null || listLocal.isEmpty()) {
            return new ArrayList<>();
        }

        // Case-insensitive substring match on the name, so the keyword "Rep" matches "report.PDF";
        // no network call is made.
        keyword = keyword.toLowerCase();
        List<FileDentry> list = new ArrayList<>();
        for (FileDentry dentry : listLocal) {
            if (dentry.getName().toLowerCase().contains(keyword)) {
                list.add(dentry);
            }
        }
        return list;
    }
}
