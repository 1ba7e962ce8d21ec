/*
 * Shared base for the strategies that take a user to an organization-account page and wait for it
 * to finish. goPage shows a loading dialog on the main thread and fetches pending applications on
 * io. It closes the dialog whatever the fetch outcome, then fetches the current user's person
 * info. getBoundAndJoinedOrgAccount splits the associated users and the applications into bound
 * and joined-or-applying lists, and one of two result pages is then opened. The returned
 * observable emits a single null and completes on RESULT_OK; any other result fails it with
 * InterruptedException, so callers can chain the next login step on it. Subclasses supply
 * switchOrgAccountObservable.
 */
package com.nd.sdp.uc.nduc.interceptor.imp.exchangeorg;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.nd.sdp.uc.nduc.bean.OrgAccountInfo;
import com.nd.sdp.uc.nduc.bean.OrgAccountInfoByJoining;
import com.nd.sdp.uc.nduc.binding.account.Account101Info;
import com.nd.sdp.uc.nduc.helper.ParamsHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.util.CommonUtils;
import com.nd.sdp.uc.nduc.view.base.view.DynamicRecycleViewFragment;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.AccountListViewModel;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.AddingOrgAccountViewModel;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.bean.ApplicationItem;
import com.nd.uc.account.bean.CurrentUserInfo;
import com.nd.uc.account.bean.Org;
import com.nd.uc.account.bean.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * base implement for bound organization account after and before login success.
 *
 */
public abstract class BaseSwitchModeStrategy implements SwitchModeStrategy {

    /**
     * These are the only page types goPage accepts; any other value fails at the point where a
     * page would open.
     */
    public static final int PAGE_TYPE_ASSOCIATE_ORG_ACCOUNTS = 1;
    public static final int PAGE_TYPE_ADDING_ORG_ACCOUNT = 2;

    private static final String TAG = BaseSwitchModeStrategy.class.getSimpleName();

    /**
     * go to page control.
     *
     * @param mldController mldController.
     * @param associatedUsers associated list.
     * @param pageType controlled page type.
     * @return step result
     */
    protected Observable<Object> goPage(final MldController mldController,
                                        final List<User> associatedUsers,
                                        final int pageType) {

        // fromCallable exists only to run showLoadingDialog on the main thread before the network
        // work starts. Its null emission just triggers the next flatMap.
        return Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                mldController.showLoadingDialog();
                return null;
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                // 获取加入组织信息
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Object, Observable<List<ApplicationItem>>>() {
                    @Override
                    public Observable<List<ApplicationItem>> call(Object o) {

                        return RemoteDataHelper.getApplyingItemListObservable(1);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mldController.dismissLoadingDialog();
                    }
                })
                .doOnNext(new Action1<List<ApplicationItem>>() {
                    @Override
                    public void call(List<ApplicationItem> strings) {
                        mldController.dismissLoadingDialog();
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<List<ApplicationItem>, Observable<?>>() {
                    @Override
                    public Observable<?> call(final List<ApplicationItem> applyingItems) {

                        // The second user-info fetch runs back on io, after the dialog has been
                        // handled on the main thread.
                        return RemoteDataHelper
                                .getCurrentUserInfoObservable("person", false)
                                .flatMap(new Func1<CurrentUserInfo, Observable<?>>() {
                                    @Override
                                    public Observable<?> call(final CurrentUserInfo currentUserInfo) {

                                        // Observable.create holds the subscriber open until the
                                        // launched page reports its result, which turns the page's
                                        // result callback into this stream's outcome. It is
                                        // subscribed on the main thread because it starts an
                                        // activity.
                                        return Observable.create(new Observable.OnSubscribe<Object>() {
                                            @Override
                                            public void call(final Subscriber<? super Object> subscriber) {
                                                // The pair is built on the main thread from the
                                                // associated users passed in, the applications just
                                                // fetched, and the person info.
                                                final Pair<ArrayList<OrgAccountInfo>, ArrayList<OrgAccountInfoByJoining>> pair = getBoundAndJoinedOrgAccount
                                                        (associatedUsers, applyingItems, currentUserInfo);

                                                // 结果监听
                                                OnResultListener onResultListener = new OnResultListener() {
                                                    @Override
                                                    public void onResult(int requestCode, int resultCode, Bundle data) {
                                                        // 控制流程
                                                        if (resultCode == Activity.RESULT_OK) {

                                                            // RESULT_OK emits one null and then completes. Every
                                                            // other code, including a back press, fails with
                                                            // InterruptedException and ends the flow.
                                                            subscriber.onNext(null);
                                                            subscriber.onCompleted();
                                                        } else {
                                                            subscriber.onError(new InterruptedException());
                                                        }
                                                    }
                                                };

                                                Bundle resultData;

                                                // The associate page gets both lists through the
                                                // bundle. The adding page is started with an empty
                                                // bundle. Both pages use request code 100.
                                                if (pageType == PAGE_TYPE_ASSOCIATE_ORG_ACCOUNTS) {
                                                    resultData = ParamsHelper.Companion.create()
                                                            .setBoundAccountList(pair.first)
                                                            .setOrgAccountInfoByJoiningList(pair.second)
                                                            .buildBundle();
                                                    mldController.startContainerActivityForResult(
                                                            100,
                                                            AccountListViewModel.class,
                                                            resultData,
                                                            onResultListener);
                                                } else if (pageType == PAGE_TYPE_ADDING_ORG_ACCOUNT) {

                                                    resultData = new Bundle();

                                                    mldController.startContainActivityForResult(
                                                            100,
                                                            DynamicRecycleViewFragment.class,
                                                            AddingOrgAccountViewModel.class,
                                                            resultData,
                                                            onResultListener);
                                                } else {
                                                    // This throw happens inside OnSubscribe.call, so an
                                                    // unknown page type ends this step with an error
                                                    // before any page opens.
                                                    throw new IllegalArgumentException("Fragment 类型错误！");
                                                }
                                            }
                                        }).subscribeOn(AndroidSchedulers.mainThread());
                                    }
                                });
                    }
                });
    }

    /**
     * 返回 已绑定 已加入 账户.
     */
    private Pair<ArrayList<OrgAccountInfo>, ArrayList<OrgAccountInfoByJoining>> getBoundAndJoinedOrgAccount(List<User> associatedUsers,
                                                                                                             List<ApplicationItem> applyingItems,
                                                                                                             CurrentUserInfo currentUserInfo) {
        // Associated users are split by create type. Example: users with types [1, 3, 5] plus two
        // applications give one bound account and three joining entries: the type-3 user followed
        // by the two applications. The type-5 user is dropped.
        ArrayList<OrgAccountInfo> boundOrgAccountList = new ArrayList<>();
        ArrayList<OrgAccountInfoByJoining> joinOrgAccountList = new ArrayList<>();

        if (!CollectionUtils.isEmpty(associatedUsers)) {

            // 处理返回为已加入的企业用户列表和已说关联的企业用户列表
            for (User user : associatedUsers) {
                // Null users or users without org info are logged and skipped. Both builders read
                // the org info without checking for null, so this guard protects them.
                if (user == null || user.getOrgInfo() == null) {
                    Logger.w(TAG, "User or OrgInfo is null!!!");
                } else {
                    int bindTypeFromAccount = user.getCreateType();
                    // Type 1 goes to the bound list, types 2, 3 and 4 go to the joined list, and
                    // any other value is silently ignored.
                    if (bindTypeFromAccount == 1) {

                        boundOrgAccountList.add(createBoundAccount(user));
                    } else if (bindTypeFromAccount == 2
                            || bindTypeFromAccount == 3
                            || bindTypeFromAccount == 4) {

                        joinOrgAccountList.add(createJoinedAccount(user, currentUserInfo));
                    }
                }
            }
        }

        // Applications are appended after the joined users, in the order the server returned them.
        if (!CollectionUtils.isEmpty(applyingItems)) {

            // 处理获取到的申请中的企业列表
            for (ApplicationItem item : applyingItems) {
                joinOrgAccountList.add(createApplyingAccount(item));
            }
        }

        return Pair.create(boundOrgAccountList, joinOrgAccountList);
    }

    /**
     * 创建绑定的企业账户.
     */
    private OrgAccountInfo createBoundAccount(User user) {
        // Builds a bound-account entry from the user's identity and contact fields plus its
        // organization's name, code and type name. Every string is passed through nullReturnEmpty
        // before it is set.
        OrgAccountInfo orgAccountInfo = new OrgAccountInfo();

        orgAccountInfo.setUserId(user.getUid());
        orgAccountInfo.setOrgId(user.getOrgId());
        orgAccountInfo.setOrgUserCode(CommonUtils.INSTANCE.nullReturnEmpty(user.getOrgUserCode()));
        orgAccountInfo.setNickName(CommonUtils.INSTANCE.nullReturnEmpty(user.getNickName()));
        orgAccountInfo.setRealName(CommonUtils.INSTANCE.nullReturnEmpty(user.getRealName()));
        orgAccountInfo.setMobile(CommonUtils.INSTANCE.nullReturnEmpty(user.getMobile()));
        orgAccountInfo.setEmail(CommonUtils.INSTANCE.nullReturnEmpty(user.getEmail()));

        Org org = user.getOrgInfo();
        orgAccountInfo.setOrgName(CommonUtils.INSTANCE.nullReturnEmpty(org.getOrgName()));
        orgAccountInfo.setOrgCode(CommonUtils.INSTANCE.nullReturnEmpty(org.getOrgCode()));
        orgAccountInfo.setOrgTypeName(CommonUtils.INSTANCE.nullReturnEmpty(org.getTypeName()));

        // The account-101 value is taken from the standard extension map under its login-name key.
        // It is set only when it is a String; any other type or a missing entry leaves the field
        // at its default.
        Map<String, Object> extraMap = user.getExtByStandard();
        if (extraMap != null) {
            Object account101 = extraMap.get("ND101_login_name");
            if (account101 instanceof String) {
                orgAccountInfo.setAccount101((String) account101);
            }
        }
        return orgAccountInfo;
    }

    /**
     * 创建申请中的企业账户.
     */
    private OrgAccountInfoByJoining createApplyingAccount(ApplicationItem item) {
        // An applying entry carries apply status 1, and joined entries built below carry 2. Only
        // organization, application and node details are filled in, with no user fields.
        OrgAccountInfoByJoining orgAccountInfoByJoining = new OrgAccountInfoByJoining();

        orgAccountInfoByJoining.setOrgId(item.getOrgId());
        orgAccountInfoByJoining.setOrgName(CommonUtils.INSTANCE.nullReturnEmpty(item.getOrgName()));
        orgAccountInfoByJoining.setOrgTypeName(CommonUtils.INSTANCE.nullReturnEmpty(item.getTypeName()));

        orgAccountInfoByJoining.setApplyStatus(1);
        orgAccountInfoByJoining.setApplicationId(CommonUtils.INSTANCE.nullReturnEmpty(item.getApplyId()));
        orgAccountInfoByJoining.setNodeName(CommonUtils.INSTANCE.nullReturnEmpty(item.getNodeName()));
        orgAccountInfoByJoining.setNodeId(item.getNodeId());
        return orgAccountInfoByJoining;
    }

    /**
     * 创建已加入的企业账户.
     */
    private OrgAccountInfoByJoining createJoinedAccount(User user, CurrentUserInfo currentUserInfo) {
        OrgAccountInfoByJoining orgAccountInfoByJoining = new OrgAccountInfoByJoining();

        orgAccountInfoByJoining.setNickName(CommonUtils.INSTANCE.nullReturnEmpty(user.getNickName()));
        orgAccountInfoByJoining.setRealName(CommonUtils.INSTANCE.nullReturnEmpty(user.getRealName()));
        orgAccountInfoByJoining.setMobile(CommonUtils.INSTANCE.nullReturnEmpty(user.getMobile()));
        orgAccountInfoByJoining.setEmail(CommonUtils.INSTANCE.nullReturnEmpty(user.getEmail()));
        orgAccountInfoByJoining.setUserId(user.getUid());
        orgAccountInfoByJoining.setOrgUserCode(CommonUtils.INSTANCE.nullReturnEmpty(user.getOrgUserCode()));

        orgAccountInfoByJoining.setApplyStatus(2);

        Org org = user.getOrgInfo();

        // Only a node type of "DEFAULT_ORG" marks the entry as the default organization. That
        // entry also gets the account id and an Account101Info pairing the current user's id with
        // this user's uid. In that Account101Info, empty strings replace null profile fields.
        if (TextUtils.equals(org.getNodeType(), "DEFAULT_ORG")) {//默认组织

            Account101Info account101Info;
            account101Info = new Account101Info(currentUserInfo.getCurrentUserId(),
                    user.getUid(),
                    //account 实体中部分字段为空时，默认赋值"",防止此字段再次携带null
                    currentUserInfo.getNickName() == null ? "" : currentUserInfo.getNickName(),
                    currentUserInfo.getRealName() == null ? "" : currentUserInfo.getRealName(),
                    currentUserInfo.getMobile() == null ? "" : currentUserInfo.getMobile(),
                    currentUserInfo.getEmail() == null ? "" : currentUserInfo.getEmail());
            orgAccountInfoByJoining.setDefOrg(true);
            orgAccountInfoByJoining.setAccountId(user.getAccountId());
            orgAccountInfoByJoining.setAccount101Info(account101Info);

        }
        // Organization id, name and type name are set for both default and other nodes once the
        // branch above has run.
        orgAccountInfoByJoining.setOrgId(org.getOrgId());
        orgAccountInfoByJoining.setOrgName(CommonUtils.INSTANCE.nullReturnEmpty(org.getOrgName()));
        orgAccountInfoByJoining.setOrgTypeName(CommonUtils.INSTANCE.nullReturnEmpty(org.getTypeName()));

        return orgAccountInfoByJoining;
    }
}
