/*
 * Saves and reloads recent user, node and org selections, using type codes 1, 2 and 3. Each save
 * builds records holding the item's id, type, current time and `toString()` text. It writes them
 * with `createOrUpdate`, then trims that type to its 20 newest rows. Reads take a type's rows
 * newest first and turn the stored text back into beans through `NdUc`'s converter. Entries that
 * fail to parse are dropped.
 */
package com.nd.sdp.nduc.selector.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nd.sdp.nduc.selector.db.DbManager;
import com.nd.sdp.nduc.selector.db.entity.SelectedHistoryRecord;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;
import com.nd.uc.account.interfaces.IConverter;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class HistoryDaoImpl {
    private static final String TAG = HistoryDaoImpl.class.getSimpleName();

    private HistoryDao historyDao;

    public HistoryDaoImpl(Context context) {
        RuntimeExceptionDao<SelectedHistoryRecord, Long> dao = null;
        try {
            // `createDao` creates the table if needed and returns the DAO cached for this class.
            // On `SQLException`, `dao` stays null.
            dao = DbManager.getInstance(context).createDao(SelectedHistoryRecord.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        historyDao = new HistoryDao(dao);
    }

    /**
     * 根据数据类型获得数据列表
     *
     * @param dataType 数据类型（1 用户，2 节点，3 组织）
     * @param <T>      数据类型对应的实体类
     * @return 实体类列表，未知类型返回 null
     */
    public <T> List<T> getHistoryDataListByType(int dataType) throws SQLException {
        // The converter is fetched even when `dataType` is not 1 to 3.
        IConverter converter = NdUc.getIOtherManager().getConverter();
        if (dataType == 1) {
            return (List<T>) getUserList(converter);
        } else if (dataType == 2) {
            return (List<T>) getNodeList(converter);
        } else if (dataType == 3) {
            return (List<T>) getOrgList(converter);
        }
        return null;
    }


    public List<Long> getHistoryDataIdsByType(int dataType) throws SQLException {
        // Ids come back newest first, the same order as `getHistoryDataListByType`.
        List<SelectedHistoryRecord> list = historyDao.getSortHistoryListByType(dataType);
        List<Long> selectedIdList = new ArrayList<>();
        for (SelectedHistoryRecord item : list) {
            selectedIdList.add(item.getSelectedId());
        }
        return selectedIdList;
    }


    private List<User> getUserList(final IConverter converter) throws SQLException {
        return getListAndConvert(1, new Func1<String, User>() {
            @Override
            public User call(String jsonObject) {
                try {
                    return converter.jsonToUser(jsonObject);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Null marks text that could not be parsed; `getListAndConvert` skips it, so
                    // the list can be shorter than the stored rows.
                    return null;
                }
            }
        });
    }

    private List<Node> getNodeList(final IConverter converter) throws SQLException {
        return getListAndConvert(2, new Func1<String, Node>() {
            @Override
            public Node call(String jsonObject) {
                try {
                    return converter.jsonToNode(jsonObject);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Same handling as for users: unparsable nodes are dropped.
                    return null;
                }
            }
        });
    }


    private List<Org> getOrgList(final IConverter converter) throws SQLException {
        return getListAndConvert(3, new Func1<String, Org>() {
            @Override
            public Org call(String jsonObject) {
                try {
                    return converter.jsonToOrg(jsonObject);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Same handling for orgs.
                    return null;
                }
            }
        });
    }

    private <T> List<T> getListAndConvert(int type,
                                          Func1<String, T> convert) throws SQLException {
        // The result keeps this newest-first order.
        List<SelectedHistoryRecord> list = historyDao.getSortHistoryListByType(type);
        List<T> dataList = new ArrayList<>();
        for (SelectedHistoryRecord item : list) {
            T data = convert.call(item.getSelectedData());
            if (null != data) {
                dataList.add(data);
            }
        }
        return dataList;
    }


    public void saveSelectedUserList(List<User> selectedUserList) throws SQLException {
        List<SelectedHistoryRecord> list = new ArrayList<>();
        for (User item : selectedUserList) {
            // The stored text is `item.toString()`, which the read path passes to
            // `converter.jsonToUser`.
            SelectedHistoryRecord record = generateSelectedHistory(item.getUid(), 1, item.toString());
            list.add(record);
        }
        // All records are written as one batch before the trim.
        updateAndCheck(list, 1);
    }

    public void saveSelectedUser(User user) throws SQLException {
        SelectedHistoryRecord record = generateSelectedHistory(user.getUid(), 1, user.toString());
        updateAndCheck(record, 1);
    }


    public void saveSelectedNodeList(List<Node> selectedNodeList) throws SQLException {
        List<SelectedHistoryRecord> list = new ArrayList<>();
        for (Node item : selectedNodeList) {
            SelectedHistoryRecord record = generateSelectedHistory(item.getNodeId(), 2, item.toString());
            list.add(record);
        }
        updateAndCheck(list, 2);
    }

    public void saveSelectedNode(Node node) throws SQLException {
        SelectedHistoryRecord record = generateSelectedHistory(node.getNodeId(), 2, node.toString());
        updateAndCheck(record, 2);
    }


    public void saveSelectedOrgList(List<Org> selectedOrgList) throws SQLException {
        List<SelectedHistoryRecord> list = new ArrayList<>();
        for (Org item : selectedOrgList) {
            SelectedHistoryRecord record = generateSelectedHistory(item.getOrgId(), 3, item.toString());
            list.add(record);
        }
        updateAndCheck(list, 3);
    }

    public void saveSelectedOrg(Org org) throws SQLException {
        SelectedHistoryRecord record = generateSelectedHistory(org.getOrgId(), 3, org.toString());
        updateAndCheck(record, 3);
    }

    /**
     * `currentTimeMillis` sets `update_time`, which drives both the newest-first reads and the
     * trim. Records built in one loop can share a millisecond.
     */
    private SelectedHistoryRecord generateSelectedHistory(long id, int type, String selectData) {
        SelectedHistoryRecord record = new SelectedHistoryRecord();
        record.setSelectedId(id);
        record.setSelectType(type);
        record.setUpdateTime(System.currentTimeMillis());
        record.setSelectedData(selectData);
        return record;
    }

    private void updateAndCheck(SelectedHistoryRecord record, int type) throws SQLException {
        historyDao.updateHistory(record);
        // Cap of 20 per type. For example, when a 21st user is written, the oldest user row is
        // deleted.
        historyDao.checkDbStorage(type, 20);
    }

    private void updateAndCheck(List<SelectedHistoryRecord> list, int type) throws SQLException {
        historyDao.updateHistory(list);
        // The trim runs after the whole batch. For example, saving 25 at once keeps 20, but rows
        // with equal timestamps are not ordered by `update_time` alone.
        historyDao.checkDbStorage(type, 20);
    }

    public void deleteAll() throws SQLException {
        // Removes rows of every type, not just one.
        historyDao.deleteAll();
    }
}
