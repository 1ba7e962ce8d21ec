/*
 * Single-instance enum for the cached level rows in the group database. It can read all rows, read
 * one row by level id, delete all rows, and save or update one or many rows. Each method asks
 * GroupDbUtils for a database utility bound to the given context. Database errors are caught and
 * turned into null, false or a logged no-op instead of being thrown.
 */
package nd.sdp.android.im.sdk.group.level.db;

import android.content.Context;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;

import java.util.List;

import nd.sdp.android.im.reconstruct.GroupDbUtils;
import nd.sdp.android.im.reconstruct.GroupLogUtils;

/**
 * 数据库操作
 *
 */
public enum GroupLevelDbOperator {
    INSTANCE;

    /**
     * Returns null when the context is null or findAll throws DbException.
     */
    public List<GroupLevelInfo> getAllLevelInfo(Context context) {
        if (context == null) {
            return null;
        }
        List<GroupLevelInfo> list = null;
        try {
            list = GroupDbUtils.getInstance().createDbUtil(context).findAll(GroupLevelInfo.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    public GroupLevelInfo getGroupLevelInfo(Context context, int levelId) {

        // A null context, or a level id of zero or below, returns null without querying.
        if (context == null || levelId <= 0) {
            return null;
        }

        Selector selector = Selector.from(GroupLevelInfo.class);
        selector.where(GroupLevelInfo.FIELD_LEVEL_ID, "=", levelId);
        try {
            return GroupDbUtils.getInstance().createDbUtil(context).findFirst(selector);

        } catch (Exception e) {
            GroupLogUtils.e("change Friend note error", e);
            return null;
        }
    }

    public boolean deleteAll(Context context) {
        if (context == null) {
            return false;
        }
        try {
            GroupDbUtils.getInstance().createDbUtil(context).deleteAll(GroupLevelInfo.class);
        } catch (DbException e) {
            GroupLogUtils.e("deleteAll Group level item fail", e);
            return false;
        }
        return true;
    }

    /**
     * Exceptions are logged and swallowed, so the caller cannot tell whether the row was written.
     */
    public void saveOrUpdateLevelInfo(Context context, GroupLevelInfo levelInfo) {
        try {
            GroupDbUtils.getInstance().createDbUtil(context).saveOrUpdate(levelInfo);

        } catch (Exception e) {
            GroupLogUtils.e("create Friend error", e);
        }

    }

    public void saveOrUpdateLevelInfos(Context context, List<GroupLevelInfo> levelInfos) {
        // A null or empty list does nothing. Items are saved one at a time, so a failing item does
        // not stop the rest.
        if (levelInfos != null && levelInfos.size() > 0) {
            for (GroupLevelInfo groupLevelInfo: levelInfos) {
                saveOrUpdateLevelInfo(context, groupLevelInfo);
            }
        }

    }

}
