/*
 * Drives the detail page for an application the user submitted, identified by aid. Page data comes
 * from three requests run one after another: server time, then org config, then the form itself.
 * The first two results are stashed in fields so the last step can hand all three to the view
 * together. A separate org config request feeds onGetOrgConfig. abandon sends one abandon request
 * at a time, tracked by abandonSubscription, which destroy releases.
 */
package com.nd.sdp.live.core.mapply.presenter.imp;

import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.config.dao.resp.OrgConfigResp;
import com.nd.sdp.live.core.mapply.dao.ApplyAbandonDao;
import com.nd.sdp.live.core.mapply.dao.GetApplyFormDetailDao;
import com.nd.sdp.live.core.mapply.entity.ApplyForm;
import com.nd.sdp.live.core.mapply.presenter.IApplyFromDetailContract;
import com.nd.sdp.live.core.mmyzone.dao.GetServerTimeDao;
import com.nd.sdp.live.core.mmyzone.dao.resp.GetServerTimeResp;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 我申请的详情
 *
 */
public class ApplyFormDetailPresenter implements IApplyFromDetailContract.Presenter {
    /**
     * Non-null only while an abandon request is in flight. Both result handlers reset it to null,
     * which is what lets abandon run again.
     */
    private Subscription abandonSubscription;
    private IApplyFromDetailContract.View callback;
    private String aid;
    /**
     * serverMillis and mOrgConfigResp are filled by the earlier steps of requestPageData and read
     * in its final handler. They hold values only once that chain has got that far.
     */
    private long serverMillis;
    private OrgConfigResp mOrgConfigResp;

    public ApplyFormDetailPresenter(IApplyFromDetailContract.View callback, String aid) {
        this.callback = callback;
        this.aid = aid;
    }

    @Override
    public void destroy() {
        if (abandonSubscription != null && !abandonSubscription.isUnsubscribed()) {
            abandonSubscription.unsubscribe();
        }
    }

    @Override
    public void requestPageData() {
        // A failure in any of the three steps ends the chain and reaches the error handler, which
        // calls loadError. This subscription is not stored, so destroy does not cancel it.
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
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (callback != null) {
                            callback.loadError();
                        }
                    }
                });
    }

    @Override
    public void getOrgConfig() {
        // Results are switched to the main thread before the view is called, and errors are
        // ignored.
        new GetOrgConfigDao().getObservable(null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OrgConfigResp>() {
                    @Override
                    public void call(OrgConfigResp orgConfigResp) {
                        if (callback != null) {
                            callback.onGetOrgConfig(orgConfigResp);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void abandon() {
        // The event is recorded on every call, even when an abandon request is already pending and
        // the call returns at once.
        VLCEventDao.onEvent("vlpc_live_apply", "作废");
        if (abandonSubscription != null) return;

        abandonSubscription = new ApplyAbandonDao(aid).getObservable(null).subscribe(new Action1<MarsNetEntity>() {
            @Override
            public void call(MarsNetEntity entity) {
                if (callback != null)
                    callback.abandonSuccess();
                abandonSubscription = null;
            }

        } , new Action1<Throwable>() {
            @Override
            public void call(Throwable throw1) {
                if (callback != null)
                    callback.abandonError();
                abandonSubscription = null;
            }
        }
    );
    }
}
