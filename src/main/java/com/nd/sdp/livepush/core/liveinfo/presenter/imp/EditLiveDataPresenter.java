/*
 * Loads the data for a live broadcast's edit page and submits the user's edits. refreshUiData
 * chains category, org-config and broadcast loading on an IO thread, keeps the results in fields,
 * and hands the assembled values to the View on the main thread. uploadLiveData validates the form
 * and skips the network when nothing changed. Otherwise it gets an upload token, uploads the
 * banner if a local path is set, sends the edit request and copies the accepted values into the
 * cached broadcast. exitEdit uses the same change check to choose between asking and leaving
 * directly, and destroy cancels both pending subscriptions.
 */
package com.nd.sdp.livepush.core.liveinfo.presenter.imp;

import android.text.TextUtils;

import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.torsavio.smartbaseutils.net.Retry;
import com.torsavio.smartbaseutils.uc.NameCache;
import com.torsavio.smartbaseutils.utils.AppDebugUtils;
import com.nd.sdp.livepush.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.livepush.core.common.dao.bean.dao.GetOrgConfigDao;
import com.nd.sdp.livepush.core.common.dao.bean.dao.resp.OrgConfigResp;
import com.nd.sdp.livepush.core.cs.CSHelper;
import com.nd.sdp.livepush.core.cs.GetAuthUploadDao;
import com.nd.sdp.livepush.core.cs.request.AuthUploadToken;
import com.nd.sdp.livepush.core.cs.request.GetAuthUploadRequest;
import com.nd.sdp.livepush.core.cs.response.GetAuthUploadResp;
import com.nd.sdp.livepush.core.liveinfo.bean.LiveCategory;
import com.nd.sdp.livepush.core.liveinfo.dao.EditBroadcastInfoDao;
import com.nd.sdp.livepush.core.liveinfo.dao.EditQuickBroadcastInfoDao;
import com.nd.sdp.livepush.core.liveinfo.dao.GetLiveCategoryDao;
import com.nd.sdp.livepush.core.liveinfo.dao.req.EditBroadcastInfoReq;
import com.nd.sdp.livepush.core.liveinfo.dao.resp.EditBroadcastInfoResp;
import com.nd.sdp.livepush.core.liveinfo.dao.resp.LiveCategoryRspEntity;
import com.nd.sdp.livepush.core.liveinfo.presenter.IEditLiveDataContract;
import com.nd.sdp.livepush.core.mlivepush.dao.GetBroadcastInfoDao;
import com.nd.sdp.livepush.core.mlivepush.entity.Broadcast;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.bean.Dentry;

import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class EditLiveDataPresenter implements IEditLiveDataContract.Presenter {
    private String TAG = "EditLiveDataPresenter";
    private IEditLiveDataContract.View callback;
    /**
     * Cached broadcast, null until refreshUiData loads it when the presenter was built from a bid.
     * uploadLiveData and exitEdit do nothing while it is null, and successful edits are written
     * back into it.
     */
    private Broadcast broadcast;
    /**
     * Only used when no Broadcast was given, to fetch one remotely in refreshUiData.
     */
    private String bid;
    /**
     * Non-null while an edit request is in flight; uploadLiveData ignores new calls until the
     * success or error callback resets it to null.
     */
    private Subscription updateLiveInfoSubscription;
    private Subscription refreshBroadcastInfoSubscription;
    /**
     * Starts as an empty entity so getCategories returns a value before refreshUiData replaces it
     * with the loaded categories.
     */
    private LiveCategoryRspEntity liveCategoryRspEntity = new LiveCategoryRspEntity();
    /**
     * Set during refreshUiData and read in its success callback for the forced web guest flag and
     * the live limit.
     */
    private OrgConfigResp orgConfigResp;

    /**
     * Used when the broadcast is already at hand; refreshUiData then emits it instead of fetching
     * it.
     */
    public EditLiveDataPresenter(Broadcast broadcast, IEditLiveDataContract.View callback) {
        this.callback = callback;
        this.broadcast = broadcast;
    }

    /**
     * Used when only the broadcast ID is known; refreshUiData fetches the broadcast with it.
     */
    public EditLiveDataPresenter(String bid, IEditLiveDataContract.View callback){
        this.callback = callback;
        this.bid = bid;
    }

    @Override
    public void destroy() {
        // Cancels any pending edit request and page refresh so their callbacks no longer run
        // against the View.
        if (updateLiveInfoSubscription != null && !updateLiveInfoSubscription.isUnsubscribed()) {
            updateLiveInfoSubscription.unsubscribe();
        }
        if(refreshBroadcastInfoSubscription != null){
            refreshBroadcastInfoSubscription.unsubscribe();
        }
    }

    @Override
    public LiveCategoryRspEntity getCategories() {
        return liveCategoryRspEntity;
    }

    @Override
    public String getBannerID() {
        // Falls back to "0" when no broadcast is loaded, for example a presenter built from a bid
        // before refreshUiData succeeds.
        return broadcast != null ? broadcast.getBanner_id() : "0";
    }

    @Override
    public long getCatalogID() {
        return broadcast != null ? broadcast.getCatalog_id() : 0;
    }

    @Override
    public String getBID() {
        // Reads the ID from the loaded broadcast, not from the bid field, so it is empty until a
        // broadcast is loaded.
        return broadcast != null ? broadcast.getBid() : "";
    }

    @Override
    public void refreshUiData() {
        // Cancels a previous refresh so two overlapping loads cannot both write the fields and
        // update the View.
        if(refreshBroadcastInfoSubscription != null){
            refreshBroadcastInfoSubscription.unsubscribe();
        }
        // Categories, then org config, then the broadcast are loaded one after another, and a
        // failure anywhere in the chain goes to the error callback. Only the category request
        // carries Retry(3) here.
        refreshBroadcastInfoSubscription = new GetLiveCategoryDao().get(0)
                .retry(new Retry(3))
                .flatMap(new Func1<LiveCategoryRspEntity, Observable<OrgConfigResp>>() {
                    @Override
                    public Observable<OrgConfigResp> call(LiveCategoryRspEntity liveCategoryRspEntity) {
                        // Stores the categories so callUiRefresh can look up the level name and
                        // getCategories can return them.
                        EditLiveDataPresenter.this.liveCategoryRspEntity = liveCategoryRspEntity;
                        return new GetOrgConfigDao().getObservable(null);
                    }
                })
                .flatMap(new Func1<OrgConfigResp, Observable<Broadcast>>() {
                    @Override
                    public Observable<Broadcast> call(OrgConfigResp orgConfigResp) {
                        EditLiveDataPresenter.this.orgConfigResp = orgConfigResp;
                        // A broadcast passed to the constructor, or stored by an earlier refresh,
                        // is reused; otherwise it is fetched by bid.
                        if (broadcast != null) {
                            return getLocalBroadcastObservable();
                        } else {
                            return new GetBroadcastInfoDao(String.valueOf(bid)).getObservable(null);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Broadcast>() {
                                                  @Override
                                                  public void call(Broadcast broadcast) {
                                                      AppDebugUtils.get().logd(TAG, "orgConfigResp.isWebGuestCanModify()=" + orgConfigResp.isForceWebGuest());
                                                      // The broadcast must be stored before callUiRefresh,
                                                      // which reads the guest watch flag from the field.
                                                      updateBroadcast(broadcast);
                                                      callUiRefresh(broadcast, orgConfigResp.isForceWebGuest(), orgConfigResp.getLive_limit());
                                                  }
                                              },

                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                // The error is shown only when the View reports it can be
                                // operated.
                                if (callback != null && callback.canOperateView()) {
                                    callback.refreshPageDataError(e);
                                }
                            }
                        });

    }


    private Observable<Broadcast> getLocalBroadcastObservable() {
        // Wraps the cached broadcast so both branches of refreshUiData yield an
        // Observable<Broadcast>. It emits the field's value at subscription time and then
        // completes.
        return Observable.create(new Observable.OnSubscribe<Broadcast>() {
            @Override
            public void call(Subscriber<? super Broadcast> subscriber) {
                try {
                    subscriber.onNext(broadcast);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        }).retry(new Retry(3));
    }

    private void updateBroadcast(Broadcast b) {
        broadcast = b;
    }

    /**
     * True when there is no cached broadcast, when isEqual reports the request differs from it, or
     * when a local banner path is set, since a newly picked banner always needs an upload.
     */
    private boolean isPageDataChange(EditBroadcastInfoReq req) {
        return broadcast == null || !broadcast.isEqual(req) || !TextUtils.isEmpty(req.getBanner_local_path());
    }

    /**
     * Derives the category label and toggle states from the loaded data and pushes them to the
     * View.
     */
    private void callUiRefresh(final Broadcast broadcast, final boolean isForceWebGuest, final long liveLimit) {
        if (callback == null) {
            return;
        }
        boolean levelVisible = false;
        String levelTxt = "";
        if (liveCategoryRspEntity != null && liveCategoryRspEntity.getItems() != null) {
            // levelTxt ends as the name of the last category whose catalog ID matches the
            // broadcast, and levelVisible becomes true if any category has a non-zero level. For
            // example, categories with levels 0 and 2 make the level row visible.
            for (LiveCategory category : liveCategoryRspEntity.getItems()) {
                if (category.getCatalog_id() == broadcast.getCatalog_id()) {
                    levelTxt = category.getName();
                }
                if (category.getLevel() != 0) {
                    levelVisible = true;
                }
            }
        }
        // For product type 3 with scope type 1, the level row is hidden whatever the categories
        // say.
        if(GetOrgConfigDao.OrgConfig.PRODUCT_TYPE == 3 && broadcast.getScope_type() == 1){
            levelVisible = false;
        }
        boolean isVideoToggleOn;
        boolean isVideoToggleEnable;
        // When the org forces web guests, the video toggle is shown off and locked. Otherwise it
        // mirrors the broadcast's guest watch flag and can be changed.
        if (isForceWebGuest) {
            isVideoToggleOn = false;
            isVideoToggleEnable = false;
        } else {
            isVideoToggleOn = this.broadcast.isGuestCanWatch();
            isVideoToggleEnable = true;
        }
        if (callback != null && callback.canOperateView()) {
            // Checks the field rather than the parameter; when the field is null, the View gets an
            // error with no throwable.
            if (this.broadcast != null) {
                callback.refreshPageData(broadcast.getName(), broadcast.getPresenter(), broadcast.getSummary(), broadcast.getBanner_url(),
                        levelVisible, levelTxt, String.valueOf(broadcast.getWatch_limit()), isVideoToggleOn, isVideoToggleEnable,broadcast.isVideoOpen(),
                        broadcast.isVideoCanModify(), broadcast.isInfoEditable(),liveLimit,broadcast.getCopy_type(),broadcast.getLogin_type());
            } else {
                callback.refreshPageDataError(null);
            }
        }
    }

    @Override
    public void uploadLiveData(final String bid, final EditBroadcastInfoReq req, final String password, final boolean isJumpToPrepare) {
        // Nothing can be submitted until a broadcast is loaded.
        if (callback == null || broadcast == null) {
            return;
        }

        if (TextUtils.isEmpty(req.getName())) {
            callback.remindNoTitle();
            return;
        }
        // An empty code passes, and a non-empty one must be exactly four digits, so "0123" passes
        // while "123" or "12a4" is rejected. A null code makes Pattern.matches throw; the
        // exception is caught here and the upload continues.
        try {
            boolean isNumeric = Pattern.matches("^\\d{4}$", password);
            if(!TextUtils.isEmpty(password) && !isNumeric){
                callback.remindErrorPassword();
                return;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // When nothing changed, success is reported at once with the cached broadcast and no
        // request is sent.
        if (!isPageDataChange(req)) {
            callback.updateInfoSuccess(broadcast,isJumpToPrepare);
            return;
        }

        // A second call while a request is pending is dropped without any callback.
        if (updateLiveInfoSubscription == null) {
            //额外埋点
            VLCEventDao.onEvent("vlpc_live_edit_live", "编辑");
            // The token request, banner upload and edit request run in sequence, and an error at
            // any step reaches the error callback.
            updateLiveInfoSubscription = new GetAuthUploadDao().getObservable(new GetAuthUploadRequest(IGetToken.TokenType.UPLOAD_NORMAL.name()))
                    .flatMap(new Func1<GetAuthUploadResp, Observable<Dentry>>() {
                        @Override
                        public Observable<Dentry> call(GetAuthUploadResp getAuthUploadResp) {
                            // Emits null without uploading when no local banner path is set.
                            return getUploadObservable(getAuthUploadResp, req.getBanner_local_path());
                        }
                    })
                    .flatMap(new Func1<Dentry, Observable<EditBroadcastInfoResp>>() {
                        @Override
                        public Observable<EditBroadcastInfoResp> call(Dentry result) {
                            // A null result means no new banner, so the request keeps the banner
                            // ID it already carries.
                            if(result != null) {
                                req.setBanner_id(result.getDentryId().toString());
                            }
                            // Broadcasts whose ifQuick is 1 go through the quick edit DAO, which
                            // is built without a bid; all others are edited by bid.
                            if(broadcast != null && broadcast.getIfQuick() == 1){
                                return new EditQuickBroadcastInfoDao().getObservable(req);
                            }
                            return new EditBroadcastInfoDao(bid).getObservable(req);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<EditBroadcastInfoResp>() {
                                   @Override
                                   public void call(EditBroadcastInfoResp response) {
                                       AppDebugUtils.get().logd("LivePrepareFragmentPresenter", "---------->"+response.getBid());
                                       if (callback != null) {
                                           // With an empty presenter, the current user's name is
                                           // fetched and used instead. A failed lookup yields an
                                           // empty string, so the update still completes.
                                           if (TextUtils.isEmpty(req.getPresenter())) {
                                               NameCache.instance.getUserNameObservable(String.valueOf(SmartLiveSDPManager.instance.getCurrentUserID())).onErrorReturn(new Func1<Throwable, String>() {
                                                   @Override
                                                   public String call(Throwable throwable) {
                                                       return "";
                                                   }
                                               }).subscribe(new Action1<String>() {
                                                   @Override
                                                   public void call(String s) {
                                                       broadcast.setCatalog_id(req.getCatalog_id());
                                                       broadcast.setIf_guest(req.getIf_guest());
                                                       // A requested if_video of 1 is stored as 4; other
                                                       // values are copied unchanged.
                                                       broadcast.setUsIfVideo(req.getIf_video() == 1 ? 4 : req.getIf_video());
                                                       broadcast.setName(req.getName().trim());
                                                       // In this branch the request's presenter is empty,
                                                       // so the fetched user name becomes the presenter.
                                                       broadcast.setPresenter(req.getPresenter() != null && !TextUtils.isEmpty(req.getPresenter().trim()) ? req.getPresenter() : s);
                                                       broadcast.setSummary(req.getSummary().trim());
                                                       broadcast.setBanner_id(req.getBanner_id());
                                                       broadcast.setLogin_type(req.getLogin_type());
                                                       callback.updateInfoSuccess(broadcast,isJumpToPrepare);
                                                   }
                                               }, new Action1<Throwable>() {
                                                   @Override
                                                   public void call(Throwable throwable) {

                                                   }
                                               });
                                           }else{
                                               // The submitted values are copied into the cached
                                               // broadcast so later change checks in exitEdit and
                                               // uploadLiveData compare against them.
                                               broadcast.setCatalog_id(req.getCatalog_id());
                                               broadcast.setIf_guest(req.getIf_guest());
                                               broadcast.setUsIfVideo(req.getIf_video() == 1 ? 4 : req.getIf_video());
                                               broadcast.setName(req.getName().trim());
                                               broadcast.setPresenter(req.getPresenter());
                                               broadcast.setSummary(req.getSummary().trim());
                                               broadcast.setBanner_id(req.getBanner_id());
                                               broadcast.setLogin_type(req.getLogin_type());
                                               callback.updateInfoSuccess(broadcast,isJumpToPrepare);
                                           }

                                       }
                                       // Cleared so the next uploadLiveData call can start a new
                                       // request.
                                       updateLiveInfoSubscription = null;
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(final Throwable e) {
                                    if (callback != null)
                                        callback.updateInfoFail();
                                    // Cleared on failure too, so the user can submit again.
                                    updateLiveInfoSubscription = null;
                                }
                            });
        }
    }

    public Observable<Dentry> getUploadObservable(final GetAuthUploadResp getAuthUploadResp, final String path) {
        return Observable.create(new Observable.OnSubscribe<Dentry>() {
            @Override
            public void call(Subscriber<? super Dentry> subscriber) {
                Dentry dentry = null;
                // Without a path, nothing is uploaded and a null Dentry is emitted. An upload
                // failure goes to onError, where Retry(3) may resubscribe and run the upload
                // again.
                if (!TextUtils.isEmpty(path)) {
                    try {
                        AuthUploadToken token = new AuthUploadToken(getAuthUploadResp);
                        dentry = upload(path, token);
                    } catch (Exception e) {
                        subscriber.onError(e);
                        e.printStackTrace();
                        return;
                    }
                }
                subscriber.onNext(dentry);
            }
        }).retry(new Retry(3)).subscribeOn(Schedulers.io());
    }

    private Dentry upload(String mBannerPath, AuthUploadToken token) throws Exception {
        // Uploads synchronously using the service name and remote path taken from the token. It
        // runs on the IO thread chosen in getUploadObservable.
        return CSHelper.uploadBySync(token.getServiceName(), mBannerPath, token.getRemoteDstPath(), token.getServiceName(), 1, token, null);
    }

    @Override
    public void exitEdit(String broadcastID, EditBroadcastInfoReq req) {
        if (broadcast == null || callback == null) {
            return;
        }
        // Unsaved changes, including a newly picked banner file, make the View ask for
        // confirmation before leaving.
        if (isPageDataChange(req)) {
            callback.askExit();
        } else {
            callback.directExit();
        }
    }


}
