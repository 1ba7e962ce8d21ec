/*
 * Loads groups for a selection screen and hands them to the view as CheckableGroupInfo items built
 * by the base class getCheckableGroupInfo. There are two independent one-shot loads: all of the
 * user's groups, and the groups that appear in conversations. Either load can keep only groups
 * whose tag is in filterTags. Each load runs on the IO scheduler, delivers on the main thread
 * through setMyGroupsData, and cancels its own previous run first. quit cancels both.
 */
package com.nd.module_im.group.presenter.impl;

import com.nd.module_im.group.bean.CheckableGroupInfo;
import com.nd.module_im.group.presenter.ICheckableMyGroupsPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MyCheckableGroupsPresenterImpl extends BaseSelGroupPresenter implements ICheckableMyGroupsPresenter {
    /**
     * Both loads report through the same setMyGroupsData call, so the view shows whichever list
     * arrived last.
     */
    private IMyGroupsView mView;
    /**
     * Separate handles let each load cancel only its own previous run and leave the other load
     * running.
     */
    private Subscription mGetMyGroupListSub;
    private Subscription mGetRecentGroupListSub;
    
    /**
     * selectType, selectedGroups and isOnlyOne are passed unchanged to BaseSelGroupPresenter.
     */
    public MyCheckableGroupsPresenterImpl(IMyGroupsView mView,int selectType,String selectedGroups,boolean isOnlyOne) {
        
        super(selectType, selectedGroups, isOnlyOne);
        
        this.mView = mView;
    }

    @Override
    public void getMyGroupsList(final List<Integer> filterTags) {
        // Cancelling first stops a slow earlier load from overwriting a newer result.
        if( mGetMyGroupListSub != null )
            mGetMyGroupListSub.unsubscribe();
        
        mGetMyGroupListSub = Observable.create(new Observable.OnSubscribe<List<CheckableGroupInfo>>() {

            @Override
            public void call(Subscriber<? super List<CheckableGroupInfo>> subscriber) {
                // Runs on the IO scheduler set below, so reading the group list does not block the
                // main thread.
                List<Group> list = _IMManager.instance.getMyGroups().getGroupList();
                // A null or empty filterTags means no filtering. Otherwise only groups whose tag
                // is contained are kept: tags [1, 3] keep groups tagged 1 or 3 and drop one tagged
                // 2.
                if (filterTags != null && !filterTags.isEmpty()){
                    List<Group> tmpList = new ArrayList<>();
                    for (Group group : list){
                        if (!filterTags.contains(group.getTag())){
                            continue;
                        }
                        tmpList.add(group);
                    }
                    list = tmpList;
                }
                // getCheckableGroupInfo runs here on the IO thread, before the switch to the main
                // thread.
                subscriber.onNext(getCheckableGroupInfo(list));
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CheckableGroupInfo>>() {

                    @Override
                    public void onCompleted() {
                        
                    }

                    // Errors are only printed; the view is not told and keeps what it last showed.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<CheckableGroupInfo> groups) {
                        mView.setMyGroupsData(groups);
                    }
                    
                });
    }

    @Override
    public void getRecentGroupList(final List<Integer> filterTags) {

        // Same cancel-first rule as getMyGroupsList, applied only to the recent-list handle.
        if (mGetRecentGroupListSub != null){
            mGetRecentGroupListSub.unsubscribe();
        }
        mGetRecentGroupListSub = Observable.create(new Observable.OnSubscribe<List<CheckableGroupInfo>>() {

            @Override
            public void call(Subscriber<? super List<CheckableGroupInfo>> subscriber) {
                
                // Walks every conversation in list order and keeps the group-type ones whose gid
                // resolves to a local group. Unlike LoadRecentGroupPresenter, there is no
                // latest-message check and no sorting, so the result follows conversation order.
                List<IConversation> ConverList = _IMManager.instance.getAllConversations();
                List<Group> recentGroupList = new ArrayList<Group>();
                for (int i = 0; i < ConverList.size(); i++) {
                    IConversation cv =  ConverList.get(i);
                    
                    if( cv.getEntityGroupTypeValue() == EntityGroupType.GROUP.getValue()) {
                        
                        long chatterUri = StringUtils.getLong(cv.getChatterURI());
                        Group group = MyGroups.getInstance().getLocalGroupByGid(chatterUri);
                        if( group != null ) {
                            // Same tag rule as getMyGroupsList: null or empty filterTags keeps
                            // every resolved group, otherwise the group's tag must be contained.
                            if (filterTags == null || filterTags.isEmpty()){
                                recentGroupList.add(group);
                            }else if (filterTags.contains(group.getTag())){
                                recentGroupList.add(group);
                            }
                            
                        }
                    }
                }
                subscriber.onNext(getCheckableGroupInfo(recentGroupList));
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<List<CheckableGroupInfo>>() {

            @Override
            public void onCompleted() {
                
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only printed, as in getMyGroupsList.
                e.printStackTrace();
            }

            @Override
            public void onNext(List<CheckableGroupInfo> groups) {
                mView.setMyGroupsData(groups);
            }
        });

                    
    }

    /**
     * Cancels both loads; mView is left as it is.
     */
    @Override
    public void quit() {
        if (mGetMyGroupListSub != null){
            mGetMyGroupListSub.unsubscribe();
        }
        
        if (mGetRecentGroupListSub != null){
            mGetRecentGroupListSub.unsubscribe();
        }
    }

}
