/*
 * Builds a chat room's member list in two sections, administrators and ordinary online members,
 * and pages in more online members on demand. refreshUserList concatenates the full admin list
 * with the first 20 online members and strips the room owner. It then merges both into one list
 * without duplicates and splits that list back into the two sections, using counts recorded during
 * the merge. getMoreUserList fetches the next page of 20 from a given offset and drops anyone the
 * view already shows. A refresh cancels any pending page load, and page loads are refused while a
 * refresh runs.
 */
package com.nd.android.im.chatroom_ui.presenter.setting.impl;

import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.api.IChatRoomUserOperator;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoomMember;
import com.nd.android.im.chatroom_ui.presenter.setting.IChatroomMemberListPresenter;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action2;
import rx.functions.Func0;
import rx.functions.Func1;

public class ChatroomMemberListPresenter implements IChatroomMemberListPresenter {
    private IView mView;
    private String mChatroomId;
    private Subscription mRefreshUserListSub;
    private Subscription mGetMoreUserListSub;
    /**
     * Resolved once in the constructor, so this presenter always talks to the operator of the room
     * type it was built with.
     */
    private IChatRoomUserOperator mChatRoomUserOperator;

    public ChatroomMemberListPresenter(IView view, ChatRoomType chatRoomType, String chatroomId) {
        this.mView = view;
        this.mChatroomId = chatroomId;
        mChatRoomUserOperator = ChatRoomManagerFactory.INSTANCE.getChatRoomManager(chatRoomType)
                .getChatRoomUserOperator();
    }

    @Override
    public void refreshUserList() {
        if (isRefreshing()) {
            return;
        }
        // A final array lets the anonymous callbacks write the values. Slot 0 becomes the admin
        // count and slot 1 the number of online members appended after de-duplication; -1 means
        // that part has not arrived yet.
        final Integer[] valueSize = {-1, -1};
        // A refresh replaces the whole list, so a pending page load is cancelled first instead of
        // being allowed to append to the old data.
        destoryGetMoreUserListSub();
        //1、获取管理员+前20个人
        mRefreshUserListSub = Observable
                .concat(mChatRoomUserOperator.getAdminList(mChatroomId, 0, Integer.MAX_VALUE),
                        mChatRoomUserOperator.getOnlineMembers(mChatroomId, 0, 20))
                //过滤掉列表中的群主
                .map(new Func1<List<IChatRoomMember>, List<IChatRoomMember>>() {
                    @Override
                    public List<IChatRoomMember> call(List<IChatRoomMember> chatRoomMembers) {
                        // Runs once per emitted list and removes the view's owner in place using
                        // the members' equals; only the first match is removed, and without a view
                        // nothing is filtered.
                        if (ArrayUtils.isEmpty(chatRoomMembers)) {
                            return chatRoomMembers;
                        }
                        if (mView != null) {
                            IChatRoomMember owner = mView.getOwner();
                            if (chatRoomMembers.contains(owner)) {
                                chatRoomMembers.remove(owner);
                            }
                        }
                        return chatRoomMembers;
                    }
                })
                //收集 管理员+前20个人
                .collect(new Func0<List<IChatRoomMember>>() {
                    @Override
                    public List<IChatRoomMember> call() {
                        return new ArrayList<>();
                    }
                }, new Action2<List<IChatRoomMember>, List<IChatRoomMember>>() {
                    // The split relies on concat delivering the admin list first and the online
                    // list second, each as a single list. Example: 3 admins, then 20 online
                    // members of whom 2 are admins, gives slot 0 = 3, the online list trimmed to
                    // 18, slot 1 = 18 and 21 collected entries.
                    @Override
                    public void call(List<IChatRoomMember> chatRoomMemberList,
                                     List<IChatRoomMember> newItems) {
                        int adminSize = 0;
                        if (newItems == null) {
                            adminSize = 0;
                        } else {
                            adminSize = newItems.size();
                        }
                        // Slot 0 still at -1 marks the first emission, the admin list. A null
                        // admin list records 0, so the next emission takes the other branch.
                        if (valueSize[0] < 0) {
                            //第一次执行的情况
                            valueSize[0] = adminSize;
                            if (valueSize[0] > 0) {
                                chatRoomMemberList.addAll(newItems);
                            }
                        } else {
                            //第二次执行的情况
                            if (adminSize > 0) {
                                //过滤掉重复数据
                                Iterator<IChatRoomMember> iterator = newItems.iterator();
                                // Online members already collected as admins are removed before
                                // appending, so each person lands in only one section.
                                while (iterator.hasNext()) {
                                    IChatRoomMember chatRoomMember = iterator.next();
                                    if (chatRoomMemberList.contains(chatRoomMember)) {
                                        iterator.remove();
                                    }
                                }
                                // Slot 1 records what was actually appended after filtering;
                                // onNext only tests whether it is positive.
                                adminSize = newItems.size();
                                chatRoomMemberList.addAll(newItems);
                            }
                            valueSize[1] = adminSize;
                        }

                    }
                })
                .compose(RxJavaUtils.<List<IChatRoomMember>>applyDefaultSchedulers())
                .subscribe(new Subscriber<List<IChatRoomMember>>() {
                    @Override
                    public void onCompleted() {
                        destoryRefreshUserListSub();
                    }

                    @Override
                    public void onError(Throwable e) {
                        destoryRefreshUserListSub();
                        if (mView != null) {
                            mView.refreshUserListFail(e);
                        }
                    }

                    @Override
                    public void onNext(List<IChatRoomMember> allList) {
                        destoryRefreshUserListSub();
                        if (mView != null) {
                            List<IChatRoomMember> adminList = new ArrayList<IChatRoomMember>();
                            // Continuing the example, with slot 0 = 3 and 21 entries, entries 0 to
                            // 2 become admins and entries 3 to 20 become ordinary members. addAll
                            // copies the subList views into fresh lists.
                            if (valueSize[0] > 0) {
                                adminList.addAll(allList.subList(0, valueSize[0]));
                            }
                            List<IChatRoomMember> normalMemberList = new ArrayList<IChatRoomMember>();
                            // If slot 1 is -1 or 0, because the online source sent nothing or only
                            // admins, the ordinary section stays empty.
                            if (valueSize[1] > 0) {
                                normalMemberList
                                        .addAll(allList.subList(valueSize[0], allList.size()));
                            }

                            mView.refreshUserListSuccess(adminList, normalMemberList);
                        }
                    }
                });
    }

    /**
     * Loads 20 online members starting at offset start; ignored while a refresh or another page
     * load is pending.
     */
    @Override
    public synchronized void getMoreUserList(int start) {
        if (isRefreshing()) {
            return;
        }
        if (RxJavaUtils.isSubscribed(mGetMoreUserListSub)) {
            return;
        }
        mGetMoreUserListSub = mChatRoomUserOperator.getOnlineMembers(mChatroomId, start, 20)
                .map(new Func1<List<IChatRoomMember>, List<IChatRoomMember>>() {
                    @Override
                    public List<IChatRoomMember> call(List<IChatRoomMember> newItems) {
                        // The page is compared with the view's current member list using equals
                        // and trimmed in place; without a view it passes through unfiltered.
                        if (ArrayUtils.isEmpty(newItems)) {
                            return newItems;
                        }
                        if (mView != null) {
                            Iterator<IChatRoomMember> iterator = newItems.iterator();
                            List<IChatRoomMember> origData = mView.getCurMemberList();
                            //去除重复数据
                            while (iterator.hasNext()) {
                                IChatRoomMember newChatRoomMember = iterator.next();
                                if (origData.contains(newChatRoomMember)) {
                                    iterator.remove();
                                }
                            }
                        }

                        return newItems;
                    }
                })
                .compose(RxJavaUtils.<List<IChatRoomMember>>applyDefaultSchedulers())
                .subscribe(new Subscriber<List<IChatRoomMember>>() {
                    @Override
                    public void onCompleted() {
                        destoryGetMoreUserListSub();
                    }

                    @Override
                    public void onError(Throwable e) {
                        destoryGetMoreUserListSub();
                        if (mView != null) {
                            mView.getMoreUserListFail(e);
                        }
                    }

                    @Override
                    public void onNext(List<IChatRoomMember> addList) {
                        destoryGetMoreUserListSub();
                        if (mView != null) {
                            mView.getMoreUserListSuccess(addList);
                        }
                    }
                });
    }

    @Override
    public boolean isRefreshing() {
        // True while the refresh handle is still subscribed; both loading methods use it as their
        // guard.
        return RxJavaUtils.isSubscribed(mRefreshUserListSub);
    }

    private void destoryRefreshUserListSub() {
        if (RxJavaUtils.isSubscribed(mRefreshUserListSub)) {
            mRefreshUserListSub.unsubscribe();
            mRefreshUserListSub = null;
        }
    }

    private void destoryGetMoreUserListSub() {
        if (RxJavaUtils.isSubscribed(mGetMoreUserListSub)) {
            mGetMoreUserListSub.unsubscribe();
            mGetMoreUserListSub = null;
        }
    }

    /**
     * Cancels any refresh or page load in flight; mView is left set.
     */
    @Override
    public void doDestory() {
        destoryRefreshUserListSub();
        destoryGetMoreUserListSub();
    }

}
