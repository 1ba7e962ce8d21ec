/*
 * Handles the member list of one real-name chat room. It pages online members from the server,
 * keeps every loaded page in a local cache, and searches that cache by name on an IO thread. A
 * load that starts at 0 resets the cache and cancels any load already running. A request for a
 * later page is ignored while a load is in flight. Each search cancels the previous one and
 * matches only members already loaded. Results and errors reach the view on the main thread, and
 * quit cancels both kinds of request.
 */
package com.nd.android.im.chatroom_ui.presenter.setting.impl;

import android.text.TextUtils;

import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.api.IChatRoomUserOperator;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoomMember;
import com.nd.android.im.chatroom_ui.presenter.setting.IMemberPresenter;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.NameValue;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MemberPresenter implements IMemberPresenter {
    private IView mView;
    private String mChatroomId;
    private IChatRoomUserOperator mChatRoomUserOperator;
    private Subscription mLoadSub;
    private Subscription mSearchSub;

    /**
     * CopyOnWriteArrayList lets a search iterate on an IO thread while main-thread callbacks
     * append pages or clear the list, without a ConcurrentModificationException.
     */
    private List<IChatRoomMember> mCacheMembers = new CopyOnWriteArrayList<>();

    public MemberPresenter(IView view, String chatroomId) {
        mView = view;
        mChatroomId = chatroomId;
        // The operator always comes from the REAL_NAME room manager and is fixed at construction.
        mChatRoomUserOperator = ChatRoomManagerFactory.INSTANCE
                .getChatRoomManager(ChatRoomType.REAL_NAME).getChatRoomUserOperator();
    }

    @Override
    public void quit() {
        // Unsubscribing stops a pending page or search result from reaching the view.
        if (mLoadSub != null) {
            mLoadSub.unsubscribe();
        }

        if (mSearchSub != null) {
            mSearchSub.unsubscribe();
        }
    }

    @Override
    public void loadMember(final int start, final int limit) {
        // A request for the first page starts over. For example, loadMember(0, 20) while the page
        // at 20 is loading clears the cache, cancels that load and fetches 0 to 20 instead.
        if (start == 0) {
            mCacheMembers.clear();
            if (mLoadSub != null) {
                mLoadSub.unsubscribe();
                mLoadSub = null;
            }
        }

        // For later pages the load already in flight wins. loadMember(40, 20) during a pending
        // load returns with no callback.
        if (mLoadSub != null) {
            return;
        }

        mLoadSub = mChatRoomUserOperator.getOnlineMembers(mChatroomId, start, limit)
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<IChatRoomMember>>() {
                    @Override
                    public void onCompleted() {
                        // Clearing mLoadSub on completion or error lets the next page request go
                        // ahead.
                        mLoadSub = null;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mLoadSub = null;
                        throwable.printStackTrace();
                        mView.onLoadMemberFaild(throwable);
                    }

                    @Override
                    public void onNext(List<IChatRoomMember> members) {
                        // A null page adds nothing to the cache but is still passed to the view
                        // unchanged.
                        if (members != null) {
                            mCacheMembers.addAll(members);
                        }

                        // start and limit are passed back so the view can tell which page arrived.
                        mView.onLoadMemberSucs(start, limit, members);
                    }
                });
    }

    @Override
    public void search(final String q) {
        // Cancelling the earlier search keeps a slower, stale result from reaching the view after
        // a newer one.
        if (mSearchSub != null) {
            mSearchSub.unsubscribe();
        }

        mSearchSub = Observable.create(new Observable.OnSubscribe<List<IChatRoomMember>>() {
            @Override
            public void call(Subscriber<? super List<IChatRoomMember>> subscriber) {
                List<IChatRoomMember> searchResults = new ArrayList<>();
                for (IChatRoomMember m : mCacheMembers) {
                    String name = m.getName();
                    // A member with no name falls back to the user name in the contact cache,
                    // looked up by member id. If neither source gives a name, the member cannot
                    // match.
                    if (TextUtils.isEmpty(name)) {
                        NameValue nameValue = ContactCacheManager.getInstance().getName(
                                ContactCacheType.USER, m.getId());
                        if (nameValue != null) {
                            name = nameValue.second.toString();
                        }
                    }

                    // Matching is a case-sensitive substring test. The query "an" matches "Dan"
                    // but not "ANNA", and an empty query matches every member that has a name.
                    if (!TextUtils.isEmpty(name) && name.contains(q)) {
                        searchResults.add(m);
                    }
                }

                subscriber.onNext(searchResults);
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<IChatRoomMember>>() {
                    // Nothing is needed on completion. mSearchSub is replaced only by the next
                    // search.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        mView.onSearchMemberFaild(throwable);
                    }

                    @Override
                    public void onNext(List<IChatRoomMember> members) {
                        mView.onSearchMemberSucs(members);
                    }
                });
    }
}
