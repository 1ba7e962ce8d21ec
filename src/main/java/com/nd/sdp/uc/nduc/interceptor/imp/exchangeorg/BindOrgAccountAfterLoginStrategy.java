/*
 * Joins the current account to the default organization after login. It fetches the default
 * organization id, loads its public info, and sends a join request only when the personal join
 * type is 1. A missing organization or one that needs approval becomes an IllegalArgumentException
 * carrying a localized tip. That error is shown in a non-cancelable dialog, and the login flow
 * fails once the user confirms. Other errors are passed on unchanged.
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
 * joins the default organization for the current user account after login.
 *
 */
class BindOrgAccountAfterLoginStrategy extends BaseSwitchModeStrategy {

    @Override
    public Observable<Object> switchOrgAccountObservable(final MldController mldController) {

        /**
         * 1，获取默认组织 orgId
         *
         * 2，没有默认组织，给出提示，无法继续进行登陆流程
         *
         * 3，有默认组织，则判断是否需要审核
         *
         * 3.1 需要审核，则获取默认组织的信息，给出提示，审核完成后再进登记信息，无法继续进行登陆流程
         *
         * 3.2 无需审核，则走自动加入企业流程，加入完毕，进行下一步操作
         */

        return RemoteDataHelper.getDefaultOrgIdObservable()
                               .flatMap(new Func1<Long, Observable<Org>>() {
                                   @Override
                                   public Observable<Org> call(Long orgId) {

                                       // Zero or a negative id counts as no default organization
                                       // and skips the info lookup.
                                       if (orgId > 0) {
                                           return RemoteDataHelper.orgPublicInfoObservable("org_id", String.valueOf(orgId));
                                       }
                                       return Observable.error(new IllegalArgumentException(ResourceUtil.getString(R.string.nduc_without_default_org_tip)));
                                   }
                               })
                               .flatMap(new Func1<Org, Observable<?>>() {
                                   @Override
                                   public Observable<?> call(Org org) {

                                       // A null lookup result, or any join type other than 1,
                                       // gives the tip that approval is needed instead of a join.
                                       if (null == org || org.getPersonJoinType() != 1) {
                                           return Observable.error(new IllegalArgumentException(ResourceUtil.getString(R.string.nduc_default_org_need_auth_info_org_apply_tip)));
                                       }

                                       // The join request's emissions become this strategy's
                                       // result and let the caller move to the next step.
                                       return RemoteDataHelper.joinOrgObservable(org.getOrgId(), 0L, null); // 加入企业
                                   }
                               })
                               .onErrorResumeNext(new Func1<Throwable, Observable<?>>() {
                                   @Override
                                   public Observable<?> call(Throwable e) {
                                       // Only IllegalArgumentException gets a dialog. That
                                       // includes the two raised above and any such error coming
                                       // from the remote helpers. The message is read now for use
                                       // when the dialog is built.
                                       if (e instanceof IllegalArgumentException) {
                                           final String message = e.getMessage();
                                           // The dialog observable subscribes on the main thread
                                           // because it shows UI. It never emits a value, so it
                                           // can only end in an error.
                                           return Observable.create(new Observable.OnSubscribe<Object>() {
                                               @Override
                                               public void call(final Subscriber<? super Object> subscriber) {
                                                   mldController.showDialog(DialogMldHandler.Builder.create()
                                                                                                    .withMsg(message)
                                                                                                    .setCancelable(false)
                                                                                                    .withTitle(R.string.nduc_tip)
                                                                                                    .withPositiveButton(R.string.nduc_confirm, new DialogInterface.OnClickListener() {
                                                                                                        @Override
                                                                                                        public void onClick(DialogInterface dialog, int which) {
                                                                                                            // Confirming sends a message-less
                                                                                                            // IllegalArgumentException, because the text has
                                                                                                            // already been shown. The caller sees a failure of
                                                                                                            // the same type.
                                                                                                            subscriber.onError(new IllegalArgumentException());
                                                                                                        }
                                                                                                    })
                                                                                                    .build());
                                               }
                                           }).subscribeOn(AndroidSchedulers.mainThread());
                                       }

                                       // Errors of any other type skip the dialog and reach the
                                       // caller unchanged.
                                       return Observable.error(e);
                                   }
                               });
    }
}
