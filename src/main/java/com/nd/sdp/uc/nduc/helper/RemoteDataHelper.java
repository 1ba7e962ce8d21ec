/*
 * Wraps the user-center SDK's account, org, guardian, agreement and upload calls as RxJava 1
 * Observables, plus a few blocking helpers they build on. Each Observable defers its work until
 * subscription and runs on the subscribing thread, because no scheduler is applied anywhere in the
 * class. Operations with no useful result emit a single null item and then complete; SDK
 * exceptions, and IllegalArgumentException for a missing logged-in user, end the stream through
 * onError. Several reset, login and password methods read ConfigPropertyHelper.isUnifyPsw() at
 * subscription time to choose between the secure and plain SDK variant. List fetches page by
 * offset in steps of 100, and getOnlyRealOrgInfosObservable writes its result into
 * GlobalConfigData.
 */
package com.nd.sdp.uc.nduc.helper;

import android.text.TextUtils;

import com.nd.sdp.uc.nduc.GlobalConfigData;
import com.nd.sdp.uc.nduc.bean.ThirdInfo;
import com.nd.sdp.uc.nduc.bean.ThirdLoginInfo;
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.FrameworkUtil;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.AccountPublicInfo;
import com.nd.uc.account.bean.Agreement;
import com.nd.uc.account.bean.ApplicationItem;
import com.nd.uc.account.bean.BizAttributeConfig;
import com.nd.uc.account.bean.CsToken;
import com.nd.uc.account.bean.CurrentUserInfo;
import com.nd.uc.account.bean.Guardian;
import com.nd.uc.account.bean.GuardianStatusInfo;
import com.nd.uc.account.bean.Institution;
import com.nd.uc.account.bean.Invitation;
import com.nd.uc.account.bean.InvitationOperationResult;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.PersonAccount;
import com.nd.uc.account.bean.RealNameAuthenResult;
import com.nd.uc.account.bean.User;
import com.nd.uc.account.interfaces.ICurrentUser;
import com.nd.uc.account.interfaces.IOrgManager;
import com.nd.uc.thirdLogin.IThirdPlatformAuthFactory;
import com.nd.uc.thirdLogin.ThirdLoginManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 位于Repository层，用于封装网络请求数据并以Observable的形式返回给上层调用
 */
public final class RemoteDataHelper {

    /**
     * Log tag from the class's simple name; every Logger.w call in this class uses it, so all
     * warnings from these wrappers share one tag.
     */
    private static final String TAG = RemoteDataHelper.class.getSimpleName();


    /**
     * Blocking token exchange from the person account to the given org through the authentication
     * manager, with every other argument fixed. NdUcSdkException goes straight to the caller.
     * joinOrgObservable and boundByOrgAccountObservable reach this only after an org user exists,
     * through exchangeTokenOfPerson2OrgObservable.
     */
    public static void exchangeTokenOfPerson2Org(long orgId) throws NdUcSdkException {
        NdUc.getIAuthenticationManager().exchangeToken(1, 0, "", orgId, "");
    }

    /**
     * Nothing runs until subscription. The exchange then runs on the subscribing thread and emits
     * one null item followed by completion. Callers use it only to sequence later steps, so the
     * item carries no data. A failed exchange is printed and sent to onError instead.
     */
    public static Observable<Object> exchangeTokenOfPerson2OrgObservable(final long orgId) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    exchangeTokenOfPerson2Org(orgId);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Emits the complete, already paged list of associated users for the account type as a single
     * item. Any NdUcSdkException from getAssociateUsers ends the stream with onError. That
     * includes the wrapped exception raised when no user matches the account type.
     */
    public static Observable<List<User>> getAssociateUsersObservable(final boolean isFilter, final String accountType) {
        return Observable.create(new Observable.OnSubscribe<List<User>>() {
            @Override
            public void call(Subscriber<? super List<User>> subscriber) {
                try {
                    subscriber.onNext(getAssociateUsers(isFilter, accountType));
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * 未登录时获取相关联的账户，可以从上个页面传递
     */
    public static ArrayList<User> getAssociateUsersNotLogin(long personId, String accountType, String loginName, boolean isFilter) throws NdUcSdkException {
        // Same paging loop as getAssociateUsers, but it calls the account manager with an explicit
        // personId and loginName, so no logged-in user is needed. It also sends an is-delete-code
        // flag of false. pageNum works as an offset: pages of 100, 100 and 37 items mean calls at
        // 0, 100 and 200, giving a 237-item result.
        ArrayList<User> associateUsers = new ArrayList<>();
        int pageNum = 0;
        int pageSize = 100;
        List<User> accountList;
        while (true) {
            accountList = NdUc.getIAccountManager().getAssociateUsers(personId, pageNum, pageSize, accountType, loginName, OtherParamsBuilder.create().withIsFilter(isFilter).withIsDeleteCode(false).build());
            // A null or empty page ends the loop. This also covers a total that is an exact
            // multiple of 100: after the last full page, one more call returns nothing and stops
            // here.
            if (CollectionUtils.isEmpty(accountList)) {
                break;
            }
            associateUsers.addAll(accountList);
            // A page shorter than pageSize means there are no more rows, so the loop stops without
            // the extra request.
            if (accountList.size() < pageSize) {
                break;
            }
            // The offset grows by the page size, not by one, so the SDK receives a record offset
            // rather than a page index.
            pageNum += pageSize;
        }
        return associateUsers;
    }

    /**
     * Resolves the logged-in user for the account type and collects every page of associated users
     * into one list. A missing user is thrown as NdUcSdkException wrapping
     * IllegalArgumentException, so callers only need to catch the checked SDK exception. The
     * Observable form relies on this.
     */
    public static ArrayList<User> getAssociateUsers(boolean isFilter, String accountType) throws NdUcSdkException {
        ICurrentUser currentUser = NdUc.getIAuthenticationManager().getCurrentUserByAccountType(accountType);
        if (currentUser == null) {
            throw new NdUcSdkException(new IllegalArgumentException("指定帐户为空！"));
        }
        int pageNum = 0;
        int pageSize = 100;
        ArrayList<User> associateUsers = new ArrayList<>();
        List<User> accountList;
        while (true) {
            // Only the filter flag is sent here. Unlike getAssociateUsersNotLogin, no
            // is-delete-code flag is included.
            accountList = currentUser.getAssociateUsers(pageNum, pageSize, OtherParamsBuilder.create().withIsFilter(isFilter).build());
            if (CollectionUtils.isEmpty(accountList)) {
                break;
            }
            associateUsers.addAll(accountList);
            if (accountList.size() < pageSize) {
                break;
            }
            // Offset paging in steps of 100: requests go out at 0, 100, 200 and so on, until a
            // page is empty or holds fewer than 100 items.
            pageNum += pageSize;
        }
        return associateUsers;
    }

    /**
     * Convenience overload. An isAck of -1 fails the isAck >= 0 test below, so no ack filter is
     * sent.
     */
    public static Observable<List<ApplicationItem>> getApplyingItemListObservable(final int applyStatus) {
        return getApplyingItemListObservable(applyStatus, -1);
    }

    /**
     * Collects every application item of the person user that matches applyStatus, paging by
     * offset in steps of 100, and emits the whole list once. A missing person user fails before
     * any request. An SDK failure on any page also ends the stream with onError, and the pages
     * already gathered are dropped.
     */
    public static Observable<List<ApplicationItem>> getApplyingItemListObservable(final int applyStatus, final int isAck) {
        return Observable.create(new Observable.OnSubscribe<List<ApplicationItem>>() {
            @Override
            public void call(Subscriber<? super List<ApplicationItem>> subscriber) {
                ICurrentUser currentUser = NdUc.getIAuthenticationManager().getPersonUser();
                if (currentUser == null) {
                    subscriber.onError(new IllegalArgumentException("个人帐户为空！"));
                    return;
                }
                int pageNum = 0;
                int pageSize = 100;
                List<ApplicationItem> allApplicationItems = new ArrayList<>();
                while (true) {
                    List<ApplicationItem> applicationItems = null;
                    try {
                        Map<String, Object> otherParams = null;
                        // Extra parameters are built only for a non-negative isAck. For example,
                        // isAck 0 sends an ack filter of 0, while -1 leaves otherParams null.
                        if (isAck >= 0) {
                            otherParams = OtherParamsBuilder.create().withIsAck(isAck).build();
                        }
                        applicationItems = currentUser.getApplicationItems(applyStatus, pageNum, pageSize, otherParams);
                    } catch (NdUcSdkException e) {
                        Logger.w(TAG, e.getMessage());
                        subscriber.onError(e);
                        return;
                    }
                    if (CollectionUtils.isEmpty(applicationItems)) {
                        break;
                    }
                    allApplicationItems.addAll(applicationItems);
                    if (applicationItems.size() < pageSize) {
                        break;
                    }
                    pageNum += pageSize;
                }
                subscriber.onNext(allApplicationItems);
                subscriber.onCompleted();
            }
        });
    }

    // 通知已读申请被拒的未确认消息
    public static Observable<?> haveReadApplyingDeclineList() {
        // Marks the person user's refused applications as read. fromCallable routes both the
        // IllegalArgumentException for a missing person user and any SDK exception to onError. On
        // success it emits a single null item.
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                ICurrentUser currentUser = NdUc.getIAuthenticationManager().getPersonUser();
                if (currentUser == null) {
                    throw new IllegalArgumentException("个人帐户为空！");
                }
                currentUser.haveReadRefusedApplications();
                return null;
            }
        });
    }

    /**
     * Blocking existence check by login credential with no extra parameters. The answer is the
     * isHasAccount flag of the returned public info. accountExistObservable does the same check
     * lazily, but it sends a third-platform flag of false.
     */
    public static boolean isAccountExist(String loginCredential) throws NdUcSdkException {
        AccountPublicInfo accountPublicInfo = NdUc.getIAccountManager().getAccountPublicInfoByLoginCredential(loginCredential, null);
        return accountPublicInfo.isHasAccount();
    }

    /**
     * Blocking mobile change for the org account. It sends the sms code, region and password to
     * the org user's updateMobile. Failures return as NdUcSdkException.
     */
    public static void updateOrgMobile(String mobile, String smsCode, String mobileRegion, String password) throws NdUcSdkException {
        NdUc.getIAuthenticationManager().getOrgUser().updateMobile(mobile, smsCode, mobileRegion, password);
    }

    /**
     * Deferred form of updateOrgMobile. It only ever emits true: a failure never emits false but
     * is printed and sent to onError.
     */
    public static Observable<Boolean> updateMobileWithOrgObservable(final String mobile, final String smsCode, final String mobileRegion, final String password) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    updateOrgMobile(mobile, smsCode, mobileRegion, password);
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Looks up public info for a single org key of the given type by wrapping the key in a
     * one-element list, then emits the first Org returned. A null or empty result counts as
     * failure and ends with a message-less IllegalArgumentException. Subscribers therefore never
     * receive a null Org.
     */
    public static Observable<Org> orgPublicInfoObservable(final String type, final String item) {
        return Observable.create(new Observable.OnSubscribe<Org>() {
            @Override
            public void call(Subscriber<? super Org> subscriber) {
                List<String> list = new ArrayList<>();
                list.add(item);
                try {
                    List<Org> orgs = NdUc.getIOrgManager().getOrgPublicInfos(type, list);
                    if (!CollectionUtils.isEmpty(orgs)) {
                        subscriber.onNext(orgs.get(0));
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new IllegalArgumentException());
                    }
                } catch (NdUcSdkException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * List form of the lookup above. The whole returned list is emitted as one item, and a null or
     * empty result is again an IllegalArgumentException error. items is passed to the org manager
     * exactly as given.
     */
    public static Observable<List<Org>> orgPublicInfoObservable(final String type, final List<String> items) {
        return Observable.create(new Observable.OnSubscribe<List<Org>>() {
            @Override
            public void call(Subscriber<? super List<Org>> subscriber) {
                try {
                    List<Org> orgs = NdUc.getIOrgManager().getOrgPublicInfos(type, items);
                    if (!CollectionUtils.isEmpty(orgs)) {
                        subscriber.onNext(orgs);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new IllegalArgumentException());
                    }
                } catch (NdUcSdkException e) {
                    subscriber.onError(e);
                }
            }
        });
    }


    /**
     * Turns the public account info into its has-account flag. Errors from the lookup pass through
     * unchanged, because map only runs on a successful item.
     */
    public static Observable<Boolean> accountExistObservable(String loginCredential) {
        return getAccountPublicInfoOb(loginCredential).map(new Func1<AccountPublicInfo, Boolean>() {
            @Override
            public Boolean call(AccountPublicInfo accountPublicInfo) {
                return accountPublicInfo.isHasAccount();
            }
        });
    }

    /**
     * Overload that asks for public info without third-platform data.
     */
    public static Observable<AccountPublicInfo> getAccountPublicInfoOb(final String account) {
        return getAccountPublicInfoOb(account, false);
    }

    /**
     * The lookup runs only at subscription. fromCallable turns any exception it throws into
     * onError.
     */
    public static Observable<AccountPublicInfo> getAccountPublicInfoOb(final String account, final boolean withThirdPlatforms) {
        return Observable.fromCallable(new Callable<AccountPublicInfo>() {
            @Override
            public AccountPublicInfo call() throws Exception {
                return getAccountPublicInfo(account, withThirdPlatforms);
            }
        });
    }

    /**
     * Builds extra parameters with only the third-platform flag set. Both Observable forms reach
     * the account manager through this method.
     */
    public static AccountPublicInfo getAccountPublicInfo(String loginCredential, boolean withThirdPlatforms) throws NdUcSdkException {
        return NdUc.getIAccountManager().getAccountPublicInfoByLoginCredential(loginCredential, OtherParamsBuilder.create().withThirdPlatform(withThirdPlatforms).build());
    }


    /**
     * Builds display entries for the registered third-party login factories, skipping null
     * entries, and returns them in a fixed platform order. No network call is made: the data comes
     * from the factories held by ThirdLoginManager.
     */
    public static ArrayList<ThirdLoginInfo> getThirdPlatformList() {
        List<IThirdPlatformAuthFactory> factorys = ThirdLoginManager.getInstance().getFactorys();
        ArrayList<ThirdLoginInfo> list = new ArrayList<>();
        for (IThirdPlatformAuthFactory factory : factorys) {
            if (factory == null) {
                continue;
            }
            list.add(new ThirdLoginInfo(factory.getTextId(), factory.getLogoId(), factory.getPlatform()));
        }
        // Entries are ordered by the position of their platform in the fixed list. indexOf returns
        // -1 for a platform not in the list, so such entries sort ahead of every listed one. An
        // example order: an unlisted platform first, then "weixin" at index 1, then "google" at
        // index 6. Collections.sort is stable, so unlisted platforms keep their factory order
        // among themselves.
        Collections.sort(list, new Comparator<ThirdLoginInfo>() {
            @Override
            public int compare(ThirdLoginInfo lhs, ThirdLoginInfo rhs) {
                // The list is rebuilt on every comparison. Its element order is the sort order, so
                // inserting a platform here changes where it and all later ones appear.
                List<String> sortList = Arrays.asList("qq", "weixin", "sinawb", "facebook", "twitter", "nd99", "google");

                int oneIndex = sortList.indexOf(lhs.getPlatform());
                int twoIndex = sortList.indexOf(rhs.getPlatform());
                return oneIndex - twoIndex;
            }
        });
        return list;

    }

    /**
     * Joins an org, then exchanges the token for the resulting org account. flatMap chains the two
     * steps so the exchange runs only after the join has emitted. A join failure skips the
     * exchange and goes straight to onError.
     */
    public static Observable<Object> joinOrgObservable(final long orgId, final long invitationRecordId, final Map<String, Object> authInfo) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    // authInfo is sent only when it has at least one entry. A null or empty map
                    // sends no extra parameters at all.
                    Map<String, Object> otherParams = authInfo != null && authInfo.size() > 0 ? OtherParamsBuilder.create().withAuthInfo(authInfo).build() : null;
                    NdUc.getIAuthenticationManager().joinOrg(orgId, invitationRecordId, otherParams);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).flatMap(new Func1<Object, Observable<?>>() {
            @Override
            public Observable<?> call(Object o) {
                // 加入组织成功之后，判断当前账户是否为组织账户
                ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
                // A successful join is expected to leave an org user. Without one, the chain fails
                // with a message-less IllegalArgumentException and no exchange happens. Otherwise
                // the org user's current user id is passed to the exchange.
                if (orgUser == null) {
                    return Observable.error(new IllegalArgumentException());
                } else {
                    // 如果是组织账户，换票
                    return exchangeTokenOfPerson2OrgObservable(orgUser.getCurrentUserId());
                }
            }
        });
    }

    /**
     * Updates the pending application for orgId with a new real name and emits the ApplicationItem
     * the SDK returns. The second argument is fixed at 0.
     */
    public static Observable<ApplicationItem> modifyApplyingInfoObservable(final long orgId, final String realName) {
        return Observable.create(new Observable.OnSubscribe<ApplicationItem>() {
            @Override
            public void call(Subscriber<? super ApplicationItem> subscriber) {
                try {
                    ApplicationItem applicationItem = NdUc.getIAuthenticationManager().modifyApplyingInfo(orgId, 0, OtherParamsBuilder.create().withRealName(realName).build());
                    subscriber.onNext(applicationItem);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Registers by mobile, sending the region as the country-code parameter. It emits one null
     * item and completes, or prints, logs and forwards the SDK error.
     */
    public static Observable<Object> registerByMobileObservable(final String mobile, final String password, final String verificationCode, final String mobileRegion) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getIAuthenticationManager().registerByMobile(mobile, password, verificationCode, OtherParamsBuilder.create().withCountryCode(mobileRegion).build());
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Email registration counterpart. The email code is passed positionally and no extra
     * parameters are sent.
     */
    public static Observable<Object> registerByEmailObservable(final String email, final String password, final String emailCode) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getIAuthenticationManager().registerByEmail(email, password, emailCode, null);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Changes the person account's password from old to new. With no person user, the stream fails
     * with IllegalArgumentException before any request. This always uses the plain update,
     * regardless of the unify-password setting.
     */
    public static Observable<Object> updatePersonUserPassword(final String oldPassword, final String newPassword) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    ICurrentUser personUser = NdUc.getIAuthenticationManager().getPersonUser();
                    if (personUser == null) {
                        subscriber.onError(new IllegalArgumentException("PersonUser is null!"));
                    } else {
                        personUser.updatePassword(oldPassword, newPassword);
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Org account counterpart of the password change, with the same null-user handling and the
     * same plain update.
     */
    public static Observable<Object> updateOrgUserPasswordObservable(final String oldPassword, final String newPassword) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
                    if (orgUser == null) {
                        subscriber.onError(new IllegalArgumentException("OrgUser is null!"));
                    } else {
                        orgUser.updatePassword(oldPassword, newPassword);
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Requests an sms code for the operation type, with the region as the country code. On success
     * it emits opType back, so a subscriber shared by several requests can tell which one
     * succeeded.
     */
    public static Observable<Integer> sendSmsCodeObservable(final int opType, final String mobile, final String identifyCode, final String mobileRegionCode) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                try {
                    NdUc.getISessionManager().sendSmsCode(opType, mobile, identifyCode, OtherParamsBuilder.create().withCountryCode(mobileRegionCode).build());
                    subscriber.onNext(opType);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Email code counterpart. It emits null rather than the opType.
     */
    public static Observable<Object> sendEmailCodeObservable(final int opType, final String email, final String identifyCode) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getISessionManager().sendEmailCode(opType, email, identifyCode);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Replaces the org account's initial password. The unify-password setting is read at
     * subscription and selects the secure variant when it is on. A missing org user fails before
     * either SDK call.
     */
    public static Observable<Object> resetInitialPasswordObservable(final String newPsw) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
                    if (orgUser == null) {
                        subscriber.onError(new IllegalArgumentException("OrgUser is null!"));
                    } else {
                        if (ConfigPropertyHelper.isUnifyPsw()) {
                            orgUser.resetInitialPasswordSecure(newPsw);
                        } else {
                            orgUser.resetInitialPassword(newPsw);
                        }
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Defaults to a forced network read, bypassing any cached user info.
     */
    public static Observable<CurrentUserInfo> getCurrentUserInfoObservable(final String accountType) {
        return getCurrentUserInfoObservable(accountType, true);
    }

    /**
     * Lazily reads the real-name authentication result of the user resolved by account type, with
     * no extra parameters. Exceptions reach onError through fromCallable.
     */
    public static Observable<RealNameAuthenResult> getRealNameAuthenObservable(final String accountType) {
        return Observable.fromCallable(new Callable<RealNameAuthenResult>() {
            @Override
            public RealNameAuthenResult call() throws Exception {
                ICurrentUser currentUser = NdUc.getIAuthenticationManager().getCurrentUserByAccountType(accountType);
                return currentUser.getRealNameAuthenResult(null);
            }
        });
    }

    /**
     * Fetches the person user's invitation list with a fixed first argument of 1 and no extra
     * parameters.
     */
    public static Observable<List<Invitation>> getInvitationsObservable() {
        return Observable.fromCallable(new Callable<List<Invitation>>() {
            @Override
            public List<Invitation> call() throws Exception {
                return NdUc.getIAuthenticationManager().getPersonUser().getInvitationsList(1, null);
            }
        });
    }

    /**
     * Accepts or rejects an invitation as the person user. call narrows its return type to
     * InvitationOperationResult but returns null, so subscribers get a single null item.
     */
    public static Observable<Object> getInvitationsResultObservable(final int optStatus, final String otherOpt, final String invitationRecordId) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public InvitationOperationResult call() throws Exception {
                NdUc.getIAuthenticationManager().getPersonUser().acceptOrRejectInvitation(optStatus, otherOpt, invitationRecordId, null);
                return null;
            }
        });
    }

    /**
     * Deferred form of getCurrentUserInfo. An isForceNet of false lets the SDK answer from its
     * cache. Errors are printed, logged and forwarded.
     */
    public static Observable<CurrentUserInfo> getCurrentUserInfoObservable(final String accountType, final boolean isForceNet) {
        return Observable.create(new Observable.OnSubscribe<CurrentUserInfo>() {
            @Override
            public void call(Subscriber<? super CurrentUserInfo> subscriber) {
                try {
                    subscriber.onNext(getCurrentUserInfo(accountType, isForceNet));
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Maps the three accepted strings, "person", "org" and "current_user", to the matching
     * logged-in user. Any other value, including null, throws NdUcSdkException wrapping
     * IllegalArgumentException. So does a missing user. The checked catch in
     * getCurrentUserInfoObservable therefore reports both cases.
     */
    public static CurrentUserInfo getCurrentUserInfo(String accountType, boolean isForceNet) throws NdUcSdkException {
        ICurrentUser currentUser = null;
        if (TextUtils.equals(accountType, "person")) {
            currentUser = NdUc.getIAuthenticationManager().getPersonUser();
        } else if (TextUtils.equals(accountType, "org")) {
            currentUser = NdUc.getIAuthenticationManager().getOrgUser();
        } else if (TextUtils.equals(accountType, "current_user")) {
            currentUser = NdUc.getIAuthenticationManager().getCurrentUser();
        } else {
            throw new NdUcSdkException(new IllegalArgumentException("Account type error!"));
        }
        if (currentUser == null) {
            throw new NdUcSdkException(new IllegalArgumentException("Current user is null!"));
        }
        return currentUser.getCurrentUserInfo(OtherParamsBuilder.create().withForceNet(isForceNet).build());
    }

    /**
     * Updates the org user's mobile with code, region and password. This is the same SDK call
     * updateOrgMobile makes, but here a missing org user becomes onError, and success emits null
     * instead of true.
     */
    public static Observable<Object> bindPersonAccountObservable(final String mobile, final String verificationCode, final String mobileRegionCode, final String password) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
                    if (orgUser == null) {
                        subscriber.onError(new IllegalArgumentException("OrgUser is null!"));
                    } else {
                        orgUser.updateMobile(mobile, verificationCode, mobileRegionCode, password);
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Binds a third-party account to the person user. An empty or null openId selects the
     * three-argument bind; otherwise openId is sent too. bindThirdAccountObservable applies the
     * same rule to a ThirdInfo.
     */
    public static Observable<Object> personBindThirdAccountObservable(final String openId, final String appKey, final String sourcePlat, final String thirdAccessToken) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    ICurrentUser personUser = NdUc.getIAuthenticationManager().getPersonUser();
                    if (personUser == null) {
                        subscriber.onError(new IllegalArgumentException("OrgUser is null!"));
                    } else {
                        if (TextUtils.isEmpty(openId)) {
                            personUser.bindThirdAccount(appKey, sourcePlat, thirdAccessToken);
                        } else {
                            personUser.bindThirdAccount(openId, appKey, sourcePlat, thirdAccessToken);
                        }
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Resets a person password with a mobile code. The unify-password setting at subscription
     * chooses the secure variant, and both variants send the region as the country code.
     */
    public static Observable<Object> personResetPasswordByMobileObservable(final String mobile, final String identityCode, final String password, final String mobileRegionCode) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    if (ConfigPropertyHelper.isUnifyPsw()) {
                        NdUc.getIAccountManager().resetPasswordByMobileSecure(mobile, identityCode, password, OtherParamsBuilder.create().withCountryCode(mobileRegionCode).build());
                    } else {
                        NdUc.getIAccountManager().resetPasswordByMobile(mobile, identityCode, password, OtherParamsBuilder.create().withCountryCode(mobileRegionCode).build());
                    }
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Email version of the person reset, with the same secure or plain switch and no extra
     * parameters.
     */
    public static Observable<Object> personResetPasswordByEmailObservable(final String email, final String identityCode, final String password) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    if (ConfigPropertyHelper.isUnifyPsw()) {
                        NdUc.getIAccountManager().resetPasswordByEmailSecure(email, identityCode, password);
                    } else {
                        NdUc.getIAccountManager().resetPasswordByEmail(email, identityCode, password);
                    }
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Resets an org account password with an email code. The account is identified by orgUserCode
     * together with orgCode, and the secure variant is chosen by the unify-password setting.
     */
    public static Observable<Object> orgResetPasswordByEmailObservable(final String email, final String orgUserCode, final String orgCode, final String identityCode, final String password) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    if (ConfigPropertyHelper.isUnifyPsw()) {
                        NdUc.getIAccountManager().resetOrgAccountPasswordByEmailSecure(orgUserCode, orgCode, email, identityCode, password, null);
                    } else {
                        NdUc.getIAccountManager().resetOrgAccountPasswordByEmail(orgUserCode, orgCode, email, identityCode, password, null);
                    }
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Mobile version of the org reset. Both variants send the region as the country code.
     */
    public static Observable<Object> orgResetPasswordByMobileObservable(final String mobile, final String orgUserCode, final String orgCode, final String identityCode, final String password, final String mobileRegionCode) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    if (ConfigPropertyHelper.isUnifyPsw()) {
                        NdUc.getIAccountManager().resetOrgAccountPasswordByMobileSecure(orgUserCode, orgCode, mobile, identityCode, password, OtherParamsBuilder.create().withCountryCode(mobileRegionCode).build());
                    } else {
                        NdUc.getIAccountManager().resetOrgAccountPasswordByMobile(orgUserCode, orgCode, mobile, identityCode, password, OtherParamsBuilder.create().withCountryCode(mobileRegionCode).build());
                    }
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Checks an sms code for the operation type and emits null if the SDK accepts it. A rejected
     * code surfaces as the SDK exception. The region and an is-delete flag of false are sent as
     * extra parameters.
     */
    public static Observable<Object> validSmsCodeObservable(final String mobile, final String smsCode, final int opType, final String mobileRegionCode) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getISessionManager().checkSmsCode(mobile, smsCode, opType, OtherParamsBuilder.create().withCountryCode(mobileRegionCode).withIsDelete(false).build());
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Email code check with the same is-delete flag of false. The parameter named smsCode carries
     * the email code.
     */
    public static Observable<Object> validEmailCodeObservable(final String email, final String smsCode, final int opType) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getISessionManager().checkEmailCode(email, smsCode, opType, OtherParamsBuilder.create().withIsDelete(false).build());
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }


    /**
     * Changes the person user's mobile with the sms code and region. The password argument is
     * passed as null.
     */
    public static Observable<Object> updateMobileWithPersonObservable(final String mobile, final String smsCode, final String mobileRegionCode) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getIAuthenticationManager().getPersonUser().updateMobile(mobile, smsCode, mobileRegionCode, null);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Changes the person user's email. The first argument is fixed at 0, and smsCode carries the
     * verification code.
     */
    public static Observable<Object> updateEmailWithPersonObservable(final String email, final String smsCode) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getIAuthenticationManager().getPersonUser().updateEmail(0, smsCode, email, null);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Logs in with a mobile and sms code. The unify-password setting picks the security login
     * variant, and both variants send the region as the country code.
     */
    public static Observable<Object> smsLoginObservable(final String mobile, final String smsCode, final String mobileRegionCode) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    if (ConfigPropertyHelper.isUnifyPsw()) {
                        NdUc.getIAuthenticationManager().securitySmsLogin(mobile, smsCode, OtherParamsBuilder.create().withCountryCode(mobileRegionCode).build());
                    } else {
                        NdUc.getIAuthenticationManager().smsLogin(mobile, smsCode, OtherParamsBuilder.create().withCountryCode(mobileRegionCode).build());
                    }
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Both guards run before any request: a null ThirdInfo or a missing person user fails at once
     * with IllegalArgumentException. Then the openId check chooses the bind overload, as in
     * personBindThirdAccountObservable.
     */
    public static Observable<Object> bindThirdAccountObservable(final ThirdInfo thirdInfo) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                if (thirdInfo == null) {
                    subscriber.onError(new IllegalArgumentException("ThirdInfo is null!!!"));
                    return;
                }
                ICurrentUser currentUser = NdUc.getIAuthenticationManager().getPersonUser();
                if (currentUser == null) {
                    subscriber.onError(new IllegalArgumentException("个人帐户为空！"));
                    return;
                }
                try {
                    if (TextUtils.isEmpty(thirdInfo.getOpenId())) {
                        currentUser.bindThirdAccount(thirdInfo.getAppKey(), thirdInfo.getSourcePlat(), thirdInfo.getThirdAccessToken());
                    } else {
                        currentUser.bindThirdAccount(thirdInfo.getOpenId(), thirdInfo.getAppKey(), thirdInfo.getSourcePlat(), thirdInfo.getThirdAccessToken());

                    }
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Calls the person user's updatePassword with identityCode in the old-password position and
     * password as the new one.
     */
    public static Observable<Object> updatePasswordWithPersonObservable(final String identityCode, final String password) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getIAuthenticationManager().getPersonUser().updatePassword(identityCode, password);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Changes the password of the user resolved by account type, with the unify-password setting
     * choosing the secure form. When no user matches, it only logs a warning and emits null, so
     * subscribers see the same item as after a successful change.
     */
    public static Observable<Object> updatePasswordOb(final String accountType, final String oldPwd, final String newPwd) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                ICurrentUser currentUser = NdUc.getIAuthenticationManager().getCurrentUserByAccountType(accountType);
                if (currentUser == null) {
                    Logger.w(TAG, "currentUser 为空！");
                    return null;
                }
                if (ConfigPropertyHelper.isUnifyPsw()) {
                    currentUser.updatePasswordSecure(oldPwd, newPwd, null);
                } else {
                    currentUser.updatePassword(oldPwd, newPwd);
                }
                return null;
            }
        });
    }

    /**
     * Reads the default org id of the institution for the configured app id. A null institution
     * and a default id of 0 both emit 0L, so 0 means no default org; any other id is emitted as
     * is.
     */
    public static Observable<Long> getDefaultOrgIdObservable() {
        return Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                try {
                    Institution institution = NdUc.getIOrgManager().getInstitutionInfo(ConfigPropertyHelper.getAppId());
                    if (institution == null || institution.getDefaultOrgId() == 0) {
                        subscriber.onNext(0L);
                        subscriber.onCompleted();
                        return;
                    }
                    subscriber.onNext(institution.getDefaultOrgId());
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Asks whether the org user code and org code match the mobile. It passes 1 with the mobile
     * and region, then emits the boolean the account manager returns.
     */
    public static Observable<Boolean> checkOrgUserCodeMatchMobile(final String orgUserCode, final String orgCode, final String mobile, final String regionCode) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    subscriber.onNext(NdUc.getIAccountManager().checkOrgUserCodeMatchMobileOrEmail(orgUserCode, orgCode, 1, mobile, OtherParamsBuilder.create().withCountryCode(regionCode).build()));
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Email counterpart. It passes 2 with the email and no extra parameters.
     */
    public static Observable<Boolean> checkOrgUserCodeMatchEmail(final String orgUserCode, final String orgCode, final String email) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    subscriber.onNext(NdUc.getIAccountManager().checkOrgUserCodeMatchMobileOrEmail(orgUserCode, orgCode, 2, email, null));
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Email code login, with the secure variant chosen by the unify-password setting. Errors are
     * logged and forwarded but not printed.
     */
    public static Observable<Object> emailCodeLoginObservable(final String email, final String emailCode) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    if (ConfigPropertyHelper.isUnifyPsw()) {
                        NdUc.getIAuthenticationManager().securityEmailCodeLogin(email, emailCode, null);
                    } else {
                        NdUc.getIAuthenticationManager().emailCodeLogin(email, emailCode, null);
                    }
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Emits whether the org user still has its initial password. A missing org user ends the
     * stream with onError instead of emitting false.
     */
    public static Observable<Boolean> isInitialPasswordObservable() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
                    if (orgUser == null) {
                        subscriber.onError(new IllegalArgumentException("组织帐户为空！"));
                        return;
                    }
                    subscriber.onNext(orgUser.isInitialPassword());
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * True when a person account is logged in.
     */
    public static boolean personAccountLogin() {
        return NdUc.getIAuthenticationManager().getPersonUser() != null;
    }

    /**
     * True when an org account is logged in.
     */
    public static boolean orgAccountLogin() {
        return NdUc.getIAuthenticationManager().getOrgUser() != null;
    }

    /**
     * Prefers the person user: when both are logged in, the person user is returned. Returns null
     * only when neither is logged in.
     */
    public static ICurrentUser getValidCurrentUser() {
        if (personAccountLogin()) {
            return NdUc.getIAuthenticationManager().getPersonUser();
        } else if (orgAccountLogin()) {
            return NdUc.getIAuthenticationManager().getOrgUser();
        }
        return null;
    }

    /**
     * Checks only for an org user, so its answer is always the same as orgAccountLogin.
     */
    public static boolean currentUserLogin() {
        return NdUc.getIAuthenticationManager().getOrgUser() != null;
    }

    /**
     * Loads the agreement for the app language with fixed numeric arguments. A readCache of false
     * forces a network read, and true lets the SDK use its cache.
     */
    public static Observable<Agreement> getAgreementObservable(final boolean readCache) {
        return Observable.create(new Observable.OnSubscribe<Agreement>() {
            @Override
            public void call(Subscriber<? super Agreement> subscriber) {
                try {
                    String appLanguage = FrameworkUtil.getAppLanguage();
                    OtherParamsBuilder otherParamsBuilder = OtherParamsBuilder.create().withForceNet(!readCache);
                    subscriber.onNext(NdUc.getIOtherManager().getAgreement(appLanguage, otherParamsBuilder.build(), 0, 3, 2));
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    Logger.w(TAG, e.getMessage());
                    // Only network errors fail the stream. Any other SDK error is logged and
                    // replaced by a null agreement followed by completion, so subscribers must
                    // accept a null item.
                    if (ErrorCodeUtil.networkError(e.getErrorCode())) {
                        subscriber.onError(e);
                    } else {
                        // 返回空，不影响后续流程，客户端提示警告
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }

                }
            }
        });
    }

    /**
     * Lazily loads the agreement details already read for the app language, with the same fixed
     * numeric arguments as getAgreementObservable.
     */
    public static Observable<List<? extends Agreement.AgreementDetail>> getHaveReadAgreementDetailList() {
        return Observable.fromCallable(new Callable<List<? extends Agreement.AgreementDetail>>() {

            @Override
            public List<? extends Agreement.AgreementDetail> call() throws Exception {
                List<? extends Agreement.AgreementDetail> agreementDetailList = NdUc.getIOtherManager()
                        .getHaveReadAgreementDetailList(FrameworkUtil.getAppLanguage(), 0, 3, 2);
                return agreementDetailList;
            }
        });
    }

    // 标记协议已读
    public static Observable<Object> setAgreementDetailListHaveRead(final List<Agreement.AgreementDetail> agreementDetailList) {
        // Marks the given agreement details as read through the other-manager. On success it emits
        // a single null item; exceptions go to onError.
        return Observable.fromCallable(new Callable<Object>() {

            @Override
            public Object call() throws Exception {
                NdUc.getIOtherManager().setAgreementDetailListHaveRead(agreementDetailList);
                // call 不返回任何内容
                return null;
            }
        });
    }

    /**
     * Deferred form of login. otherParams is passed through untouched, and errors are logged and
     * forwarded.
     */
    public static Observable<Object> loginObservable(final String loginName, final String password, final String identityCode, final Map<String, Object> otherParams) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    login(loginName, password, identityCode, otherParams);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Blocking login used by loginObservable. The unify-password setting selects securityLogin;
     * otherwise the plain login runs with the same arguments.
     */
    public static void login(String loginName, String password, String identityCode, Map<String, Object> otherParams) throws NdUcSdkException {
        if (ConfigPropertyHelper.isUnifyPsw()) {
            NdUc.getIAuthenticationManager().securityLogin(loginName, password, identityCode, otherParams);
        } else {
            NdUc.getIAuthenticationManager().login(loginName, password, identityCode, otherParams);

        }
    }

    /**
     * Emits the suspended time the account manager reports for loginName.
     */
    public static Observable<Long> accountSuspendedTimeObservable(final String loginName) {
        return Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                try {
                    subscriber.onNext(NdUc.getIAccountManager().getAccountSuspendedTime(loginName));
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Uses the same account-type mapping as getCurrentUserInfo, with two differences. An unknown
     * type throws an unchecked IllegalArgumentException, and a missing user returns 0 instead of
     * throwing. Example: "org" with no org account logged in returns 0.
     */
    public static long getCurrentUserId(String accountType) {
        ICurrentUser currentUser = null;
        if (TextUtils.equals(accountType, "person")) {
            currentUser = NdUc.getIAuthenticationManager().getPersonUser();
        } else if (TextUtils.equals(accountType, "org")) {
            currentUser = NdUc.getIAuthenticationManager().getOrgUser();
        } else if (TextUtils.equals(accountType, "current_user")) {
            currentUser = NdUc.getIAuthenticationManager().getCurrentUser();
        } else {
            throw new IllegalArgumentException("帐户类型错误！");
        }
        if (currentUser == null) {
            return 0;
        }
        return currentUser.getCurrentUserId();
    }

    /**
     * 获取 user basic info
     */
    public static Observable<User> getPublicInfoObservable(final String loginName, final String orgCode) {
        // Emits the public User info for loginName, with orgCode sent as an extra parameter.
        return Observable.create(new Observable.OnSubscribe<User>() {
            @Override
            public void call(Subscriber<? super User> subscriber) {
                try {
                    subscriber.onNext(NdUc.getIAccountManager().getAccountPublicInfo(loginName, OtherParamsBuilder.create().withOrgCode(orgCode).build()));
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }


    /**
     * Reads the guardian status of an org user. onErrorReturn turns any failure into a single null
     * item followed by completion. Subscribers never see onError here and must treat null as no
     * status.
     */
    public static Observable<GuardianStatusInfo> getOrgUserGuardianStatusInfo(final String orgUserCode, final String orgCode) {
        return Observable.fromCallable(new Callable<GuardianStatusInfo>() {
            @Override
            public GuardianStatusInfo call() throws Exception {
                return NdUc.getIAccountManager().getOrgUserGuardianStatusInfo(orgUserCode, orgCode, null);
            }
        }).onErrorReturn(new Func1<Throwable, GuardianStatusInfo>() {
            @Override
            public GuardianStatusInfo call(Throwable throwable) {
                return null;
            }
        });
    }

    /**
     * Binds by org account credentials, then exchanges the token for the org user, as
     * joinOrgObservable does. If no org user exists after the bind, the chain fails with
     * IllegalArgumentException and skips the exchange.
     */
    public static Observable<Object> boundByOrgAccountObservable(final String orgUserCode, final String orgCode, final String orgUserCodePsw, final String identifyCode) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getIAuthenticationManager().boundByOrgAccount(orgUserCode, orgCode, orgUserCodePsw, identifyCode);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        }).flatMap(new Func1<Object, Observable<?>>() {
            @Override
            public Observable<?> call(Object o) {
                ICurrentUser currentUser = NdUc.getIAuthenticationManager().getOrgUser();
                if (currentUser == null) {
                    return Observable.error(new IllegalArgumentException());
                } else {
                    return exchangeTokenOfPerson2OrgObservable(currentUser.getCurrentUserId());
                }
            }
        });
    }

    /**
     * Cancels the application with the given id as the person user, emitting null on success.
     */
    public static Observable<Object> cancelApplication(final String applicationId) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getIAuthenticationManager().getPersonUser().cancelApplication(applicationId);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Emits the attribute configs of the org exactly as the org manager returns them, with no
     * extra parameters.
     */
    public static Observable<List<? extends BizAttributeConfig>> getOrgAttributeConfigs(final long orgId) {
        return Observable.create(new Observable.OnSubscribe<List<? extends BizAttributeConfig>>() {
            @Override
            public void call(Subscriber<? super List<? extends BizAttributeConfig>> subscriber) {
                try {
                    subscriber.onNext(NdUc.getIOrgManager().getOrgAttributeConfigs(orgId, null));
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Works out the institution's single real org. Results: one org that is not DEFAULT_ORG; the
     * non-default org of a pair; otherwise null. Three or more orgs, or none, also give null. Both
     * globals are written before emission, so code reading them afterwards sees this result. An
     * SDK failure leaves the globals unchanged.
     */
    public static Observable<Org> getOnlyRealOrgInfosObservable() {
        return Observable.create(new Observable.OnSubscribe<Org>() {
            @Override
            public void call(Subscriber<? super Org> subscriber) {
                try {
                    IOrgManager iOrgManager = NdUc.getIOrgManager();
                    Org realOrg = null;
                    List<? extends Org> defaultOrgList = iOrgManager.getOrgInfosWithinInstitution(null);
                    if (!CollectionUtils.isEmpty(defaultOrgList)) {
                        int orgCount = defaultOrgList.size();
                        // With exactly one org, it is kept unless its node type is DEFAULT_ORG.
                        if (orgCount == 1) {
                            realOrg = defaultOrgList.get(0);
                            if (TextUtils.equals(realOrg.getNodeType(), "DEFAULT_ORG")) {
                                realOrg = null;
                            }
                        } else if (orgCount == 2) {
                            // With two orgs, the one that is not DEFAULT_ORG is taken, and the
                            // first is checked first. Examples: [DEFAULT_ORG, X] gives X and [X,
                            // DEFAULT_ORG] gives X. [X, Y] leaves realOrg null.
                            Org fisrtOrgInfo = defaultOrgList.get(0);
                            Org secondOrgInfo = defaultOrgList.get(1);

                            String firstNodeType = fisrtOrgInfo.getNodeType();
                            String secondNodeType = secondOrgInfo.getNodeType();

                            if (TextUtils.equals(firstNodeType, "DEFAULT_ORG")) {
                                realOrg = secondOrgInfo;
                            } else if (TextUtils.equals(secondNodeType, "DEFAULT_ORG")) {
                                realOrg = fisrtOrgInfo;
                            }
                        }
                    }
                    // The flag is set even when realOrg is null, so a null result reads as checked
                    // and none found rather than not yet checked.
                    GlobalConfigData.sHasCheckedOnlyOrg = true;
                    GlobalConfigData.sOnlyRealOrg = realOrg;
                    subscriber.onNext(realOrg);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Emits the guardian of the user chosen by account type. An unknown type and a missing user
     * both end with IllegalArgumentException through onError. SDK failures are printed, logged and
     * forwarded.
     */
    public static Observable<Guardian> getGuardianObservable(final String accountType) {
        return Observable.create(new Observable.OnSubscribe<Guardian>() {
            @Override
            public void call(Subscriber<? super Guardian> subscriber) {
                ICurrentUser currentUser = null;
                if (TextUtils.equals(accountType, "person")) {
                    currentUser = NdUc.getIAuthenticationManager().getPersonUser();
                } else if (TextUtils.equals(accountType, "org")) {
                    currentUser = NdUc.getIAuthenticationManager().getOrgUser();
                } else if (TextUtils.equals(accountType, "current_user")) {
                    currentUser = NdUc.getIAuthenticationManager().getCurrentUser();
                } else {
                    subscriber.onError(new IllegalArgumentException("账户类型错误！"));
                    return;
                }
                if (currentUser == null) {
                    subscriber.onError(new IllegalArgumentException("当前账户为空！"));

                } else {
                    try {
                        subscriber.onNext(currentUser.getGuardian());
                        subscriber.onCompleted();
                    } catch (NdUcSdkException e) {
                        e.printStackTrace();
                        Logger.w(TAG, e.getMessage());
                        subscriber.onError(e);
                    }
                }
            }
        });
    }

    /**
     * 获取组织账户的 监护人信息
     */
    public static Observable<List<Guardian>> getAssociateUsersGuardian() {
        // Pages through the guardians of the person user's associated users by offset in steps of
        // 100. It emits the combined list once. The first failing page ends the stream with
        // onError and drops what was gathered.
        return Observable.create(new Observable.OnSubscribe<List<Guardian>>() {
            @Override
            public void call(Subscriber<? super List<Guardian>> subscriber) {
                ICurrentUser currentUser = NdUc.getIAuthenticationManager().getPersonUser();
                if (currentUser == null) {
                    // A missing person user is thrown here, while SDK failures below go through
                    // subscriber.onError.
                    throw new IllegalArgumentException("当前账户为空！");
                }
                int pageNum = 0;
                int pageSize = 100;
                List<Guardian> mixGuardians = new ArrayList<>();
                while (true) {
                    List<Guardian> guardians = null;
                    try {
                        guardians = currentUser.getAssociateUsersGuardian(pageNum, pageSize);
                    } catch (NdUcSdkException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                        return;
                    }
                    if (CollectionUtils.isEmpty(guardians)) {
                        break;
                    }
                    mixGuardians.addAll(guardians);
                    if (guardians.size() < pageSize) {
                        break;
                    }
                    pageNum += pageSize;
                }
                subscriber.onNext(mixGuardians);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits the org user's account guardian. A missing org user is thrown; SDK failures are
     * printed and sent to onError.
     */
    public static Observable<Guardian> getAccountGuardian() {
        return Observable.create(new Observable.OnSubscribe<Guardian>() {
            @Override
            public void call(Subscriber<? super Guardian> subscriber) {
                ICurrentUser currentUser = NdUc.getIAuthenticationManager().getOrgUser();
                if (currentUser == null) {
                    throw new IllegalArgumentException("当前账户为空！");
                }
                try {
                    Guardian mixGuardian = currentUser.getAccountGuardian();
                    subscriber.onNext(mixGuardian);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Asks the SDK to check the org user's guardian relation and emits null when the check passes.
     * A missing org user fails through fromCallable.
     */
    public static Observable<Object> verifyGuardianShipObservable() {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
                if (orgUser == null) {
                    throw new IllegalArgumentException("组织账户为空！");
                }
                orgUser.checkGuardian();
                // call 不返回任何内容
                return null;
            }
        });
    }

    /**
     * With isUpdateGuardian true, updates the person user's guardian; otherwise binds a new one,
     * with the same adult flag, age, contacts and code. A missing person user fails before either
     * call.
     */
    public static Observable<Object> personBindGuardianObservable(final int isAdult, final int userAge, final String relatedMobile, final String relatedMail, final String verifyCode, final boolean isUpdateGuardian) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                ICurrentUser currentUser = NdUc.getIAuthenticationManager().getPersonUser();
                if (currentUser == null) {
                    throw new IllegalArgumentException("组织账户为空！");
                }
                if (isUpdateGuardian) {
                    currentUser.updateGuardian(isAdult, userAge, relatedMobile, relatedMail, verifyCode, null);
                } else {
                    currentUser.bindGuardian(isAdult, userAge, relatedMobile, relatedMail, verifyCode, null);
                }
                // call 不返回任何内容
                return null;
            }
        });
    }

    /**
     * Org user counterpart of the guardian bind or update. The flag chooses the method in the same
     * way.
     */
    public static Observable<Object> orgBindGuardianObservable(final int isAdult, final int userAge, final String relatedMobile, final String relatedMail, final String verifyCode, final boolean isUpdateGuardian) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
                if (orgUser == null) {
                    throw new IllegalArgumentException("组织账户为空！");
                }
                if (isUpdateGuardian) {
                    orgUser.updateGuardian(isAdult, userAge, relatedMobile, relatedMail, verifyCode, null);
                } else {
                    orgUser.bindGuardian(isAdult, userAge, relatedMobile, relatedMail, verifyCode, null);
                }
                // call 不返回任何内容
                return null;
            }
        });
    }

    /**
     * Chooses the org or person helper inside flatMap, so both the choice and the work happen at
     * subscription. Only "org" and "person" are accepted. Comparison starts from the literal, so a
     * null accountType reaches the error branch rather than throwing.
     */
    public static Observable<Object> bindGuardianObservable(final String accountType, final int isAdult, final int userAge, final String relatedMobile, final String relatedMail, final String verifyCode, final boolean isUpdateGuardian) {
        return Observable.just(accountType).flatMap(new Func1<String, Observable<?>>() {

            @Override
            public Observable<?> call(String s) {
                if ("org".equals(s)) {
                    return orgBindGuardianObservable(isAdult, userAge, relatedMobile, relatedMail, verifyCode, isUpdateGuardian);
                } else if ("person".equals(s)) {
                    return personBindGuardianObservable(isAdult, userAge, relatedMobile, relatedMail, verifyCode, isUpdateGuardian);
                } else {
                    return Observable.error(new IllegalArgumentException("账户类型错误！"));
                }
            }
        });
    }

    /**
     * Lazily fetches user infos for the given id list from the org manager.
     */
    public static Observable<List<User>> getUsersObservable(final List<Long> userIds) {
        return Observable.fromCallable(new Callable<List<User>>() {
            @Override
            public List<User> call() throws Exception {
                return NdUc.getIOrgManager().getUserInfos(userIds, null);
            }
        });
    }

    /**
     * Copies a guardian into the logged-in org user from the given userId. Without an org user, it
     * fails with a message-less IllegalArgumentException.
     */
    public static Observable<Object> copyPersonGuardianObservable(final long userId) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                ICurrentUser currentUser = NdUc.getIAuthenticationManager().getOrgUser();
                if (currentUser == null) {
                    subscriber.onError(new IllegalArgumentException());
                    return;
                }
                try {
                    currentUser.copyGuardian(userId);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Mirror of the above: the person user copies a guardian, with orgId passed to copyGuardian.
     */
    public static Observable<Object> copyOrgGuardianObservable(final long orgId) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                ICurrentUser currentUser = NdUc.getIAuthenticationManager().getPersonUser();
                if (currentUser == null) {
                    subscriber.onError(new IllegalArgumentException());
                    return;
                }
                try {
                    currentUser.copyGuardian(orgId);
                    // call 不返回任何内容
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }

            }
        });
    }

    /**
     * Validates the mobile of the user resolved by account type, using identityCode and opType. If
     * no user matches, it fails with a message-less IllegalArgumentException.
     */
    public static Observable<Object> validMobileObservable(final String identityCode, final int opType, final String accountType) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                ICurrentUser currentUser = NdUc.getIAuthenticationManager().getCurrentUserByAccountType(accountType);
                if (currentUser == null) {
                    throw new IllegalArgumentException();
                } else {
                    currentUser.validMobile(identityCode, opType, null);
                    // call 不返回任何内容
                    return null;
                }
            }
        });
    }

    /**
     * Sends an sms code to the mobile of the user resolved by account type, after the password is
     * supplied. The account type comes from the caller, so any type is accepted here.
     */
    public static Observable<Object> sendSmsCodeToMobileWithOrgObservable(final String password, final int opType, final String accountType) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                ICurrentUser currentUser = NdUc.getIAuthenticationManager().getCurrentUserByAccountType(accountType);
                if (currentUser == null) {
                    throw new IllegalArgumentException();
                } else {
                    currentUser.sendSmsCodeToMobile(password, opType, null);
                    // call 不返回任何内容
                    return null;
                }
            }
        });
    }

    /**
     * Person-user variant of the above, with no account-type lookup.
     */
    public static Observable<Object> sendSmsCodeToMobileWithPersonObservable(final String password, final int opType) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                ICurrentUser currentUser = NdUc.getIAuthenticationManager().getPersonUser();
                currentUser.sendSmsCodeToMobile(password, opType, null);
                // call 不返回任何内容
                return null;
            }
        });
    }

    /**
     * Lazy form of getPersonAccount(); exceptions reach onError through fromCallable.
     */
    public static Observable<PersonAccount> getPersonAccountObservable() {
        return Observable.fromCallable(new Callable<PersonAccount>() {
            @Override
            public PersonAccount call() throws Exception {
                return getPersonAccount();
            }
        });
    }

    // 通过组织账户，获取个人账户
    public static PersonAccount getPersonAccount() throws NdUcSdkException {
        // Obtains the person account linked to the logged-in org user by asking the org user
        // directly.
        ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
        return orgUser.getPersonAccountWithOrgUser();
    }

    /**
     * Blocking lookup of the linked person account through the account manager, using org id,
     * account type and org user code. forceNet is passed through.
     */
    public static PersonAccount getPersonAccount(long orgId, String accountType, String orgUserCode, boolean forceNet) throws NdUcSdkException {
        return NdUc.getIAccountManager().getPersonAccountWithOrgUser(orgId, accountType, orgUserCode, forceNet, null);
    }


    /**
     * Runs real-name authentication by mobile and code for the user resolved by account type. A
     * missing user gives a message-less IllegalArgumentException.
     */
    public static Observable<Object> authRealNameByMobile(final String mobile, final String countryCode, final String smsCode, final String accountType) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                ICurrentUser currentUser = NdUc.getIAuthenticationManager().getCurrentUserByAccountType(accountType);
                if (currentUser == null) {
                    throw new IllegalArgumentException();
                } else {
                    currentUser.authRealNameByMobile(mobile, countryCode, smsCode, null);
                    // call 不返回任何内容
                    return null;
                }
            }
        });
    }

    /**
     * Logs out only the given account type, passed as a one-element list with no extra parameters.
     */
    public static Observable<Object> logoutObservable(final String accountType) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                List<String> list = new ArrayList<>();
                list.add(accountType);
                NdUc.getIAuthenticationManager().logout(list, null);
                return null;
            }
        });
    }

    /**
     * Here the caller chooses the secure or plain call through isSecure; the unify-password
     * setting is not read. All other arguments, otherParams included, are passed through.
     */
    public static Observable<Object> modifyPswOnTimeObservable(final boolean isSecure, final String account, final String oldPsw, final String newPsw, final String identifyCode, final String accountType, final Map<String, Object> otherParams) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                if (isSecure) {
                    NdUc.getIAuthenticationManager().modifyPswOnTimeSecure(account, oldPsw, newPsw, identifyCode, accountType, otherParams);
                } else {
                    NdUc.getIAuthenticationManager().modifyPswOnTime(account, oldPsw, newPsw, identifyCode, accountType, otherParams);
                }
                // call 不返回任何内容
                return null;
            }
        });
    }

    /**
     * Needs both an org user and a person user logged in, then links them through the org user. If
     * either is missing, it fails with a message-less IllegalArgumentException.
     */
    public static Observable<Object> bindPersonAccountObservable() {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
                if (orgUser == null || NdUc.getIAuthenticationManager().getPersonUser() == null) {
                    throw new IllegalArgumentException();
                } else {
                    orgUser.bindPersonAccount();
                    // call 不返回任何内容
                    return null;
                }
            }
        });
    }

    /**
     * Checks the guardian relation for a person using a mobile. It passes 1, the mobile and an
     * empty email, with the region as the country code.
     */
    public static Observable<Object> checkGuardianPersonBindRelationWithMobile(final String orgUserCode, final String mobile, final String mobileRegionCode) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                NdUc.getIAccountManager().checkGuardianPersonBindRelation(orgUserCode, 1, mobile, "", OtherParamsBuilder.create().withCountryCode(mobileRegionCode).build());
                // call 不返回任何内容
                return null;
            }
        });
    }

    /**
     * Email form of the person check. It passes 2, an empty mobile and the email, with no extra
     * parameters.
     */
    public static Observable<Object> checkGuardianPersonBindRelationWithEmail(final String orgUserCode, final String email) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                NdUc.getIAccountManager().checkGuardianPersonBindRelation(orgUserCode, 2, "", email, null);
                // call 不返回任何内容
                return null;
            }
        });
    }

    /**
     * Org form of the mobile check, with the same 1, mobile, empty email and country-code pattern.
     */
    public static Observable<Object> checkGuardianOrgBindRelationWithMobile(final String orgUserCode, final String mobile, final String mobileRegionCode) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                NdUc.getIAccountManager().checkGuardianOrgBindRelation(orgUserCode, 1, mobile, "", OtherParamsBuilder.create().withCountryCode(mobileRegionCode).build());
                // call 不返回任何内容
                return null;
            }
        });
    }

    /**
     * Org form of the email check, with the same 2, empty mobile and email pattern.
     */
    public static Observable<Object> checkGuardianOrgBindRelationWithEmail(final String orgUserCode, final String email) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                NdUc.getIAccountManager().checkGuardianOrgBindRelation(orgUserCode, 2, "", email, null);
                // call 不返回任何内容
                return null;
            }
        });
    }

    /**
     * Resets an org password with a code sent to the guardian's mobile. The unify-password setting
     * chooses the secure variant, and both send the region as the country code.
     */
    public static Observable<Object> resetOrgPswByGuardianSmsCode(final String orgUserCode, final String guardianMobile, final String smsCode, final String newPassword, final String mobileRegionCode) {
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                if (ConfigPropertyHelper.isUnifyPsw()) {
                    NdUc.getIAccountManager().resetOrgPswByGuardianSmsCodeSecure(orgUserCode, guardianMobile, smsCode, newPassword, OtherParamsBuilder.create().withCountryCode(mobileRegionCode).build());
                } else {
                    NdUc.getIAccountManager().resetOrgPswByGuardianSmsCode(orgUserCode, guardianMobile, smsCode, newPassword, OtherParamsBuilder.create().withCountryCode(mobileRegionCode).build());
                }
                // call 不返回任何内容
                return null;
            }
        });
    }

    /**
     * Builds a lazy upload of a local file to a remote path on the content service. Nothing is
     * sent until subscription, and the resulting Dentry is emitted.
     */
    public static Observable<Dentry> upload(String localPath,
                                            String remotePath) {
        Callable<Dentry> callable = new Callable<Dentry>() {
            @Override
            public Dentry call() throws Exception {
                // Runs the synchronous upload when subscribed. The server name is read from config
                // at that moment, and an empty string and 1 are passed as fixed arguments.
                return CSClient.uploadCoverByPathSync(
                        ConfigPropertyHelper.getCsServerName(), localPath, remotePath, "",
                        1, new IGetToken() {
                            @Override
                            public TokenInfo getToken(TokenType tokenType, String s, String s1, String s2) throws Exception {
                                // The content client calls this to obtain a token. It is fetched
                                // from the user-center SDK with an empty string as the fourth
                                // argument, then its date, expiry, policy and token are copied
                                // field by field into a new TokenInfo.
                                CsToken csToken = NdUc.getIOtherManager().getCsToken(tokenType.toString(), s, s1, "", s2);
                                TokenInfo tokenInfo = new TokenInfo();
                                tokenInfo.dateTime = csToken.getDataTime();
                                tokenInfo.expireAt = csToken.getExpiresAt();
                                tokenInfo.policy = csToken.getPolicy();
                                tokenInfo.token = csToken.getToken();
                                return tokenInfo;
                            }
                        }, null);
            }
        };
        // fromCallable makes the upload lazy and turns any exception it throws into onError.
        return Observable.fromCallable(callable);
    }
}
