/*
 * Watches the IM conversation stream and pushes to the view the local groups that have recent
 * messages, newest first. loadGroup builds one Rx chain. Conversation lists, sampled at most every
 * 500 ms, are filtered to group conversations that have a latest message and a group in the local
 * group cache. They are then sorted by last message time, mapped to Group objects, compared with
 * the previous emission and delivered on the main thread. Only one chain is live at a time,
 * because loadGroup and quit both cancel the stored subscription.
 */
package com.nd.module_im.group.presenter.impl;

import com.nd.module_im.group.presenter.ILoadGroupPresenter;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class LoadRecentGroupPresenter implements ILoadGroupPresenter {
    
    /**
     * Receives results and failures; quit sets it to null.
     */
    private ILoadGroupPresenter.IView mView;
    /**
     * Handle of the live chain, kept so the next loadGroup or quit can cancel it.
     */
    private Subscription mLoadSub;
    
    public LoadRecentGroupPresenter(IView mView) {
        super();
        this.mView = mView;
    }

    @Override
    public void loadGroup() {
        // Cancel the earlier chain first, so repeated calls do not leave two subscribers both
        // updating the view.
        if( mLoadSub != null )
            mLoadSub.unsubscribe();
        
        /**
         * 使用observer方式
         * 当会话列表变化时更新视图
         */
        mLoadSub = _IMManager.instance.getObservableConversations()
                .sample(500, TimeUnit.MILLISECONDS)
                .map(new Func1<List<IConversation>, List<Group>>() {

                    // Runs once per sampled emission: sample(500 ms) passes on only the latest
                    // list seen in each 500 ms window, so a burst of conversation changes causes
                    // at most one rebuild per window.
                    @Override
                    public List<Group> call(List<IConversation> iConversations) {
                        List<IConversation> recentGroupList = new ArrayList<IConversation>();

                        for( IConversation conv : iConversations ) {
                            // The chatter URI is parsed to a long gid, and the conversation is
                            // kept only if MyGroups already holds that group locally.
                            if (conv.getEntityGroupTypeValue() == EntityGroupType.GROUP.getValue()
                                    && conv.getLatestMessage() != null) {
                                long chatterUri = StringUtils.getLong(conv.getChatterURI());
                                if (MyGroups.getInstance().getLocalGroupByGid(chatterUri) != null) {
                                    recentGroupList.add(conv);
                                }
                            }
                        }
                        // Sorts by last message time, newest first: times 300, 100, 200 end up as
                        // 300, 200, 100. Equal times compare as 0, and Collections.sort is stable,
                        // so they keep their filtered order.
                        Collections.sort(recentGroupList, new Comparator<IConversation>() {
                            @Override
                            public int compare(IConversation lhs, IConversation rhs) {
                                if (lhs.getLastMsgTime() > rhs.getLastMsgTime()) {
                                    return -1;
                                } else if (lhs.getLastMsgTime() < rhs.getLastMsgTime()) {
                                    return 1;
                                }
                                return 0;
                            }
                        });

                        List<Group> result = new ArrayList<>();
                        // Looks each gid up again; if the lookup now returns null, the
                        // conversation is logged and skipped rather than adding a null group.
                        for( IConversation conv : recentGroupList ) {
                            long chatterUri = StringUtils.getLong(conv.getChatterURI());
                            Group group = MyGroups.getInstance().getLocalGroupByGid(chatterUri);
                            if( group != null ) {
                                result.add(group);
                            }else {
                                Logger.e("getRecentGroupList ", "group not exist when conv has it " + chatterUri);
                            }
                        }
                        
                        // The list then goes through distinctUntilChanged, which compares it with
                        // the previous list by List.equals, element by element, so an unchanged
                        // group list is not sent to the view again.
                        return result;
                    }
                })
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Group>>() {

                    @Override
                    public void onCompleted() {
                        
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError ends the chain, so the view gets no further updates until
                        // loadGroup is called again.
                        e.printStackTrace();
                        mView.onLoadGroupFaild(e);
                    }

                    @Override
                    public void onNext(List<Group> groups) {
                        // observeOn puts this on the main thread, so the view can update its UI
                        // directly.
                        mView.onLoadGroupSuces(groups);
                    }
                });
    }
    
    @Override
    public void quit() {
        // Cancels the chain before dropping the view reference.
        if( mLoadSub != null )
            mLoadSub.unsubscribe();
        mView = null;
    }
}
