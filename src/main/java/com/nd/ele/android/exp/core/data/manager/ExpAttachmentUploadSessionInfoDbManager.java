/*
 * Saves and reads AttachmentUploadSessionInfo rows identified by user id, online exam id and
 * periodic exam id together. Saving first deletes rows matching all three ids, then saves the new
 * record, so the triple acts as the row's identity. Three overloaded getters narrow the lookup
 * step by step: all sessions of a user, a user's sessions for one online exam across its periods,
 * and the single session for one period. Every method defers its database work to subscription
 * time.
 */
package com.nd.ele.android.exp.core.data.manager;

import com.nd.ele.android.exp.data.model.AttachmentUploadSessionInfo;
import com.nd.ele.android.exp.data.model.AttachmentUploadSessionInfo_Table;
import com.nd.ele.android.exp.data.util.SqlUtil;

import java.util.List;

import rx.Observable;
import rx.functions.Func0;

/**
 * AttachmentUploadSessionInfo 数据库相关操作
 *
 */
public class ExpAttachmentUploadSessionInfoDbManager {

    private ExpAttachmentUploadSessionInfoDbManager() {
    }

    /**
     * 保存附件md等相关信息
     *
     * @param attachmentUploadSessionInfo 上传session信息
     * @return boolean 总是 true
     */
    public static Observable<Boolean> saveAttachmentUploadSessionInfo(final AttachmentUploadSessionInfo attachmentUploadSessionInfo) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                // A null record emits true without any database work.
                if (attachmentUploadSessionInfo == null) {
                    return Observable.just(true);
                }

                try {
                    SqlUtil.delete(AttachmentUploadSessionInfo.class)
                            .where(AttachmentUploadSessionInfo_Table.user_id.is(attachmentUploadSessionInfo.getUserId()))
                            .and(AttachmentUploadSessionInfo_Table.online_exam_id.is(attachmentUploadSessionInfo.getOnlineExamId()))
                            .and(AttachmentUploadSessionInfo_Table.periodic_exam_id.is(attachmentUploadSessionInfo.getPeriodicExamId()))
                            .execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Saving after the delete keeps at most one row per user, online exam and period
                // when the delete succeeds.
                attachmentUploadSessionInfo.save();

                return Observable.just(true);
            }
        });
    }

    /**
     * 获取保存的附件md等相关信息
     *
     * @param userId 用户ID
     * @return 该用户的上传session信息列表
     */
    public static Observable<List<AttachmentUploadSessionInfo>> getAttachmentUploadSessionInfo(final String userId) {
        // Matches on user id alone, so rows from every exam and period of that user are returned.
        return Observable.defer(new Func0<Observable<List<AttachmentUploadSessionInfo>>>() {

            @Override
            public Observable<List<AttachmentUploadSessionInfo>> call() {
                List<AttachmentUploadSessionInfo> attachmentUploadSessionInfoList = SqlUtil.select(AttachmentUploadSessionInfo.class)
                        .where(AttachmentUploadSessionInfo_Table.user_id.is(userId))
                        .queryList();

                return Observable.just(attachmentUploadSessionInfoList);
            }
        });
    }

    /**
     * 获取保存的附件md等相关信息
     *
     * @param userId       用户ID
     * @param onlineExamID 在线题卡ID
     * @return 匹配的上传session信息列表
     */
    public static Observable<List<AttachmentUploadSessionInfo>> getAttachmentUploadSessionInfo(final String userId, final String onlineExamID) {
        // Periodic exam id is not filtered, so each period of the online exam contributes its own
        // row.
        return Observable.defer(new Func0<Observable<List<AttachmentUploadSessionInfo>>>() {

            @Override
            public Observable<List<AttachmentUploadSessionInfo>> call() {
                List<AttachmentUploadSessionInfo> attachmentUploadSessionInfoList = SqlUtil.select(AttachmentUploadSessionInfo.class)
                        .where(AttachmentUploadSessionInfo_Table.user_id.is(userId))
                        .and(AttachmentUploadSessionInfo_Table.online_exam_id.is(onlineExamID))
                        .queryList();

                return Observable.just(attachmentUploadSessionInfoList);
            }
        });
    }

    /**
     * 获取保存的附件md等相关信息
     *
     * @param userId         用户ID
     * @param onlineExamID   在线题卡ID
     * @param periodicExamId 在线题卡周期ID
     * @return 匹配的上传session信息
     */
    public static Observable<AttachmentUploadSessionInfo> getAttachmentUploadSessionInfo(final String userId, final String onlineExamID, final String periodicExamId) {
        return Observable.defer(new Func0<Observable<AttachmentUploadSessionInfo>>() {

            @Override
            public Observable<AttachmentUploadSessionInfo> call() {
                // querySingle yields one row; the delete-before-save rule is what keeps the
                // three-id match to a single row.
                AttachmentUploadSessionInfo attachmentUploadSessionInfo = SqlUtil.select(AttachmentUploadSessionInfo.class)
                        .where(AttachmentUploadSessionInfo_Table.user_id.is(userId))
                        .and(AttachmentUploadSessionInfo_Table.online_exam_id.is(onlineExamID))
                        .and(AttachmentUploadSessionInfo_Table.periodic_exam_id.is(periodicExamId))
                        .querySingle();

                return Observable.just(attachmentUploadSessionInfo);
            }
        });
    }
}
