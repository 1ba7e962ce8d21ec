/*
 * Lazily created singleton that records upload entries in the chat-file database and finds them by
 * contact, by contact plus local file path, or by message id. Like the other operators it holds no
 * state beyond the instance and opens a handle through ChatFileDb.createDbUtil on every call.
 * Entries are written with saveOrUpdate and removed by id.
 */
package com.nd.module_im.chatfilelist.db;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.orm.frame.sqlite.WhereBuilder;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.chatfilelist.bean.UploadDentry;

import java.util.List;

public class UploadDentryDbOperator {

    /**
     * volatile lets the double-checked locking below publish a fully constructed instance to other
     * threads.
     */
    private volatile static UploadDentryDbOperator instance;
    public static UploadDentryDbOperator getInstance() {
        if (instance == null) {
            synchronized (UploadDentryDbOperator.class) {
                if (instance == null) {
                    instance = new UploadDentryDbOperator();
                }
            }
        }
        return instance;
    }

    private UploadDentryDbOperator() {

    }

    /**
     * Returns every upload entry stored for one contact; type and id must both match.
     */
    public List<UploadDentry> getUploadDentry(int contactType, long contactId) throws DbException {
        final WhereBuilder w = WhereBuilder.b("contact_type", "=" ,contactType)
                .and("contact_id", "=", contactId);
        return ChatFileDb.createDbUtil(IMGlobalVariable.getContext())
                .findAll(Selector.from(UploadDentry.class).where(w));
    }

    /**
     * Contact type, contact id and local path must all match; when several rows do, findFirst
     * returns just one of them.
     */
    public UploadDentry getUploadDentry(int contactType, long contactId
            , String local_path) throws DbException {
        final WhereBuilder w = WhereBuilder.b("contact_type", "=" ,contactType)
                .and("contact_id", "=", contactId).and("local_path", "=", local_path);
        return ChatFileDb.createDbUtil(IMGlobalVariable.getContext())
                .findFirst(Selector.from(UploadDentry.class).where(w));
    }

    /**
     * Loads all matches and returns the first, or null when the list is null or empty, so a
     * repeated msg_id still yields a single entry.
     */
    public UploadDentry getUploadDentryByMsgId(String msgId) throws DbException {
        final WhereBuilder w = WhereBuilder.b("msg_id", "=" ,msgId);
        List<UploadDentry> list = ChatFileDb.createDbUtil(IMGlobalVariable.getContext())
                .findAll(Selector.from(UploadDentry.class).where(w));
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }

    /**
     * Inserts a new entry or updates the row with the same id.
     */
    public void updateOrSave(UploadDentry uploadDentry) throws DbException {
        ChatFileDb.createDbUtil(IMGlobalVariable.getContext()).saveOrUpdate(uploadDentry);
    }

    /**
     * Deletes by UploadDentry's id value using the given uploadId.
     */
    public void delete(String uploadId) throws DbException {
        ChatFileDb.createDbUtil(IMGlobalVariable.getContext()).deleteById(UploadDentry.class
                , uploadId);
    }




}
