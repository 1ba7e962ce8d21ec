/*
 * Drives the approval page for one application, identified by aid. requestPageData chains the
 * server time, org config and form detail requests in that order, storing the first two in fields
 * for the final view call. refuseApply and passApply each send one audit request carrying the
 * reviewer's text and a status code: 2 for refuse and 1 for pass. Each has its own subscription
 * field that blocks a second request while one is pending. destroy cancels whichever request is
 * still active.
 */
package com.nd.sdp.live.core.mapply.presenter.imp;

import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.config.dao.resp.OrgConfigResp;
import com.nd.sdp.live.core.mapply.dao.ApplyAuditDao;
import com.nd.sdp.live.core.mapply.dao.GetApplyFormDetailDao;
import com.nd.sdp.live.core.mapply.dao.req.ApplyApprovalRequest;
import com.nd.sdp.live.core.mapply.entity.ApplyForm;
import com.nd.sdp.live.core.mapply.presenter.IAuditApplyFromContract;
import com.nd.sdp.live.core.mmyzone.dao.GetServerTimeDao;
import com.nd.sdp.live.core.mmyzone.dao.resp.GetServerTimeResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 审批我的申请的详情
 *
 */
public class AuditApplyFormPresenter implements IAuditApplyFromContract.Presenter {
    private IAuditApplyFromContract.View callback;
    private String aid;
    /**
     * Each field is non-null only while its audit request is in flight. Both the success and error
     * handlers reset it to null.
     */
    private Subscription applyRefuseSubscription;
    private Subscription applyApprovalSubscription;
    private OrgConfigResp mOrgConfigResp;
    private long serverMillis;
    /**
     * aid is passed to both the detail request and every audit request.
     */
    public AuditApplyFormPresenter(IAuditApplyFromContract.View callback, String aid) {
        this.callback = callback;
        this.aid = aid;
    }


    @Override
    public void destroy() {
        if (applyRefuseSubscription != null && !applyRefuseSubscription.isUnsubscribed()) {
            applyRefuseSubscription.unsubscribe();
        }

        if (applyApprovalSubscription != null && !applyApprovalSubscription.isUnsubscribed()) {
            applyApprovalSubscription.unsubscribe();
        }
    }

    @Override
    public void requestPageData() {
        // The steps run in sequence, so an error in any of them skips the rest and the view only
        // sees loadError.
        new GetServerTimeDao().getObservable(null)
                .flatMap(new Func1<GetServerTimeResp, Observable<OrgConfigResp>>() {
                    @Override
                    public Observable<OrgConfigResp> call(GetServerTimeResp getServerTimeResp) {
                        serverMillis = getServerTimeResp.getServer_time();
                        return new GetOrgConfigDao().getObservable(null);
                    }
                })
                .flatMap(new Func1<OrgConfigResp, Observable<ApplyForm>>() {
                    @Override
                    public Observable<ApplyForm> call(OrgConfigResp orgConfigResp) {
                        mOrgConfigResp = orgConfigResp;
                        return new GetApplyFormDetailDao(aid).getObservable(null);
                    }
                })
                .subscribe(new Action1<ApplyForm>() {
                             @Override
                             public void call(ApplyForm applyForm) {
                                 if (callback != null) {
                                     callback.setPageData(applyForm, serverMillis, mOrgConfigResp);
                                 }
                             }
                         },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (callback != null) {
                            callback.loadError();
                        }
                    }
                });
    }

    @Override
    public void refuseApply(final String text) {
        // The checks run in order. A pending refusal or a null view ends the call silently, and
        // only after that is the text length checked.
        if (applyRefuseSubscription != null) {
            return;
        }
        if(callback == null){
            return;
        }
        // A refusal needs a reason of at least four characters. For example, "ok" has length 2 and
        // is rejected with commitErrorData before any request is sent.
        if(text.length() < 4){
            callback.commitErrorData();
            return;
        }
        ApplyAuditDao applyAuditDao = new ApplyAuditDao();
        applyAuditDao.setAid(aid);
        // These handlers call the view without a null check of their own. auditSuccess gets false
        // and the refusal text.
        applyRefuseSubscription = applyAuditDao.getObservable(new ApplyApprovalRequest(text,2L))
                .subscribe(new Action1<MarsNetEntity>() {
                    @Override
                    public void call(MarsNetEntity marsNetEntity) {
                        applyRefuseSubscription = null;
                        callback.auditSuccess(false,text);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        applyRefuseSubscription = null;
                        callback.auditError();
                    }
                });
    }

    @Override
    public void passApply(final String text) {
        // Unlike refuseApply, this method makes no length check, so a pass may carry any text,
        // including an empty one.
        if (applyApprovalSubscription != null) {
            return;
        }
        ApplyAuditDao applyAuditDao = new ApplyAuditDao();
        applyAuditDao.setAid(aid);
        applyApprovalSubscription = applyAuditDao.getObservable(new ApplyApprovalRequest(text,1L))
                .subscribe(new Action1<MarsNetEntity>() {
                    @Override
                    public void call(MarsNetEntity marsNetEntity) {
                        // auditSuccess gets true and the text, marking an approval. The error path
                        // reports auditError with the same null guard.
                        applyApprovalSubscription = null;
                        if (callback != null) {
                            callback.auditSuccess(true,text);
                        }
                        applyApprovalSubscription = null;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        applyApprovalSubscription = null;
                        if (callback != null) {
                            callback.auditError();
                        }
                        applyApprovalSubscription = null;
                    }
                });
    }

}
