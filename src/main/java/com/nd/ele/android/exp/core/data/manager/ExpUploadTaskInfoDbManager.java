/*
 * Stores upload task records in the local database through DBFlow queries, matched by user id
 * together with dentry id or session id, and exposes each operation as an Observable. Each method
 * wraps its work in Observable.defer, so nothing touches the database until a subscriber
 * subscribes, and the work runs on the subscribing thread. Writes report true whether or not a row
 * was changed.
 */
package com.nd.ele.android.exp.core.data.manager;

import com.nd.ele.android.exp.data.model.UploadTaskInfo;
import com.nd.ele.android.exp.data.model.UploadTaskInfo_Table;
import com.nd.ele.android.exp.data.util.SqlUtil;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import rx.Observable;
import rx.functions.Func0;

public class ExpUploadTaskInfoDbManager {

    private ExpUploadTaskInfoDbManager() {
    }

    /**
     * Replaces any stored rows for the same user and dentry with this record, keeping one row per
     * pair. A failed delete is only printed and the save still runs; a null record emits true
     * without touching the database.
     */
    public static Observable<Boolean> saveUploadTaskInfo(final UploadTaskInfo uploadTaskInfo) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                if (uploadTaskInfo == null) {
                    return Observable.just(true);
                }
                try {
                    SQLite.delete(UploadTaskInfo.class)
                          .where(UploadTaskInfo_Table.user_id.is(uploadTaskInfo.getUserId()))
                          .and(UploadTaskInfo_Table.dentry_id.is(uploadTaskInfo.getDentryId()))
                          .execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                uploadTaskInfo.save();
                return Observable.just(true);
            }
        });
    }

    /**
     * Looks up the stored row for the record's dentry and user, copies the fields listed in
     * cloneData onto it and updates it. When no row exists nothing is written, and query or update
     * errors are only printed, so the result is true in all cases.
     */
    public static Observable<Boolean> updateUploadTaskInfo(final UploadTaskInfo uploadTaskInfo) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                if (uploadTaskInfo == null) {
                    return Observable.just(true);
                }
                try {
                    UploadTaskInfo taskInfo = SqlUtil.select(UploadTaskInfo.class)
                                     .where(UploadTaskInfo_Table.dentry_id.is(uploadTaskInfo.getDentryId()))
                                     .and(UploadTaskInfo_Table.user_id.is(uploadTaskInfo.getUserId()))
                                     .querySingle();
                    if (taskInfo != null) {
                        cloneData(taskInfo, uploadTaskInfo);
                        taskInfo.update();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return Observable.just(true);
            }
        });
    }

    /**
     * Copies fifteen fields from the second record onto the first; any field not listed here keeps
     * the first record's value.
     */
    private static void cloneData(UploadTaskInfo taskInfo1, UploadTaskInfo taskInfo2) {
        taskInfo1.setTaskId(taskInfo2.getTaskId());
        taskInfo1.setCreateTime(taskInfo2.getCreateTime());
        taskInfo1.setUploadToken(taskInfo2.getUploadToken());
        taskInfo1.setDentryId(taskInfo2.getDentryId());
        taskInfo1.setCsUploadParam(taskInfo2.getCsUploadParam());
        taskInfo1.setLocalPath(taskInfo2.getLocalPath());
        taskInfo1.setAttachmentUploadProgressReportInterval(taskInfo2.getAttachmentUploadProgressReportInterval());
        taskInfo1.setRemoteDstPath(taskInfo2.getRemoteDstPath());
        taskInfo1.setUserId(taskInfo2.getUserId());
        taskInfo1.setUserPaperAnswerId(taskInfo2.getUserPaperAnswerId());
        taskInfo1.setQuestionId(taskInfo2.getQuestionId());
        taskInfo1.setStatus(taskInfo2.getStatus());
        taskInfo1.setSessionId(taskInfo2.getSessionId());
        taskInfo1.setPercent(taskInfo2.getPercent());
        taskInfo1.setUploadReportState(taskInfo2.getUploadReportState());
    }

    /**
     * Removes all rows for the user and dentry; errors are printed and still produce true.
     */
    public static Observable<Boolean> deleteTaskInfo(final String userId, final String dentryId) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                try {
                    SqlUtil.delete(UploadTaskInfo.class)
                                             .where(UploadTaskInfo_Table.user_id.is(userId))
                                             .and(UploadTaskInfo_Table.dentry_id.is(dentryId))
                                             .execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return Observable.just(true);
            }
        });
    }

    /**
     * Returns every row for the user. Unlike the writes there is no catch here, so a query error
     * reaches the subscriber as onError.
     */
    public static Observable<List<UploadTaskInfo>> getTaskInfoList(final String userId) {
        return Observable.defer(new Func0<Observable<List<UploadTaskInfo>>>() {
            @Override
            public Observable<List<UploadTaskInfo>> call() {
                List<UploadTaskInfo> result = SqlUtil.select(UploadTaskInfo.class)
                        .where(UploadTaskInfo_Table.user_id.is(userId))
                        .queryList();
                return Observable.just(result);
            }
        });
    }

    /**
     * Same as the single-key lookup, narrowed to rows whose session id also matches.
     */
    public static Observable<List<UploadTaskInfo>> getTaskInfoList(final String userId, final String sessionId) {
        return Observable.defer(new Func0<Observable<List<UploadTaskInfo>>>() {
            @Override
            public Observable<List<UploadTaskInfo>> call() {
                List<UploadTaskInfo> result = SqlUtil.select(UploadTaskInfo.class)
                        .where(UploadTaskInfo_Table.user_id.is(userId))
                        .and(UploadTaskInfo_Table.session_id.is(sessionId))
                        .queryList();
                return Observable.just(result);
            }
        });
    }
}
