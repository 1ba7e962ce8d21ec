/*
 * Builds the folded list of agent conversations for its view. It subscribes to the SDK
 * conversation observable and keeps only conversations for which
 * ConversationUtils.isAgentAndDisturb returns true. Each kept conversation is turned into a view
 * model by the shared factory, and the list is sorted on the IO scheduler. It is then diffed
 * against the view's current list on the main thread, and the DiffResult and new list go to the
 * view together. One subscription field stops a second stream from starting while one is live, and
 * quit cancels it; init does nothing.
 */
package com.nd.module_im.im.presenter.impl;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.DiffUtil;

import com.nd.module_im.im.presenter.IFoldedConversationPresenter;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.im.util.RxDiffUtil;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.module_im.im.viewmodel.RecentConversationFactory;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 会话列表(折叠的Agent)
 */
public class AgentConversationPresenter implements IFoldedConversationPresenter {

    private IFoldedConversationPresenter.IView mView;

    /**
     * Non-null and still subscribed means a stream is already delivering to the view; quit clears
     * it to null.
     */
    private Subscription mGetAgentSub;

    //会话视图模型工厂
    private final RecentConversationFactory mRecentConversationFactory;

    public AgentConversationPresenter(IFoldedConversationPresenter.IView view) {
        mView = view;
        mRecentConversationFactory = RecentConversationFactory.getInstance();
    }

    @Override
    public void init() {
    }

    /**
     * 注销操作（解除相关接口的引用）
     */
    @Override
    public void quit() {
        if (mGetAgentSub != null) {
            mGetAgentSub.unsubscribe();
            mGetAgentSub = null;
        }
    }

    /**
     * 刷新页面
     */
    @Override
    public void getFoldedConversations() {
        // A second call while the stream is live returns at once. Once quit has unsubscribed it,
        // or the stream has ended with a completion or error, a new subscription is made.
        if (mGetAgentSub != null && !mGetAgentSub.isUnsubscribed()) {
            return;
        }

        mGetAgentSub = _IMManager.instance.getObservableConversations()
                .map(new Func1<List<IConversation>, List<IRecentConversation>>() {
                    @Override
                    public List<IRecentConversation> call(List<IConversation> iConversations) {
                        List<IRecentConversation> allAgents = new ArrayList<>();
                        for (IConversation conversation : iConversations) {
                            // Conversations rejected by isAgentAndDisturb never reach the factory.
                            if (!ConversationUtils.isAgentAndDisturb(conversation)) {
                                continue;
                            }

                            try {
                                IRecentConversation recentConversation = mRecentConversationFactory
                                        .create(conversation);
                                allAgents.add(recentConversation);
                            } catch (RecentConversationFactory.CreateRecentConversationException e) {
                                // A conversation the factory cannot convert is printed and left
                                // out; the rest of the list is still built.
                                e.printStackTrace();
                            }
                        }

                        // Uses the natural ordering of IRecentConversation, so the order the view
                        // shows is decided by that type's compareTo.
                        Collections.sort(allAgents);
                        return allAgents;
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .map(RxDiffUtil.diff(new RxDiffUtil.IDiffable<IRecentConversation>() {
                    @Override
                    public List<IRecentConversation> getList() {
                        // Runs after observeOn, on the main thread, which is also where updateList
                        // replaces the list that this getter returns.
                        return mView.getList();
                    }
                }))
                .subscribe(new Action1<Pair<DiffUtil.DiffResult, List<IRecentConversation>>>() {
                    @Override
                    public void call(Pair<DiffUtil.DiffResult, List<IRecentConversation>> pair) {
                        // The pair holds the computed DiffResult and the new sorted list.
                        mView.updateList(pair);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error is only printed. The terminated stream counts as unsubscribed,
                        // so the next getFoldedConversations call subscribes again.
                        throwable.printStackTrace();
                    }
                });
    }
}
