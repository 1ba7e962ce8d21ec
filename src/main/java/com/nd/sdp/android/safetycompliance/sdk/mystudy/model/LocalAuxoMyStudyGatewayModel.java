/*
 * Cache-side model backed by MyStudySQLiteHelper. It reads cached conditions and pages and stores
 * conditions with their pages. One helper is created lazily on first use and reused afterwards.
 * Reporting is not supported here and throws. The controller keeps a single static instance of
 * this class, so the helper is shared by all callers.
 */
package com.nd.sdp.android.safetycompliance.sdk.mystudy.model;

import android.content.Context;

import com.nd.sdp.android.safetycompliance.sdk.mystudy.module.IGetStudiesRequest;
import com.nd.sdp.android.safetycompliance.sdk.mystudy.module.IPageResultUserStudyUnitWithPageUrlVo;
import com.nd.sdp.android.safetycompliance.sdk.mystudy.module.IStudiesCondition;

class LocalAuxoMyStudyGatewayModel implements IAuxoMyStudyGatewayModel {

    /**
     * Set only by getSQLiteHelper; volatile so double-checked locking publishes a fully
     * constructed helper to other threads.
     */
    private volatile MyStudySQLiteHelper mSQLiteHelper;

    @Override
    public IPageResultUserStudyUnitWithPageUrlVo getStudies(Context context,
                                                            String host,
                                                            IGetStudiesRequest request,
                                                            IStudiesCondition condition) throws Throwable {
        return getSQLiteHelper(context).queryStudies(request, condition);
    }

    @Override
    public void reportStudies(Context context,
                              String host,
                              IPageResultUserStudyUnitWithPageUrlVo request) throws Throwable {
        throw new UnsupportedOperationException("unsupported");
    }

    @Override
    public void saveStudies(Context context,
                            String host,
                            IStudiesCondition condition,
                            IPageResultUserStudyUnitWithPageUrlVo studies) throws Throwable {
        // The condition row is replaced before the study rows. Each helper call returns early on
        // null input, so a null page still stores the condition.
        getSQLiteHelper(context).replaceCondition(condition);
        getSQLiteHelper(context).replaceStudies(studies);
    }

    @Override
    public IStudiesCondition getStudiesCondition(Context context,
                                                 String host,
                                                 String conditionId,
                                                 IGetStudiesRequest request) throws Throwable {
        // A null or empty id gives null, which the strategy treats as nothing cached.
        return getSQLiteHelper(context).queryCondition(conditionId);
    }

    /**
     * Uses double-checked locking. The unlocked check avoids taking the lock once the helper
     * exists, and the locked check stops two threads from both creating one. The helper keeps the
     * context of whichever caller created it first.
     */
    private MyStudySQLiteHelper getSQLiteHelper(Context context) {
        if (null == mSQLiteHelper) {
            synchronized (LocalAuxoMyStudyGatewayModel.class) {
                if (null == mSQLiteHelper) {
                    mSQLiteHelper = new MyStudySQLiteHelper(context);
                }
            }
        }
        return mSQLiteHelper;
    }

}
