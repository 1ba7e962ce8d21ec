/*
 * Stores friend groups in the friend_group table, with each method taking a database handle from
 * FriendDbUtils for the stored Context. Rows are keyed by tag_id. DbException is caught and
 * logged, so readers return null or 0 and void writers return silently. Only clearAndSave and the
 * single-item save report success as a boolean. update alone checks its argument first, throwing
 * IllegalArgumentException before touching the database.
 */
package com.nd.im.friend.sdk.friendGroup;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.WhereBuilder;
import com.nd.im.friend.sdk.baseSupplier.db.FriendDbUtils;
import com.nd.im.friend.sdk.friendGroup.model.FriendGroup;
import com.nd.im.friend.sdk.util.LogUtils;

import java.util.List;

/**
 * 好友分组数据库操作类
 */
public class FriendGroupDbOperator {
    public static final String TABLE_FRIEND_GROUP = "friend_group";

    public static final String COLUMN_TAG_ID = "tag_id";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_FRIEND_SUM = "_friend_sum";
    public static final String COLUMN_FULL_SEQUENCER = "_full_sequencer";
    public static final String COLUMN_SIMPLE_SEQUENCER = "_simple_sequencer";

    private Context mContext;

    public FriendGroupDbOperator(Context context) {
        mContext = context;
    }

    /**
     * DB 批量保存FriendGroup
     *
     * @param friendGroups
     */
    public void save(List<FriendGroup> friendGroups) {
        try {
            // Errors are only logged, so the caller cannot tell whether the batch was written.
            FriendDbUtils.getInstance().createDbUtil(mContext).saveOrUpdateAll(friendGroups);
        } catch (DbException e) {
            LogUtils.e("get FriendTag error", e);
        }
    }

    /**
     * DB 获取FriendGroup by groupId
     *
     * @param groupId groupId
     * @return FriendGroup
     */
    public FriendGroup get(long groupId) {
        FriendGroup friendGroup = null;
        try {
            // Looks up by the tag_id primary key and yields null both when no row matches and when
            // the query fails.
            friendGroup = FriendDbUtils.getInstance().createDbUtil(mContext).findById(FriendGroup.class, groupId);
        } catch (DbException e) {
            LogUtils.e("get FriendTag error", e);
        }
        return friendGroup;
    }

    public List<FriendGroup> getList() {
        List<FriendGroup> list = null;
        try {
            // When the query throws, the result stays null, so callers must check for null.
            list = FriendDbUtils.getInstance().createDbUtil(mContext).findAll(FriendGroup.class);
        } catch (DbException e) {
            LogUtils.e("get FriendTag error", e);
        }
        return list;
    }

    /**
     * DB 获取FriendGroup total count
     *
     * @return count
     */
    public long getCount() {
        long rev = 0;
        try {
            // A null condition counts every row, and a failure yields 0, the same as an empty
            // table.
            rev = FriendDbUtils.getInstance().createDbUtil(mContext).count(FriendGroup.class, null);
        } catch (DbException e) {
            LogUtils.e("get FriendTag error", e);
        }
        return rev;
    }

    /**
     * DB 批量删除FriendGroup
     */
    public void deleteAll() {
        try {
            FriendDbUtils.getInstance().createDbUtil(mContext).deleteAll(FriendGroup.class);
        } catch (DbException e) {
            LogUtils.e("update FriendTag error", e);
        }
    }

    /**
     * DB 删除FriendGroup
     *
     * @param id
     */
    public void delete(long id) {
        try {
            // Removes rows whose tag_id equals id, and an id with no row removes nothing.
            FriendDbUtils.getInstance().createDbUtil(mContext)
                    .delete(FriendGroup.class, WhereBuilder.b(COLUMN_TAG_ID, "=", id));
        } catch (DbException e) {
            LogUtils.e("update FriendTag error", e);
        }
    }

    /**
     * DB 清空数据表，并插入FriendGroup
     *
     * @param friendGroups
     */
    public boolean clearAndSave(List<FriendGroup> friendGroups) {
        try {
            // Replaces the table contents with the given list, and false tells the caller the
            // replacement failed.
            FriendDbUtils.getInstance().createDbUtil(mContext).deleteAndInsert(FriendGroup.class, friendGroups);
        } catch (DbException e) {
            LogUtils.e("clear and Save FriendGroup error", e);
            return false;
        }
        return true;
    }

    /**
     * DB 更新FriendGroup
     *
     * @param friendGroup
     */
    public void update(FriendGroup friendGroup) {
        // Validation runs before the database call, so a bad argument surfaces as an exception
        // rather than a logged DbException.
        checkInstance(friendGroup);
        try {
            FriendDbUtils.getInstance().createDbUtil(mContext).update(friendGroup);
        } catch (DbException e) {
            LogUtils.e("update FriendTag error", e);
        }
    }

    /**
     * Rejects null, a negative id and a null or empty title, while an id of 0 passes. For example,
     * id -1 throws "friendGroup.FriendGroupId must set".
     */
    private void checkInstance(FriendGroup friendGroup) {
        if (null == friendGroup)
            throw new IllegalArgumentException("friendGroup should not be null");
        if (friendGroup.getFriendGroupId() < 0)
            throw new IllegalArgumentException("friendGroup.FriendGroupId must set");
        if (TextUtils.isEmpty(friendGroup.getFriendGroupName()))
            throw new IllegalArgumentException("friendGroup.title must set");
    }

    /**
     * 保存一个好友分组到DB
     *
     * @param friendGroup 待保存的好友分组
     * @return 是否保存成功
     */
    public boolean save(FriendGroup friendGroup) {
        try {
            // Single-row counterpart to save(List) that returns true only when saveOrUpdate
            // finishes without DbException.
            FriendDbUtils.getInstance().createDbUtil(mContext).saveOrUpdate(friendGroup);
            return true;
        } catch (DbException e) {
            LogUtils.e("save FriendTag error", e);
            return false;
        }
    }
}
