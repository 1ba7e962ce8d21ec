/*
 * Drives the live-preparation screen. It decides from the organisation config and the server time
 * whether the broadcast starts at once or is scheduled, and it saves the broadcast's edited
 * details, optionally after uploading a local banner image. Each of the three upload methods
 * builds the same chain: fetch an upload token, upload the file on the io scheduler, then send an
 * edit request built from the broadcast. Only the final view callback differs between them. Fields
 * carry state across chain steps: the org config between the two requests in requestPushType, and
 * the uploaded banner id between the edit step and onNext.
 */
package com.nd.sdp.livepush.core.mlivepush.presenter.imp;

import android.text.TextUtils;

import com.nd.sdp.livepush.core.base.ApkLogger;
import com.nd.sdp.livepush.core.base.dao.Retry;
import com.nd.sdp.livepush.core.common.dao.bean.dao.GetOrgConfigDao;
import com.nd.sdp.livepush.core.common.dao.bean.dao.GetServerTimeDao;
import com.nd.sdp.livepush.core.common.dao.bean.dao.resp.GetServerTimeResp;
import com.nd.sdp.livepush.core.common.dao.bean.dao.resp.OrgConfigResp;
import com.nd.sdp.livepush.core.cs.CSHelper;
import com.nd.sdp.livepush.core.cs.GetAuthUploadDao;
import com.nd.sdp.livepush.core.cs.request.AuthUploadToken;
import com.nd.sdp.livepush.core.cs.request.GetAuthUploadRequest;
import com.nd.sdp.livepush.core.cs.response.GetAuthUploadResp;
import com.nd.sdp.livepush.core.liveinfo.dao.EditBroadcastInfoDao;
import com.nd.sdp.livepush.core.liveinfo.dao.EditQuickBroadcastInfoDao;
import com.nd.sdp.livepush.core.liveinfo.dao.req.EditBroadcastInfoReq;
import com.nd.sdp.livepush.core.liveinfo.dao.resp.EditBroadcastInfoResp;
import com.nd.sdp.livepush.core.mlivepush.entity.Broadcast;
import com.nd.sdp.livepush.core.mlivepush.presenter.LivePrepareFragmentContract;
import com.nd.sdp.livepush.core.mlivepush.utils.TimeCalculator;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.bean.Dentry;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LivePrepareFragmentPresenter implements LivePrepareFragmentContract.Presenter {

    /**
     * View that receives every result; each callback is guarded by a null check, though nothing in
     * this class clears it.
     */
    private LivePrepareFragmentContract.View callback;
    /**
     * Passed to TimeCalculator together with slot_time and the org's live slot times to derive the
     * scheduled start.
     */
    private String beginTime;
    private long slot_time;
    private Subscription pushTypeSub;
    /**
     * Written by the first step of requestPushType and read by its second step, so the time check
     * uses the config fetched in the same chain.
     */
    private OrgConfigResp orgConfigResp;
    /**
     * Id of the most recently uploaded banner, written in editBroadcastInfoRespObservable and
     * reported by the onNext handlers; when no file is uploaded it is not rewritten, so it keeps
     * any earlier value or stays null.
     */
    private String bannerDentryID;

    public LivePrepareFragmentPresenter(LivePrepareFragmentContract.View view, String begin_time, long slot_time){
        this.callback = view;
        this.beginTime = begin_time;
        this.slot_time = slot_time;
    }

    @Override
    public void destroy() {
        if(pushTypeSub != null){
            pushTypeSub.unsubscribe();
        }
    }

    @Override
    public void requestPushType() {
        GetOrgConfigDao getOrgConfigDao = new GetOrgConfigDao();
        // Cancels an earlier pending request so that a repeated call delivers only one push-type
        // update.
        if(pushTypeSub != null){
            pushTypeSub.unsubscribe();
        }
        pushTypeSub = getOrgConfigDao.getObservable(null)
                .flatMap(new Func1<OrgConfigResp, Observable<GetServerTimeResp>>() {
                    @Override
                    public Observable<GetServerTimeResp> call(OrgConfigResp orgConfigResp) {
                        // Stored because the subscriber below receives only the server time but
                        // still needs the config.
                        LivePrepareFragmentPresenter.this.orgConfigResp = orgConfigResp;
                        GetServerTimeDao getServerTimeDao = new GetServerTimeDao();
                        return getServerTimeDao.getObservable(null);
                    }
                })
                .subscribe(new Action1<GetServerTimeResp>() {
                    @Override
                    public void call(GetServerTimeResp getServerTimeResp) {
                        long start_time = TimeCalculator.getBeginMillis(beginTime, slot_time, orgConfigResp.getLive_slot_times());
                        long server_time = getServerTimeResp.getServer_time();

                        if(callback!=null) {
                            // Nothing is sent unless the org is registered. A positive difference
                            // means the start lies ahead of the server clock: start 1,000,000 and
                            // server 999,000 give 1,000 > 0, so true; an equal or earlier start
                            // gives false.
                            if(orgConfigResp.isOrgRegister()) {
                                callback.updatePushType((start_time - server_time) > 0 ? true : false);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors from either request are only printed, and the view gets no
                        // push-type update.
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void uploadBanner(final Broadcast broadcast, final String localPath) {
        // A null broadcast returns without any callback, not even a failure.
        if (broadcast == null){
            return;
        }
        // With no local path the token and upload steps are skipped and a single null Dentry is
        // emitted, so only the edit request runs, without a banner id.
        Observable<Dentry> observable = TextUtils.isEmpty(localPath)
                ? Observable.just(null)
                : new GetAuthUploadDao().getObservable(new GetAuthUploadRequest(IGetToken.TokenType.UPLOAD_NORMAL.name()))
                .flatMap(new Func1<GetAuthUploadResp, Observable<Dentry>>() {
                    @Override
                    public Observable<Dentry> call(GetAuthUploadResp getAuthUploadResp) {
                        return getUploadObservable(getAuthUploadResp, localPath);
                    }
                });

        // The edit request runs only after the upload emits, so it carries the id just uploaded;
        // this subscription is not stored, so destroy does not cancel it.
        observable.flatMap(new Func1<Dentry, Observable<EditBroadcastInfoResp>>() {
            @Override
            public Observable<EditBroadcastInfoResp> call(Dentry dentry) {
                return editBroadcastInfoRespObservable(dentry,broadcast);
            }
        }).subscribe(new Subscriber<EditBroadcastInfoResp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failure in the token, upload or edit step ends up here and is reported as a
                // banner failure.
                if (callback != null) {
                    callback.uploadBannerFail();
                }
            }

            @Override
            public void onNext(EditBroadcastInfoResp editBroadcastInfoResp) {
                if (callback != null) {
                    callback.uploadBannerSuccess(bannerDentryID);
                }
            }
        });
    }

    /**
     * Copies the broadcast's fields into an edit request and picks the endpoint: ifQuick equal to
     * 1 uses the quick-broadcast DAO with no bid, any other value uses the regular DAO keyed by
     * the bid. It also records the uploaded dentry id in bannerDentryID.
     */
    private Observable<EditBroadcastInfoResp> editBroadcastInfoRespObservable(Dentry dentry, Broadcast broadcast) {

        EditBroadcastInfoReq editReq = new EditBroadcastInfoReq();
        // A null dentry means nothing was uploaded, so the request goes out without a banner id.
        if (dentry!=null) {
            editReq.setBanner_id(dentry.getDentryId().toString());
            bannerDentryID = dentry.getDentryId().toString();
        }
        editReq.setIf_guest(broadcast.getIf_guest());
        editReq.setIf_video(broadcast.getIf_video());
        editReq.setCatalog_id(broadcast.getCatalog_id());
        editReq.setName(broadcast.getName());
        editReq.setPresenter(broadcast.getPresenter());
        editReq.setSummary(broadcast.getSummary());

        if (broadcast.getIfQuick() == 1){
            EditQuickBroadcastInfoDao quickBroadcastInfoDao = new EditQuickBroadcastInfoDao();
            return quickBroadcastInfoDao.getObservable(editReq);

        }else{
            EditBroadcastInfoDao editDao = new EditBroadcastInfoDao(String.valueOf(broadcast.getBid()));
            return editDao.getObservable(editReq);
        }
    }

    /**上传banner到csp服务器,然后开启直播推流*/
    @Override
    public void uploadBannerAndStartLivePush(final Broadcast broadcast, final String localPath) {

        if (broadcast == null){
            return;
        }

        // Same token, upload and edit chain as uploadBanner; only the success callback differs,
        // asking the view to start the live push with the banner id.
        Observable<Dentry> observable = TextUtils.isEmpty(localPath)
                ? Observable.just(null)
                : new GetAuthUploadDao().getObservable(new GetAuthUploadRequest(IGetToken.TokenType.UPLOAD_NORMAL.name()))
                .flatMap(new Func1<GetAuthUploadResp, Observable<Dentry>>() {
                    @Override
                    public Observable<Dentry> call(GetAuthUploadResp getAuthUploadResp) {
                        return getUploadObservable(getAuthUploadResp, localPath);
                    }
                });

        observable.flatMap(new Func1<Dentry, Observable<EditBroadcastInfoResp>>() {
            @Override
            public Observable<EditBroadcastInfoResp> call(Dentry dentry) {
                return editBroadcastInfoRespObservable(dentry,broadcast);
            }
        }).subscribe(new Subscriber<EditBroadcastInfoResp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                    if (callback != null) {
                        callback.uploadBannerFail();
                    }
            }

            @Override
            public void onNext(EditBroadcastInfoResp dentry) {
                // Logs the bid from the edit response before handing over to the view.
                ApkLogger.get().logd("LivePrepareFragmentPresenter", "---------->"+dentry.getBid());
                if (callback != null) {
                    callback.uploadBannerAndStartLivePush(bannerDentryID);
                }
            }
        });
    }

    /**上传banner到csp服务器,然后退出本页面*/
    @Override
    public void uploadBannerAndExit(final Broadcast broadcast, final String localPath) {
        if (broadcast == null){
            return;
        }
       // Same chain again; on success the view is told to leave the page with the banner id.
       Observable<Dentry> observable = TextUtils.isEmpty(localPath)
                ? Observable.just(null)
                : new GetAuthUploadDao().getObservable(new GetAuthUploadRequest(IGetToken.TokenType.UPLOAD_NORMAL.name()))
                .flatMap(new Func1<GetAuthUploadResp, Observable<Dentry>>() {
                    @Override
                    public Observable<Dentry> call(GetAuthUploadResp getAuthUploadResp) {
                        return getUploadObservable(getAuthUploadResp, localPath);
                    }
                });

       observable.flatMap(new Func1<Dentry, Observable<EditBroadcastInfoResp>>() {
            @Override
            public Observable<EditBroadcastInfoResp> call(Dentry dentry) {
                return editBroadcastInfoRespObservable(dentry,broadcast);
            }
        }).subscribe(new Subscriber<EditBroadcastInfoResp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.uploadBannerFail();
                }
            }

            @Override
            public void onNext(EditBroadcastInfoResp dentry) {
                ApkLogger.get().logd("LivePrepareFragmentPresenter", "---------->"+dentry.getBid());
                if (callback != null) {
                    callback.uploadBannerAndExit(bannerDentryID);
                }
            }
        });
    }

    /**
     * Wraps the upload in an Observable that emits one Dentry, or null when the path is empty, and
     * then completes. It is subscribed on the io scheduler, and errors go to the Retry policy
     * built with 3, which decides whether to resubscribe and upload again with the same token
     * response.
     */
    private Observable<Dentry> getUploadObservable(final GetAuthUploadResp getAuthUploadResp, final String path) {
        return Observable.create(new Observable.OnSubscribe<Dentry>() {

            @Override
            public void call(Subscriber<? super Dentry> subscriber) {
                Dentry dentry = null;
                if (!TextUtils.isEmpty(path)) {
                    try {
                        AuthUploadToken token = new AuthUploadToken(getAuthUploadResp);
                        dentry = upload(path, token);
                    } catch (Exception e) {
                        // Returns right after onError, so neither onNext nor onCompleted follows
                        // an error.
                        subscriber.onError(e);
                        e.printStackTrace();
                        return;
                    }
                }
                subscriber.onNext(dentry);
                subscriber.onCompleted();
            }
        })
                .retry(new Retry(3))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Uploads the file at path to the token's remote destination path through CSHelper, using the
     * token's service name for two of the arguments, and returns the resulting Dentry. Any
     * exception propagates to the caller, which is only the io-scheduled observable above.
     */
    private Dentry upload(String path, AuthUploadToken token) throws Exception {
        return CSHelper.uploadBySync(token.getServiceName(), path, token.getRemoteDstPath(), token.getServiceName(),
                1, token, null);
    }

}
