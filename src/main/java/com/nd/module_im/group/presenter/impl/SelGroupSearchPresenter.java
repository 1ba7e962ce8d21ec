/*
 * Searches locally stored discussions, groups and department groups for a keyword and gives the
 * view checkable items built by the base class. search runs searchGroup on the IO scheduler,
 * converts the result with getCheckableGroupInfo and reports on the main thread. Each search
 * cancels the previous one, and the handle is cleared when a search ends.
 */
package com.nd.module_im.group.presenter.impl;

import com.nd.module_im.group.bean.CheckableGroupInfo;
import com.nd.module_im.group.presenter.ISelGroupSearchPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupSearchType;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SelGroupSearchPresenter extends BaseSelGroupPresenter implements ISelGroupSearchPresenter {
    private ISelGroupSearchPresenter.IView mView;
    /**
     * Non-null only while a search is running; both terminal callbacks reset it.
     */
    private Subscription mSearchSub;
    
    public SelGroupSearchPresenter(ISelGroupSearchPresenter.IView mView,int selectType,String selectedGroups,boolean isOnlyOne) {
        super(selectType, selectedGroups, isOnlyOne);
        this.mView = mView;
    }

    @Override
    public void search(final String keyword) {
        // Cancel first, so only the newest keyword's result reaches the view.
        if( mSearchSub != null )
            mSearchSub.unsubscribe();
        
        mSearchSub = Observable.create(new Observable.OnSubscribe<List<CheckableGroupInfo>>() {

            @Override
            public void call(Subscriber<? super List<CheckableGroupInfo>> subscriber) {
                // Any exception from the three searches or the conversion becomes onError.
                try {
                    List<Group> groupList = searchGroup(keyword);
                    subscriber.onNext(getCheckableGroupInfo(groupList));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<List<CheckableGroupInfo>>() {

            @Override
            public void onCompleted() {
                // Clearing the handle leaves quit nothing to cancel once the search has finished.
                mSearchSub = null;
            }

            @Override
            public void onError(Throwable e) {
                mSearchSub = null;
                mView.onSearchFaild(e);
                e.printStackTrace();
            }

            @Override
            public void onNext(List<CheckableGroupInfo> groups) {
                mView.onSearchSuccess(groups);
            }
        });
    }
    
    /**
     * Cancels a running search; the view reference is kept.
     */
    @Override
    public void quit() {
        // 完成资源释放工作。
        if( mSearchSub != null )
            mSearchSub.unsubscribe();
    }
    
    /**
     * Concatenates three database searches in a fixed order: discussions, groups, then department
     * groups. Each uses start 0 and size Integer.MAX_VALUE, so nothing is paged. There is no
     * de-duplication: a group returned by two searches appears twice. If any search returns null,
     * addAll throws, which search turns into onError.
     */
    public List<Group> searchGroup(String keyword)throws Exception {
        
        List<Group> searchedGroup = new ArrayList<Group>();
        searchedGroup.addAll(_IMManager.instance.getMyGroups().searchGroup(GroupSearchType.DiscussionSearchFromDatabase,keyword, 0, Integer.MAX_VALUE));
        searchedGroup.addAll(_IMManager.instance.getMyGroups().searchGroup(GroupSearchType.GroupSearchFromDatabase,keyword, 0, Integer.MAX_VALUE));
        searchedGroup.addAll(_IMManager.instance.getMyGroups().searchGroup(GroupSearchType.DepartmentGroupSearchFromDatabase, keyword,0, Integer.MAX_VALUE));
        
        return searchedGroup;
    }

}
