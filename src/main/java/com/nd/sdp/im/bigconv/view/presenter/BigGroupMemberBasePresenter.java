/*
 * Loads one page of a group's members together with the group's role list off the main thread and
 * hands both to the view. getMembersByPage builds an Rx chain: it resolves the group from local
 * data or the server, refreshes members from the server for page 0 when online, reads the page
 * from the database, then attaches roles, which are fetched once and cached in mRoleInfos. Results
 * and errors reach the view on the main thread. mGetGroupMemberSub marks a load in flight, and
 * cancelAll unsubscribes it and drops the view, so it belongs at the end of the presenter's life.
 */
package com.nd.sdp.im.bigconv.view.presenter;

import android.content.Context;
import android.util.Log;

import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class BigGroupMemberBasePresenter implements IBigGroupMemberBasePresenter {


    /**
     * Non-null and subscribed only while a load runs; it is cleared in onCompleted and onError so
     * the next request can start.
     */
    private Subscription mGetGroupMemberSub;

    private IBigGroupMemberBasePresenter.View mView;
    private long mGid;
    /**
     * Filled from the first non-null role response and reused for every later page, so roles are
     * requested from the server until one such response arrives.
     */
    private List<RoleInfo> mRoleInfos;
    /**
     * Group resolved by the most recent page that reached onNext.
     */
    private Group mGroup;
    private Context mContext;
    private static final String TAG = "BigGroupMember";
    private static final int DEFAULT_PAGE_SIZE = 100;

    public BigGroupMemberBasePresenter(long gid,
                                       View view,
                                       Context context){
        mGid = gid;
        mView = view;
        mContext = context;
    }

    @Override
    public void cancelAll(){
        // Unsubscribing first stops pending callbacks that would otherwise call into the view
        // after it is set to null.
        RxJavaUtils.doUnsubscribe(mGetGroupMemberSub);
        mView = null;
    }

    @Override
    public void getMembersByPage(final int pageIndex, final int pageSize) {
        // A call made while a load is in flight is dropped, not queued, so its page index and size
        // are lost.
        if (mGetGroupMemberSub != null && !mGetGroupMemberSub.isUnsubscribed()) {
            return;
        }

        mView.showProgressDialog();

        mGetGroupMemberSub = Observable.create(new Observable.OnSubscribe<GetGroupMemberResult>() {
            @Override
            public void call(Subscriber<? super GetGroupMemberResult> subscriber) {

                try {
                    Group group = MyGroups.getInstance().getLocalGroupByGid(mGid);
                    //若本地没有此group信息，从远程获取
                    if (group == null) {
                        group = MyGroups.getInstance().getGroup(mGid);
                    }

                    // Neither local data nor the server knows the group, so the chain fails with a
                    // plain exception and the view shows the default failure text.
                    if (group == null) {
                        subscriber.onError(new Exception());
                        return;
                    }
                    GetGroupMemberResult result = new GetGroupMemberResult();
                    result.group = group;

                    //第一页且网络可用时，先从远程更新群成员
                    if (pageIndex == 0 && NetWorkUtils.isNetworkAvaiable(mContext)) {
                        MyGroups.getInstance().updateGroupMember(group.getGid());
                    }

                    // A page size below 1 falls back to 100, e.g. getMembersByPage(2, 0) reads
                    // page 2 with 100 rows.
                    int pageSizeStack = pageSize < 1 ? DEFAULT_PAGE_SIZE : pageSize;
                    Log.d(TAG, "getMembersFromDb: " + pageIndex + "," + pageSizeStack);
                    List<GroupMember> groupMembers = group.getMembersFromDb(pageIndex, pageSizeStack);
                    // An empty or null page is reported as an error, so asking past the last page
                    // shows the failure toast instead of delivering an empty list.
                    if (groupMembers == null || groupMembers.size() == 0) {
                        subscriber.onError(new Exception());
                        return;
                    }
                    result.groupMembers = groupMembers;

                    subscriber.onNext(result);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).flatMap(new Func1<GetGroupMemberResult, Observable<GetGroupMemberResult>>() {
            @Override
            public Observable<GetGroupMemberResult> call(final GetGroupMemberResult pGetGroupMemberResult) {
                // Cached roles are copied into the result's own list, so the view never receives
                // the cached list itself.
                if (mRoleInfos != null) {
                    pGetGroupMemberResult.roleInfos.addAll(mRoleInfos);
                    return Observable.just(pGetGroupMemberResult);
                }

                // The role request takes the gid as a string; a null list leaves roleInfos empty
                // and the cache unset.
                return GroupRoleManager.INSTANCE.getGroupRolesObservable(mContext, "" + mGid).map(new Func1<List<RoleInfo>, GetGroupMemberResult>() {
                    @Override
                    public GetGroupMemberResult call(List<RoleInfo> roleInfoList) {
                        if (roleInfoList != null) {
                            mRoleInfos = roleInfoList;
                            pGetGroupMemberResult.roleInfos.addAll(mRoleInfos);
                        }
                        return pGetGroupMemberResult;
                    }
                });
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetGroupMemberResult>() {
                    @Override
                    public void onCompleted() {
                        mGetGroupMemberSub = null;
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mGetGroupMemberSub = null;
                        mView.dismissProgressDialog();
                        mView.toast(GroupExceptionUtil.getExceptionMessage(e, com.nd.module_im.R.string.im_chat_fetch_group_detail_failed));
                    }

                    @Override
                    public void onNext(GetGroupMemberResult result) {
                        mGroup = result.group;
                        mView.getDataSuccess(result.groupMembers,result.roleInfos);
                    }
                });

    }

    /**
     * Carries the group, its member page and its roles through the chain; roleInfos starts empty
     * and non-null so both role branches can call addAll on it.
     */
    private static class GetGroupMemberResult {
        Group group;
        List<GroupMember> groupMembers;
        final List<RoleInfo> roleInfos = new ArrayList<>();
    }

}
