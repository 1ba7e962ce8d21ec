/*
 * DAO for `SelectedHistoryRecord` rows keyed by `Long`. Rows are grouped by the `selected_type`
 * column and ordered by `update_time`. The sorted query returns newest first. `checkDbStorage`
 * relies on that order to cut each type down to a size limit through the batched `deleteMany`.
 */
package com.nd.sdp.nduc.selector.db.dao;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nd.sdp.nduc.selector.db.entity.SelectedHistoryRecord;

import java.sql.SQLException;
import java.util.List;

public class HistoryDao extends BaseDao<SelectedHistoryRecord, Long> {
    /**
     * Takes a raw DAO, so the element types are not checked here.
     */
    public HistoryDao(RuntimeExceptionDao dao) {
        super(dao);
    }

    public List<SelectedHistoryRecord> getHistoryListByType(int type) throws SQLException {
        // Unordered; the row order is whatever the database returns.
        return mDao.queryBuilder().where().eq("selected_type", type).query();
    }

    public List<SelectedHistoryRecord> getSortHistoryListByType(int type) throws SQLException {
        // `false` means descending, so the newest `update_time` comes first.
        return mDao.queryBuilder().orderBy("update_time", false).where().eq("selected_type", type).query();
    }

    public List<SelectedHistoryRecord> getAllHistoryList() {
        return mDao.queryForAll();
    }

    public void updateHistory(SelectedHistoryRecord record) throws SQLException {
        createOrUpdate(record);
    }

    public void updateHistory(List<SelectedHistoryRecord> list) throws SQLException {
        createOrUpdate(list);
    }

    private void deleteList(List<SelectedHistoryRecord> list) throws SQLException {
        deleteMany(list);
    }

    /**
     * Keeps at most maxSize rows of a type. For example, 23 rows with maxSize 20 deletes the 3
     * oldest rows by update_time. Nothing is deleted at 20 or fewer.
     */
    public void checkDbStorage(int type, int maxSize) throws SQLException {
        // Newest first, so the tail of this list holds the oldest rows.
        List<SelectedHistoryRecord> tempList = getSortHistoryListByType(type);
        int deleteCount = tempList.size() - maxSize;
        if (deleteCount <= 0) {
            return;
        }
        // A view over indices from `maxSize` up to the end. A `maxSize` of 0 would select every
        // row of the type.
        List<SelectedHistoryRecord> deleteList = tempList.subList(maxSize, tempList.size());
        deleteList(deleteList);
    }
}
