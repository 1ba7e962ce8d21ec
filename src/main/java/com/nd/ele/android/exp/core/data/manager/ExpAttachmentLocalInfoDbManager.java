/*
 * Saves and reads ExamAttachmentLocalInfo rows looked up by their key. Each method wraps its
 * database work in Observable.defer, so the query runs on subscription, on whatever scheduler the
 * subscriber uses. Saving deletes rows with the same key first, so reads by key expect a single
 * row.
 */
package com.nd.ele.android.exp.core.data.manager;

import com.nd.ele.android.exp.data.model.ExamAttachmentLocalInfo;
import com.nd.ele.android.exp.data.model.ExamAttachmentLocalInfo_Table;
import com.nd.ele.android.exp.data.util.SqlUtil;

import rx.Observable;
import rx.functions.Func0;

/**
 * ExamAttachmentLocalInfo 数据库相关操作
 *
 */
public class ExpAttachmentLocalInfoDbManager {

    private ExpAttachmentLocalInfoDbManager() {
    }

    /**
     * 保存local info，先删除相同 key 的旧记录
     *
     * @param attachmentLocalInfo local info
     * @return boolean 总是 true
     */
    public static Observable<Boolean> saveAttachmentLocalInfo(final ExamAttachmentLocalInfo attachmentLocalInfo) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                // A null record emits true without touching the database.
                if (attachmentLocalInfo == null) {
                    return Observable.just(true);
                }

                try {
                    SqlUtil.delete(ExamAttachmentLocalInfo.class)
                            .where(ExamAttachmentLocalInfo_Table.key.is(attachmentLocalInfo.getKey()))
                            .execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                attachmentLocalInfo.save();
                return Observable.just(true);
            }
        });
    }

    /**
     * 获取local info
     *
     * @return local info
     */
    public static Observable<ExamAttachmentLocalInfo> getAttachmentLocalInfo(final String key) {
        return Observable.defer(new Func0<Observable<ExamAttachmentLocalInfo>>() {
            @Override
            public Observable<ExamAttachmentLocalInfo> call() {
                ExamAttachmentLocalInfo examAttachmentLocalInfo = SqlUtil.select(ExamAttachmentLocalInfo.class)
                        .where(ExamAttachmentLocalInfo_Table.key.is(key))
                        .querySingle();

                // When no row matches the key, the item emitted is whatever querySingle returns,
                // which callers must handle.
                return Observable.just(examAttachmentLocalInfo);
            }
        });
    }
}
