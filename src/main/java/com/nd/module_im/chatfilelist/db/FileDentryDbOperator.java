/*
 * Lazily created singleton that caches FileDentry rows in the chat-file database and reads them
 * back by parent folder or by contact. The instance holds no state: each method opens a DbUtils
 * handle through ChatFileDb.createDbUtil and runs a single query or write. Rows are filtered on
 * the parent_id, contact_type, contact_id and dentry_id columns.
 */
package com.nd.module_im.chatfilelist.db;

import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.orm.frame.sqlite.WhereBuilder;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.chatfilelist.bean.FileDentry;

import java.util.List;

public class FileDentryDbOperator {

    /**
     * volatile is needed for double-checked locking; without it another thread could see the
     * reference before construction has completed.
     */
    private volatile static FileDentryDbOperator instance;
    public static FileDentryDbOperator getInstance() {
        // The outer check skips locking after the first call; the inner check stops two threads
        // that both saw null from creating two instances.
        if (instance == null) {
            synchronized (FileDentryDbOperator.class) {
                if (instance == null) {
                    instance = new FileDentryDbOperator();
                }
            }
        }
        return instance;
    }

    private FileDentryDbOperator() {

    }

    /**
     * Lists the entries of one folder, matched on parent_id.
     */
    public List<FileDentry> getList(String parentId) throws DbException {
        final WhereBuilder w = WhereBuilder.b("parent_id"
                ,"=" ,parentId);
        return ChatFileDb.createDbUtil(IMGlobalVariable.getContext())
                .findAll(Selector.from(FileDentry.class).where(w));
    }

    /**
     * Lists all cached entries stored for one contact; type and id must both match.
     */
    public List<FileDentry> getList(int contactType, long contactId) throws DbException {
        final WhereBuilder w = WhereBuilder.b("contact_type", "=" ,contactType)
                .and("contact_id", "=", contactId);
        return ChatFileDb.createDbUtil(IMGlobalVariable.getContext())
                .findAll(Selector.from(FileDentry.class).where(w));
    }

    public void saveOrUpdate(FileDentry fileDentry) throws DbException {
        ChatFileDb.createDbUtil(IMGlobalVariable.getContext()).saveOrUpdate(fileDentry);
    }

    /**
     * Calls saveOrUpdateAll, so rows that already exist are updated and new rows are inserted.
     */
    public void saveOrUpdate(List<FileDentry> fileDentries) throws DbException {
        ChatFileDb.createDbUtil(IMGlobalVariable.getContext()).saveOrUpdateAll(fileDentries);
    }

    /**
     * Uses deleteAndInsert for FileDentry instead of the upsert in saveOrUpdate.
     */
    public void clearAndSave(final List<FileDentry> fileDentries) throws DbException {
        ChatFileDb.createDbUtil(IMGlobalVariable.getContext()).deleteAndInsert(FileDentry.class, fileDentries);
    }

    /**
     * Deletes every row whose dentry_id column matches, not a row looked up by primary key.
     */
    public void remove(String dentryId) throws DbException {
        DbUtils dbUtils = ChatFileDb.createDbUtil(IMGlobalVariable.getContext());
        dbUtils.delete(FileDentry.class
                , WhereBuilder.b("dentry_id", "=", dentryId));

    }
}
