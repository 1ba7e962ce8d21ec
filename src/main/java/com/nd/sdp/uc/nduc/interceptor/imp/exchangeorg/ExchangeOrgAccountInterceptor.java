/*
 * Makes sure the session is on an organization account before the interceptor chain goes on.
 * process lets an existing organization-account login straight through; otherwise it runs the toC
 * flow when the business type is 1 and the toB flow for any other value. Each flow is one RxJava
 * chain whose network calls run on the io scheduler and whose result is observed on the main
 * thread: completion calls callback.onContinue, an error calls callback.onInterrupt, and emitted
 * values are ignored. Dialogs and result pages are wrapped in Observable.create so that a user
 * action finishes that step, and they are subscribed on the main thread so the controller is
 * called from the UI thread.
 */
package com.nd.sdp.uc.nduc.interceptor.imp.exchangeorg;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Pair;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.KRemoterDataHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.interceptor.CheckInterceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.FrameworkUtil;
import com.nd.sdp.uc.nduc.util.ResourceUtil;
import com.nd.sdp.uc.nduc.view.base.view.DynamicRecycleViewFragment;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.AddingOrgAccountResultViewModel;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.FillingAuthInfoViewModel;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.ApplicationItem;
import com.nd.uc.account.bean.BizAttributeConfig;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 描述：检查是否已经切换到组织账户，未切换时进行切换
 */
public class ExchangeOrgAccountInterceptor extends CheckInterceptor {
    private static final String TAG = ExchangeOrgAccountInterceptor.class.getSimpleName();

    public ExchangeOrgAccountInterceptor(MldController controller) {
        super(controller);
    }

    /**
     * Resolves an organization account against the default organization: if the user already has
     * an account there it exchanges the token; otherwise the organization's person join type
     * decides between checking applications and joining. Every branch ends in completion or error,
     * and the subscriber at the end turns that into onContinue or onInterrupt.
     */
    private void toC(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        // zip waits for both requests and pairs their first emissions, so the default org id and
        // the associated person users are always handled together; if either request fails, the
        // whole chain goes to onError.
        Observable.zip(
                RemoteDataHelper.getDefaultOrgIdObservable(),
                RemoteDataHelper.getAssociateUsersObservable(true, "person"),
                new Func2<Long, List<User>, Pair<Long, List<User>>>() {
                    @Override
                    public Pair<Long, List<User>> call(Long defaultOrgId, List<User> users) {
                        return Pair.create(defaultOrgId, users);
                    }
                }).flatMap(new Func1<Pair<Long, List<User>>, Observable<?>>() {
            @Override
            public Observable<?> call(Pair<Long, List<User>> pair) {
                final long orgId = pair.first;
                final List<User> users = pair.second;
                // The first user whose org id equals the default org wins; for example, users in
                // orgs 5 and 7 with default org 7 give the second user's uid, while no match gives
                // 0 and leads to the public-info lookup below.
                long orgUserId = getUserInDefaultOrg(users, orgId);
                if (orgUserId > 0) {
                    return RemoteDataHelper.exchangeTokenOfPerson2OrgObservable(orgUserId);
                }
                return RemoteDataHelper.orgPublicInfoObservable("org_id", String.valueOf(orgId))
                        .flatMap(new Func1<Org, Observable<?>>() {
                            @Override
                            public Observable<?> call(Org org) {
                                int personJoinType = org.getPersonJoinType();
                                // Join type 0 checks existing applications for this org, 1 joins
                                // at once, and any other value fails the chain.
                                if (personJoinType == 0) {
                                    // The list requested with 1 is searched for this org first; a
                                    // match shows the applying dialog, and no match falls through
                                    // to the list requested with 3.
                                    return RemoteDataHelper.getApplyingItemListObservable(1)
                                            .map(new Func1<List<ApplicationItem>, ApplicationItem>() {
                                                @Override
                                                public ApplicationItem call(List<ApplicationItem> list) {
                                                    // Returns null for an empty list or no match; RxJava
                                                    // 1 lets map emit null, and the next flatMap tests
                                                    // for it to pick the branch.
                                                    if (CollectionUtils.isEmpty(list)) {
                                                        return null;
                                                    }
                                                    for (ApplicationItem item : list) {
                                                        if (item.getOrgId() == orgId) {
                                                            return item;
                                                        }
                                                    }
                                                    return null;
                                                }
                                            }).flatMap(new Func1<ApplicationItem, Observable<?>>() {
                                                @Override
                                                public Observable<?> call(ApplicationItem applicationItem) {
                                                    if (applicationItem == null) {
                                                        // A match in this second list shows the refused
                                                        // dialog with that item's reject reason before
                                                        // joining again; no match goes straight to joining.
                                                        return RemoteDataHelper.getApplyingItemListObservable(3)
                                                                .map(new Func1<List<ApplicationItem>, ApplicationItem>() {
                                                                    @Override
                                                                    public ApplicationItem call(List<ApplicationItem> list) {
                                                                        if (CollectionUtils.isEmpty(list)) {
                                                                            return null;
                                                                        }
                                                                        for (ApplicationItem item : list) {
                                                                            if (item.getOrgId() == orgId) {
                                                                                return item;
                                                                            }
                                                                        }
                                                                        return null;
                                                                    }
                                                                }).flatMap(new Func1<ApplicationItem, Observable<?>>() {
                                                                    @Override
                                                                    public Observable<?> call(ApplicationItem applicationItem) {
                                                                        if (applicationItem == null) {
                                                                            return getAddingOrgAccountObservable(orgId);
                                                                        } else {
                                                                            // The positive button emits one null value and
                                                                            // completes, and only then does the following
                                                                            // flatMap start the joining flow.
                                                                            return Observable.create(new Observable.OnSubscribe<Object>() {
                                                                                @Override
                                                                                public void call(final Subscriber<? super Object> subscriber) {
                                                                                    getMldController().showDialog(
                                                                                            DialogMldHandler.Builder.create()
                                                                                                    .withTitle(R.string.nduc_tip)
                                                                                                    .withMsg(ResourceUtil.getFormatString(R.string.nduc_switch_org_account_refused_msg_tip,
                                                                                                            FrameworkUtil.getAppName(interceptorParam.getContext()), applicationItem.getRejectReason()))
                                                                                                    .withPositiveButton(R.string.nduc_switch_org_account_refused_button_text, new DialogInterface.OnClickListener() {
                                                                                                        @Override
                                                                                                        public void onClick(DialogInterface dialog, int which) {
                                                                                                            subscriber.onNext(null);
                                                                                                            subscriber.onCompleted();
                                                                                                        }
                                                                                                    })
                                                                                                    .build());
                                                                                }
                                                                            }).subscribeOn(AndroidSchedulers.mainThread())
                                                                                    .observeOn(Schedulers.io())
                                                                                    .flatMap(new Func1<Object, Observable<?>>() {
                                                                                        @Override
                                                                                        public Observable<?> call(Object o) {
                                                                                            return getAddingOrgAccountObservable(orgId);
                                                                                        }
                                                                                    });
                                                                        }
                                                                    }
                                                                });
                                                    }
                                                    // An application is already pending for this org, so
                                                    // after the user confirms, the chain completes
                                                    // without exchanging a token, and toC still reports
                                                    // onContinue.
                                                    return Observable.create(new Observable.OnSubscribe<Object>() {
                                                        @Override
                                                        public void call(final Subscriber<? super Object> subscriber) {

                                                            getMldController().showDialog(
                                                                    DialogMldHandler.Builder.create()
                                                                            .withTitle(R.string.nduc_tip)
                                                                            .withMsg(ResourceUtil.getFormatString(R.string.nduc_switch_org_account_applying_msg_tip,
                                                                                    FrameworkUtil.getAppName(interceptorParam.getContext())))
                                                                            .withPositiveButton(R.string.nduc_switch_org_account_applying_button_text, new DialogInterface.OnClickListener() {
                                                                                @Override
                                                                                public void onClick(DialogInterface dialog, int which) {
                                                                                    subscriber.onNext(null);
                                                                                    subscriber.onCompleted();
                                                                                }
                                                                            })
                                                                            .build());
                                                        }
                                                    }).subscribeOn(AndroidSchedulers.mainThread());
                                                }
                                            });
                                } else if (personJoinType == 1) {
                                    // Join type 1 needs no application check, so the joining flow
                                    // starts right away.
                                    return getAddingOrgAccountObservable(orgId);
                                } else {
                                    // Any other join type ends the chain with an error, which
                                    // becomes callback.onInterrupt.
                                    return Observable.error(new IllegalArgumentException("默认组织加入类型错误！"));
                                }
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        callback.onContinue(interceptorParam);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callback.onInterrupt(throwable);
                    }

                    // Only completion or error matters here, because the emitted values (token
                    // results, nulls from dialogs) carry nothing the callback needs.
                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    /**
     * Joins the given org, with or without extra authentication info, and completes when the join
     * succeeds or when the page it opens returns. It loads the org's attribute configs: if there
     * are none, it joins directly; otherwise it opens the info-filling page for this org. Both
     * pages use request code 100.
     */
    private Observable<Object> getAddingOrgAccountObservable(final long orgId) {
        return RemoteDataHelper.getOrgAttributeConfigs(orgId).flatMap(new Func1<List<? extends BizAttributeConfig>, Observable<?>>() {
            @Override
            public Observable<?> call(List<? extends BizAttributeConfig> bizAttributeConfigs) {
                // A null or empty config list means nothing has to be filled in, so the join
                // request is sent with 0L and null.
                if (CollectionUtils.isEmpty(bizAttributeConfigs)) {
                    return RemoteDataHelper.joinOrgObservable(orgId, 0L, null).onErrorResumeNext(new Func1<Throwable, Observable<? extends Object>>() {
                        @Override
                        public Observable<? extends Object> call(Throwable throwable) {
                            // Only an NdUcSdkException whose error code needApplication accepts is
                            // turned into the result page; every other error, and such an
                            // exception with another code, is passed on unchanged by the error at
                            // the end.
                            if (throwable instanceof NdUcSdkException) {
                                NdUcSdkException ex = (NdUcSdkException) throwable;
                                if (ErrorCodeUtil.needApplication(ex.getErrorCode())) {
                                    return Observable.create(new Observable.OnSubscribe<Object>() {
                                        @Override
                                        public void call(final Subscriber<? super Object> subscriber) {
                                            // Adding result type 3 is what this page is given when
                                            // the join needs an application instead of succeeding
                                            // directly.
                                            Bundle bundle = BundleHelper.create()
                                                    .withAddingResultType(3)
                                                    .build();
                                            getMldController().startContainerActivityForResult(100, AddingOrgAccountResultViewModel.class, bundle, new OnResultListener() {
                                                @Override
                                                public void onResult(int i, int i1, Bundle bundle) {
                                                    subscriber.onNext(null);
                                                    subscriber.onCompleted();
                                                }
                                            });
                                        }
                                    }).subscribeOn(AndroidSchedulers.mainThread());
                                }
                            }
                            return Observable.error(throwable);
                        }
                    });

                } else {
                    return Observable.create(new Observable.OnSubscribe<Object>() {
                        @Override
                        public void call(final Subscriber<? super Object> subscriber) {
                            // The org id goes into the bundle so the filling page knows which
                            // org's attributes it asks for.
                            Bundle bundle = BundleHelper.create().withOrgId(orgId).build();
                            getMldController().startContainActivityForResult(100, DynamicRecycleViewFragment.class, FillingAuthInfoViewModel.class, bundle, new OnResultListener() {
                                @Override
                                public void onResult(int i, int i1, Bundle bundle) {
                                    subscriber.onNext(null);
                                    subscriber.onCompleted();
                                }
                            });
                        }
                    }).subscribeOn(AndroidSchedulers.mainThread());
                }
            }
        });
    }

    /**
     * Returns the uid of the first user in the given org, or 0 for a null or empty list or when no
     * user matches. Callers treat only values above 0 as found.
     */
    private static long getUserInDefaultOrg(List<User> users, long orgId) {
        if (!CollectionUtils.isEmpty(users)) {
            for (User u : users) {
                if (u.getOrgId() == orgId) {
                    return u.getUid();
                }
            }
        }
        return 0;
    }

    /**
     * Chooses how to reach an organization account from the number of associated person users.
     * With exactly one, it exchanges the token directly. With more than one, it uses the
     * configured default switch user if allowed and set, and otherwise the list strategy. With
     * none, it uses either the forced-binding path or the bind-after-login strategy.
     */
    private void toB(final InterceptorParam interceptorParam, final InterceptorCallback callback) {
        RemoteDataHelper.getAssociateUsersObservable(true, "person")
                .subscribeOn(Schedulers.io()).flatMap(new Func1<List<User>, Observable<?>>() {
            @Override
            public Observable<?> call(List<User> associatedOrgAccounts) {
                int associateOrgAccountSize = associatedOrgAccounts.size();
                // Every branch that does not return early assigns strategy, so it is always set
                // before the shared call at the end of this method.
                SwitchModeStrategy strategy;
                if (associateOrgAccountSize == 1) {
                    //无需切换，直接token换取
                    return RemoteDataHelper.exchangeTokenOfPerson2OrgObservable(associatedOrgAccounts.get(0).getUid());
                } else if (associateOrgAccountSize > 1) {
                    //已绑定组织账户>1个，检查是是否有设置默认绑定组织账号
                    if (ConfigPropertyHelper.showOnlyFirst()) {
                        // Consulted only when showOnlyFirst is on; a value of 0 or less means no
                        // default is stored, and the flow falls back to the list page.
                        long defaultSwitchUser = KRemoterDataHelper.INSTANCE.getDefaultSwitchUser();
                        if (defaultSwitchUser > 0) {
                            return RemoteDataHelper.exchangeTokenOfPerson2OrgObservable(defaultSwitchUser);
                        }
                    }
                    strategy = new GoBoundOrgAccountsListPageStrategy(associatedOrgAccounts);//跳转绑定组织账号列表页
                } else if (ConfigPropertyHelper.isForceOrgAccountBeforeLogin()) {
                    //没有绑定的组织账号且token校验前，必须绑定组织账户
                    final long orgId = ConfigPropertyHelper.getAutoJoinOrgId();
                    // An auto-join org id of 0 means none is configured, so the user is sent to
                    // the binding page instead.
                    if (orgId != 0) {
                        //若配置了自动加入的支持的组织账号
                        return RemoteDataHelper.joinOrgObservable(orgId, 0L, null).onErrorResumeNext(new Func1<Throwable, Observable<?>>() {
                            @Override
                            public Observable<?> call(Throwable throwable) {
                                // Any failure of the automatic join, whatever the error, falls
                                // back to the same binding flow as when no org is configured, so
                                // the user can still bind manually.
                                return new NoneAssociatedUserStrategy().switchOrgAccountObservable(getMldController());
                            }
                        });
                    } else {
                        strategy = new NoneAssociatedUserStrategy();//进入绑定组织账号页
                    }
                } else {
                    strategy = new BindOrgAccountAfterLoginStrategy();//进入绑定组织账号页（登陆后绑定模式）
                }
                // The chosen strategy builds the observable that opens its page through the shared
                // controller; its completion or error reaches the subscriber below.
                return strategy.switchOrgAccountObservable(getMldController());
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        callback.onContinue(interceptorParam);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callback.onInterrupt(throwable);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    /**
     * An existing organization-account login needs no remote calls, so the chain continues at
     * once; otherwise business type 1 picks toC and every other value picks toB.
     */
    @Override
    public void process(InterceptorParam param, InterceptorCallback callback) {
        if (RemoteDataHelper.orgAccountLogin()) {
            callback.onContinue(param);
        } else {
            if (ConfigPropertyHelper.getBusinessType() == 1) {
                toC(param, callback);
            } else {
                toB(param, callback);
            }
        }
    }
}
