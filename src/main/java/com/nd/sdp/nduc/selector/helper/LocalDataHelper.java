/*
 * Connects the selector to the local selection-history store kept by HistoryDaoImpl. Reads are
 * wrapped in Observables that run the query only when subscribed. Saves start a new background
 * thread per call. Every operation builds a fresh DAO from the application context, and SQL
 * failures on save are only printed, so callers get no result or error back from a save.
 */
package com.nd.sdp.nduc.selector.helper;

import com.nd.sdp.nduc.selector.db.dao.HistoryDaoImpl;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

public class LocalDataHelper {
    /**
     * 获取本地数据
     * @param type
     * @return
     */
    public static <T> Observable<List<T>> getNodeHistoryDataObservable(final int type) {
        // fromCallable defers the query until subscription. A thrown SQLException reaches the
        // subscriber's onError, and the thread depends on the scheduler the caller chooses.
        return Observable.fromCallable(new Callable<List<T>>() {
            @Override
            public List<T> call() throws SQLException {
                // The element type T is not checked here, so the caller's type argument must match
                // what is stored for the given type.
                return new HistoryDaoImpl(AppContextUtils.getContext()).getHistoryDataListByType(type);
            }
        });
    }

    public static Observable<List<Long>> getHistoryDataIdsObservable(final int type) {
        return Observable.fromCallable(new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                return new HistoryDaoImpl(AppContextUtils.getContext()).getHistoryDataIdsByType(type);
            }
        });
    }

    /**
     * 保存本地用户员工数据
     * @param userList
     */
    public static void saveSelectedUserData(final List<User> userList) {
        // Null or empty lists return at once without starting a thread.
        if (CollectionUtils.isEmpty(userList)) {
            return;
        }

        // Each call starts its own thread, so saves from quick successive calls may finish in any
        // order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    new HistoryDaoImpl(AppContextUtils.getContext()).saveSelectedUserList(userList);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 保存本地用户员工数据
     */
    public static void saveSelectedUserData(final User user) {
        // The single-item overloads skip the empty check and pass the object straight to the DAO
        // on a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    new HistoryDaoImpl(AppContextUtils.getContext()).saveSelectedUser(user);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 保存本地 Node 数据
     */
    public static void saveSelectedNodeData(final List<Node> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    new HistoryDaoImpl(AppContextUtils.getContext()).saveSelectedNodeList(list);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 保存本地 Node 数据
     */
    public static void saveSelectedNodeData(final Node node) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    new HistoryDaoImpl(AppContextUtils.getContext()).saveSelectedNode(node);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 保存本地用户员工部门数据
     */
    public static void saveSelectedOrgData(final List<Org> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    new HistoryDaoImpl(AppContextUtils.getContext()).saveSelectedOrgList(list);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 保存本地用户员工部门数据
     */
    public static void saveSelectedOrgData(final Org org) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    new HistoryDaoImpl(AppContextUtils.getContext()).saveSelectedOrg(org);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
