/*
 * Enum singleton that hands out one lazily built instance each of the comment, counter,
 * interaction, thread and book review services. Each getter creates its service on the first call
 * and returns that same object afterwards. All getters synchronize on INSTANCE, so concurrent
 * first calls cannot create two copies, though calls to different getters also wait on one
 * another.
 */
package com.nd.android.cmtirt.service;

import com.nd.android.cmtirt.service.impl.CmtIrtCommentService;
import com.nd.android.cmtirt.service.impl.CmtIrtCounterService;
import com.nd.android.cmtirt.service.impl.CmtIrtInterActionService;
import com.nd.android.cmtirt.service.impl.CmtIrtThreadService;
import com.nd.android.cmtirt.service.impl.CmtlrBookreviewCommService;

public enum CmtIrtServiceFactory {
    INSTANCE;

    private ICmtIrtCommentService mCommentService;
    /**
     * Backs getCmtIrtCounterService.
     */
    private ICmtIrtCounterService mUserService;
    private ICmtIrtInterActionService mInterActionService;
    private ICmtIrtThreadService mThreadService;
    private ICmtlrBookreviewCommService mCmtlrBookreviewCommService;

    public synchronized ICmtIrtCounterService getCmtIrtCounterService() {
        if (mUserService == null) {
            mUserService = new CmtIrtCounterService();
        }
        return mUserService;
    }

    public synchronized ICmtIrtCommentService getCmtIrtCommentService() {
        if (mCommentService == null) {
            mCommentService = new CmtIrtCommentService();
        }
        return mCommentService;
    }

    public synchronized ICmtIrtInterActionService getCmtIrtInterActionService() {
        if (mInterActionService == null) {
            mInterActionService = new CmtIrtInterActionService();
        }
        return mInterActionService;
    }

    public synchronized ICmtIrtThreadService getCmtIrtThreadService() {
        if (mThreadService == null) {
            mThreadService = new CmtIrtThreadService();
        }
        return mThreadService;
    }

    /**
     * Same lazy pattern; the null check is written the other way round, with the same effect.
     */
    public synchronized ICmtlrBookreviewCommService getCmtlrBookreviewCommService() {
        if (null == mCmtlrBookreviewCommService) {
            mCmtlrBookreviewCommService = new CmtlrBookreviewCommService();
        }
        return mCmtlrBookreviewCommService;
    }
}
