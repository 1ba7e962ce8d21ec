/*
 * Stores concern records in the per-user friend database, keyed by uri, taking the handle from
 * FriendDbUtils for each operation. Read methods log database errors and return an empty list or
 * null, and write methods log failures without signalling them. clearAndSave replaces the whole
 * table with a new list while keeping each record's local shake and ring settings. saveOnNotExist
 * inserts only when the uri is absent, while replace always overwrites.
 */
package com.nd.im.friend.sdk.concern;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.im.friend.sdk.baseSupplier.db.FriendDbUtils;
import com.nd.im.friend.sdk.concern.model.Concern;
import com.nd.im.friend.sdk.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ConcernDbOperator {

    public static final String TABLE_CONCERN = "concern";

    public static final String COLUMN_URI = "uri";
    public static final String COLUMN_SHAKE = "shake";
    public static final String COLUMN_CONVERSATIONID = "conversationId";
    public static final String COLUMN_RING_PATH = "ring_path";

    private Context mContext;

    public ConcernDbOperator(Context context) {
        // Keeps the application context instead of the one passed in, so a short-lived context is
        // not retained.
        mContext = context.getApplicationContext();
    }

    public List<Concern> getAll() {
        try {
            return FriendDbUtils.getInstance().createDbUtil(mContext).findAll(Concern.class);
        } catch (DbException e) {
            LogUtils.e("change Friend note error", e);
            return new ArrayList<>();
        }
    }

    public Concern get(String uri) {
        // A null or empty uri returns null without touching the database.
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        Selector.from(Concern.class).where(COLUMN_URI, "=", uri);
        try {
            // Primary-key lookup on uri. Any exception is logged and returned as null, so "not
            // found" and "lookup failed" look the same to callers.
            return FriendDbUtils.getInstance().createDbUtil(mContext).findById(Concern.class, uri);
        } catch (Exception e) {
            LogUtils.e("get concern error", e);
            return null;
        }
    }

    public void save(List<Concern> data) {
        // Null or empty input does nothing. Rows with a matching uri are updated and the rest are
        // inserted.
        if (data == null || data.isEmpty()) {
            return;
        }
        try {
            FriendDbUtils.getInstance().createDbUtil(mContext).saveOrUpdateAll(data);
        } catch (DbException e) {
            LogUtils.e("save concern fail", e);
        }
    }

    public void clearAndSave(List<Concern> data) {
        if (data == null || data.isEmpty()) {
            return;
        }

        // Copies the stored shake and ringPath onto each incoming item so the wipe below does not
        // lose them; items with no stored row keep the values they arrived with. This costs one
        // lookup per item.
        for (Concern item : data) {
            Concern exist = this.get(item.uri);
            if (exist != null) {
                item.shake = exist.shake;
                item.ringPath = exist.ringPath;
            }
        }

        try {
            // Deletes every concern row, then inserts the list. Because an empty list returns
            // early above, this never leaves the table empty.
            FriendDbUtils.getInstance().createDbUtil(mContext).deleteAndInsert(Concern.class, data);
        } catch (DbException e) {
            LogUtils.e("save concern fail", e);
        }
    }

    public void saveOnNotExist(Concern data) {
        if (data == null) {
            return;
        }
        try {
            // An existing row wins: if the uri is already stored, the incoming data is dropped and
            // no local field is overwritten.
            Concern dbItem = this.get(data.uri);
            if (dbItem != null) {
                return;
            }
            FriendDbUtils.getInstance().createDbUtil(mContext).saveOrUpdate(data);
        } catch (DbException e) {
            LogUtils.e("save concern fail", e);
        }
    }

    /**
     * 更新数据库，如果存在会覆盖
     */
    public void replace(Concern concern) {
        if (concern == null) {
            return;
        }
        try {
            FriendDbUtils.getInstance().createDbUtil(mContext).saveOrUpdate(concern);
        } catch (DbException e) {
            LogUtils.e("save concern fail", e);
        }
    }

    public void delete(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        try {
            FriendDbUtils.getInstance().createDbUtil(mContext).deleteById(Concern.class, uri);
        } catch (DbException e) {
            LogUtils.e("deleteAll concern item fail", e);
        }
    }


    /**
     * Pages in uri order; for example, offset 100 with size 50 returns the 101st to 150th rows.
     * Unlike getAll, it returns null on error.
     */
    public List<Concern> get(int offset, int size) {
        Selector select = Selector.from(Concern.class);
        select.orderBy(COLUMN_URI);
        select.offset(offset);
        select.limit(size);
        try {
            return FriendDbUtils.getInstance().createDbUtil(mContext).findAll(select);
        } catch (DbException e) {
            LogUtils.e("get concern error", e);
            return null;
        }
    }

    public void deleteAll() {
        try {
            FriendDbUtils.getInstance().createDbUtil(mContext).deleteAll(Concern.class);
        } catch (DbException e) {
            LogUtils.e("deleteAll concern item fail", e);
        }
    }
}
