/*
 * Validates a live-broadcast application form taken from the view and, if it passes, submits it
 * through a chain of RxJava steps: fetch an upload token, upload any local images, post the
 * request, then either report success or fetch the created form's detail and fire an app event.
 * The view supplies both the request and the org config, and it receives every outcome through its
 * commit and finish callbacks. The uploadSubscription field holds the running chain and also acts
 * as a guard so only one submit runs at a time. destroy cancels that chain.
 */
package com.nd.sdp.live.core.mapply.presenter.imp;

import com.torsavio.smartbaseutils.net.Retry;
import com.torsavio.smartbaseutils.utils.StringUtils;
import com.nd.sdp.live.core.config.dao.resp.OrgConfigResp;
import com.nd.sdp.live.core.cs.CSHelper;
import com.nd.sdp.live.core.cs.GetAuthUploadDao;
import com.nd.sdp.live.core.cs.request.AuthUploadToken;
import com.nd.sdp.live.core.cs.request.GetAuthUploadRequest;
import com.nd.sdp.live.core.cs.response.GetAuthUploadResp;
import com.nd.sdp.live.core.mapply.dao.ApplySubmitDao;
import com.nd.sdp.live.core.mapply.dao.GetApplyFormDetailDao;
import com.nd.sdp.live.core.mapply.dao.req.ApplySubmitRequest;
import com.nd.sdp.live.core.mapply.dao.resp.ApplySubmitResp;
import com.nd.sdp.live.core.mapply.entity.ApplyForm;
import com.nd.sdp.live.core.mapply.presenter.ISubmitApplyFormContract;
import com.nd.sdp.live.core.play.entity.SlotTimes;
import com.nd.sdp.live.impl.base.uploadbar.ImageEntity;
import com.nd.sdp.live.impl.mapply.adapter.ApplyRemindTimeData;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SubmitApplyPresenter implements ISubmitApplyFormContract.Presenter {
    /**
     * View that supplies the request and org config and receives every validation error and submit
     * result; submitApply and the validator return early when it is null.
     */
    private ISubmitApplyFormContract.View callback;
    /**
     * Non-null while a submit chain is running; submitApply treats a non-null value as busy and
     * returns, and the failure handlers and the no-event success branch set it back to null so
     * another submit can start.
     */
    private Subscription uploadSubscription;

    public SubmitApplyPresenter(ISubmitApplyFormContract.View callback) {
        this.callback = callback;
    }

    /**
     * Cancels an active submit chain so no callback reaches the view after teardown; the field
     * itself is left set, so later submitApply calls on this presenter return at the busy check.
     */
    @Override
    public void destroy() {
        if (uploadSubscription != null && !uploadSubscription.isUnsubscribed()) {
            uploadSubscription.unsubscribe();
        }
    }

    /**
     * eventName is optional: when empty the chain ends with commitSuccess, otherwise the new
     * form's aid and bid are sent out as that app event before tofinish.
     */
    @Override
    public void submitApply(final String eventName) {
        if (callback == null) {
            return;
        }
        // A chain is already in flight; returning here keeps the same form from being submitted
        // twice.
        if (uploadSubscription != null) {
            return;
        }
        OrgConfigResp orgConfigResp = callback.getOrgConfig();
        final ApplySubmitRequest applySubmitRequest = callback.getApplySubmitRequest();
        // The validator reports its own specific error to the view, so a false result needs no
        // extra handling here.
        if (checkApplySubmitRequest(applySubmitRequest, orgConfigResp)) {
            // Each step runs only after the previous one emits; an error in any step skips to the
            // throwable handler below, which calls commitFail and clears the guard.
            uploadSubscription = new GetAuthUploadDao()
                    .getObservable(new GetAuthUploadRequest(IGetToken.TokenType.UPLOAD_NORMAL.name()))
                    .flatMap(new Func1<GetAuthUploadResp, Observable<ApplySubmitRequest>>() {
                        @Override
                        public Observable<ApplySubmitRequest> call(GetAuthUploadResp getAuthUploadResp) {
                            // Uploads the local images with the token just obtained and emits the
                            // same request once every upload has finished.
                            return getUploadObservable(getAuthUploadResp, applySubmitRequest);
                        }
                    })
                    .flatMap(new Func1<ApplySubmitRequest, Observable<ApplySubmitResp>>() {
                        @Override
                        public Observable<ApplySubmitResp> call(ApplySubmitRequest applySubmitRequest) {
                            ApplySubmitDao applySubmitDao = new ApplySubmitDao();
                            // Runs only after the upload step has emitted, so any dentry ids
                            // stored on the images are already set when this is called.
                            applySubmitRequest.setImage();
                            return applySubmitDao.getObservable(applySubmitRequest);
                        }
                    })
                    .subscribe(new Action1<ApplySubmitResp>() {
                        @Override
                        public void call(ApplySubmitResp applySubmitResp) {
                            // With an event name, the detail is fetched by the aid from the submit
                            // response to obtain both the aid and the bid for the event params.
                            if (!StringUtils.isEmpty(eventName)) {
                                GetApplyFormDetailDao applyFormDetailDao = new GetApplyFormDetailDao(applySubmitResp.getAid());
                                applyFormDetailDao.getObservable(null).subscribe(new Action1<ApplyForm>() {
                                    @Override
                                    public void call(ApplyForm applyForm) {
                                        MapScriptable params = new MapScriptable();
                                        params.put("aid", applyForm.getAid());
                                        params.put("bid", applyForm.getBid());
                                        AppFactory.instance().getIApfEvent().triggerEvent(AppContextUtils.getContext(), eventName, params);
                                        // On this branch tofinish is the success outcome in place
                                        // of commitSuccess.
                                        callback.tofinish();
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // The submit itself has already succeeded here; only the
                                        // detail fetch failed, yet the view still gets commitFail.
                                        callback.commitFail(throwable);
                                        uploadSubscription = null;
                                    }
                                });
                            } else {
                                callback.commitSuccess();
                                uploadSubscription = null;
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            callback.commitFail(throwable);
                            uploadSubscription = null;
                        }
                    });
        }
    }

    /**
     * Returns true only when the request passes every check; otherwise it calls the view error
     * callback for the first failing check and returns false. Checks run in order: null request,
     * empty name, org-limited slot and watch checks, start time, duration, summary, then reminder
     * consistency. When the org config has live_limit -1, it also rewrites watch_limit and
     * slot_time before returning true.
     */
    private boolean checkApplySubmitRequest(ApplySubmitRequest applySubmitRequest, OrgConfigResp resp) {
        if (callback == null) {
            return false;
        }
        if (applySubmitRequest == null) {
            callback.commitErrorData();
            return false;
        }
        if (applySubmitRequest.getName().length() == 0) {
            callback.commitNameError();
            return false;
        }
        // Default slot bounds in hours, replaced by the org's configured slot times when present
        long toplimit1 = 14;
        long toplimit2 = 24;
        long lowerlimit1 = 0;
        long lowerlimit2 = 10;
        long toplimit0 = 24;
        long lowerlimit0 = 0;
        // Slot and watch-limit checks apply only when an org config is present and its live_limit
        // is not -1; otherwise they are skipped entirely.
        if (resp != null && resp.getLive_limit() != -1) {
            List<SlotTimes> slotTimesList = resp.getLive_slot_times();
            if (slotTimesList != null) {
                // Entries override the defaults by order 0, 1 or 2; a later entry with the same
                // order wins and other orders are ignored.
                for (int i = 0; i < slotTimesList.size(); i++) {
                    SlotTimes slotTimes = slotTimesList.get(i);
                    if (slotTimes.getOrder() == 1) {
                        lowerlimit1 = slotTimes.getStart();
                        toplimit1 = slotTimes.getEnd();
                    }
                    if (slotTimes.getOrder() == 2) {
                        lowerlimit2 = slotTimes.getStart();
                        toplimit2 = slotTimes.getEnd();
                    }
                    if (slotTimes.getOrder() == 0) {
                        lowerlimit0 = slotTimes.getStart();
                        toplimit0 = slotTimes.getEnd();
                    }
                }
            }
            // -1 means no slot was chosen.
            if (applySubmitRequest.getSlot_time() == -1) {
                callback.commitSlotTimeError();
                return false;
            }
            // The begin hour must lie in [lowerlimit, toplimit), and the duration must fit in the
            // minutes left before toplimit. With the slot 1 defaults of 0 to 14, a 13:30 start
            // leaves 840 - 810 = 30, so a duration of 45 gives commitDurationError("30").
            if (applySubmitRequest.getSlot_time() == 1 && applySubmitRequest.getBeginCalendar() != null) {
                if (applySubmitRequest.getBeginCalendar().getTime().getHours() >= toplimit1) {
                    callback.commitBeginCalendarError();
                    return false;
                }
                if (applySubmitRequest.getBeginCalendar().getTime().getHours() < lowerlimit1) {
                    callback.commitBeginCalendarError();
                    return false;
                }
                long remain = (toplimit1 * 60) - (applySubmitRequest.getBeginCalendar().getTime().getHours() * 60 + applySubmitRequest.getBeginCalendar().getTime().getMinutes());
                if (applySubmitRequest.getDuration() > remain) {
                    callback.commitDurationError(String.valueOf(remain));
                    return false;
                }
            } else if (applySubmitRequest.getSlot_time() == 2 && applySubmitRequest.getBeginCalendar() != null) {
                if (applySubmitRequest.getBeginCalendar().getTime().getHours() >= toplimit2) {
                    callback.commitBeginCalendarError();
                    return false;
                }
                if (applySubmitRequest.getBeginCalendar().getTime().getHours() < lowerlimit2) {
                    callback.commitBeginCalendarError();
                    return false;
                }

                long remain = (toplimit2 * 60) - (applySubmitRequest.getBeginCalendar().getTime().getHours() * 60 + applySubmitRequest.getBeginCalendar().getTime().getMinutes());
                if (applySubmitRequest.getDuration() > remain) {
                    callback.commitDurationError(String.valueOf(remain));
                    return false;
                }
            } else if (applySubmitRequest.getSlot_time() == 0 && applySubmitRequest.getBeginCalendar() != null) {
                if (applySubmitRequest.getBeginCalendar().getTime().getHours() >= toplimit0) {
                    callback.commitBeginCalendarError();
                    return false;
                }
                if (applySubmitRequest.getBeginCalendar().getTime().getHours() < lowerlimit0) {
                    callback.commitBeginCalendarError();
                    return false;
                }
                long remain = (toplimit0 * 60) - (applySubmitRequest.getBeginCalendar().getTime().getHours() * 60 + applySubmitRequest.getBeginCalendar().getTime().getMinutes());
                if (applySubmitRequest.getDuration() > remain) {
                    callback.commitDurationError(String.valueOf(remain));
                    return false;
                }
            }

            // The watch limit must be between 1 and the org's live_watch_limit inclusive; the
            // error argument is the bound that was broken.
            if (applySubmitRequest.getWatch_limit() <= 0) {
                callback.commitWatchLimitError("0");
                return false;
            }
            if (applySubmitRequest.getWatch_limit() > resp.getLive_watch_limit()) {
                callback.commitWatchLimitError(String.valueOf(resp.getLive_watch_limit()));
                return false;
            }
        }
        // The start must be strictly later than the device's current time; this runs for every
        // request, including those that skipped the org checks.
        if (applySubmitRequest.getBeginCalendar() == null || applySubmitRequest.getBeginCalendar().compareTo(Calendar.getInstance()) <= 0) {
            callback.commitErrorStartTime();
            return false;
        }
        // Only a duration of zero is rejected here.
        if (applySubmitRequest.getDuration() == 0) {
            callback.commitErrorDuring();
            return false;
        }
        if (applySubmitRequest.getSummary().length() == 0) {
            callback.commitSummaryError();
            return false;
        }
        // Together with the next check, this requires reminder users to be present exactly when a
        // reminder type other than NONE is chosen.
        if (!ApplyRemindTimeData.RemindTimeType.NONE.getValue().equals(applySubmitRequest.getRemind_type())) {
            if (applySubmitRequest.getRemind_users() == null || applySubmitRequest.getRemind_users().size() == 0) {
                callback.commitRemindUserError();
                return false;
            }
        }

        if (applySubmitRequest.getRemind_users() != null && applySubmitRequest.getRemind_users().size() > 0
                && ApplyRemindTimeData.RemindTimeType.NONE.getValue().equals(applySubmitRequest.getRemind_type())) {
            callback.commitRemindTimeError();
            return false;
        }
        // With no live limit, the request is set to unlimited watchers and slot 0, but only after
        // all checks have passed.
        if (resp != null && resp.getLive_limit() == -1) {
            applySubmitRequest.setWatch_limit(-1);
            applySubmitRequest.setSlot_time(0);
        }
        return true;
    }

    // Uploads the local images first and stores the returned dentry ids on the request
    private Observable<ApplySubmitRequest> getUploadObservable(final GetAuthUploadResp getAuthUploadResp,
                                                               final ApplySubmitRequest request) {
        // Uploads run one by one on an io scheduler, and images that are not local are left
        // untouched. The first failing upload emits onError and stops, so later images get no
        // dentry id; the error then passes through a Retry(3) policy.
        return Observable.create(new Observable.OnSubscribe<ApplySubmitRequest>() {
            @Override
            public void call(Subscriber<? super ApplySubmitRequest> subscriber) {
                List<ImageEntity> imageList = request.getImageArray();
                AuthUploadToken authUploadToken = new AuthUploadToken(getAuthUploadResp);
                for (ImageEntity imageEntity : imageList) {
                    if (imageEntity.isLocal()) {
                        try {
                            imageEntity.setDentryId(CSHelper.upload(imageEntity.getFilePath(), authUploadToken).getDentryId().toString());
                        } catch (Exception e) {
                            subscriber.onError(e);
                            e.printStackTrace();
                            return;
                        }
                    }
                }
                // The same request object is emitted, changed in place with the new dentry ids.
                subscriber.onNext(request);
                subscriber.onCompleted();
            }
        }).retry(new Retry(3)).subscribeOn(Schedulers.io());
    }
}
