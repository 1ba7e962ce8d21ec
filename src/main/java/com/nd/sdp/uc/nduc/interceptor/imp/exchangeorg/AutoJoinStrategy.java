/*
 * Joins the user to the default organization when that organization allows direct joining. It
 * fetches the default organization id, loads that organization's public info, and sends a join
 * request when the organization's personal join type is 1. Each failed precondition becomes an
 * IllegalArgumentException carrying a localized tip. onErrorResumeNext turns it into a
 * non-cancelable dialog, and the returned observable fails only after the user confirms. Any other
 * error passes through unchanged.
 */
package com.nd.sdp.uc.nduc.interceptor.imp.exchangeorg;

import android.content.DialogInterface;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.util.ResourceUtil;
import com.nd.uc.account.bean.Org;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * auto join organization
 *
 */
class AutoJoinStrategy extends BaseSwitchModeStrategy {

    @Override
    public Observable<Object> switchOrgAccountObservable(final MldController mldController) {

        return RemoteDataHelper.getDefaultOrgIdObservable()
                               .flatMap(new Func1<Long, Observable<Org>>() {
                                   @Override
                                   public Observable<Org> call(Long orgId) {

                                       // Only a positive id leads to the info lookup. An id of 0
                                       // or below goes straight to the no-default-organization
                                       // error.
                                       if (orgId > 0) {
                                           return RemoteDataHelper.orgPublicInfoObservable("org_id", String.valueOf(orgId));
                                       }
                                       return Observable.error(new IllegalArgumentException(ResourceUtil.getString(R.string.nduc_without_default_org_tip)));
                                   }
                               })
                               .flatMap(new Func1<Org, Observable<?>>() {
                                   @Override
                                   public Observable<?> call(Org org) {

                                       // A null organization, or a join type other than 1 such as
                                       // 2, gives the approval tip instead of a join.
                                       if (null == org || org.getPersonJoinType() != 1) {
                                           return Observable.error(new IllegalArgumentException(ResourceUtil.getString(R.string.nduc_default_org_need_auth_info_org_apply_tip)));
                                       }

                                       // On success, whatever the join request emits becomes the
                                       // output of the whole chain.
                                       return RemoteDataHelper.joinOrgObservable(org.getOrgId(), 0L, null); // 加入企业
                                   }
                               })
                               .onErrorResumeNext(new Func1<Throwable, Observable<?>>() {
                                   @Override
                                   public Observable<?> call(Throwable e) {
                                       // This branch catches both errors raised above, and any
                                       // IllegalArgumentException from the remote calls. The
                                       // message is captured now because the dialog reads it
                                       // later.
                                       if (e instanceof IllegalArgumentException) {
                                           final String message = e.getMessage();
                                           // The dialog observable runs on the main thread because
                                           // it shows UI, and it never emits onNext.
                                           return Observable.create(new Observable.OnSubscribe<Object>() {
                                               @Override
                                               public void call(final Subscriber<? super Object> subscriber) {
                                                   // setCancelable(false) makes the confirm button the
                                                   // only way to end this observable. Until it is
                                                   // pressed, the subscriber stays pending.
                                                   mldController.showDialog(DialogMldHandler.Builder.create()
                                                                                                    .withMsg(message)
                                                                                                    .setCancelable(false)
                                                                                                    .withTitle(R.string.nduc_tip)
                                                                                                    .withPositiveButton(R.string.nduc_confirm, new DialogInterface.OnClickListener() {
                                                                                                        @Override
                                                                                                        public void onClick(DialogInterface dialog, int which) {
                                                                                                            // A new IllegalArgumentException without a message
                                                                                                            // is sent, because the tip has already been shown to
                                                                                                            // the user.
                                                                                                            subscriber.onError(new IllegalArgumentException());
                                                                                                        }
                                                                                                    })
                                                                                                    .build());
                                               }
                                           }).subscribeOn(AndroidSchedulers.mainThread());
                                       }

                                       // Network or other failures skip the dialog and reach the
                                       // caller as they were.
                                       return Observable.error(e);
                                   }
                               });
    }
}
