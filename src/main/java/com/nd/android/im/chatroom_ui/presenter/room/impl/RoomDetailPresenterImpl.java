/*
 * Drives a chat room detail screen for an anonymous-type room. It loads the room with its
 * role-dependent options, the first page of online members and a notice, and passes each result to
 * the View callback on the Android main thread. Every RxJava request runs on the io scheduler and
 * is added to one CompositeSubscription, so onDestroy cancels all of them together. The room
 * loaded by getDetailInfo is cached and is later changed and resent by modifyName and
 * modifyPolicy, so those calls do nothing until the detail has loaded. observerRoomInfoChange
 * listens to app-wide publishers so that edits, deletions, notice changes, kicks and member
 * changes made elsewhere refresh or close the screen.
 */
package com.nd.android.im.chatroom_ui.presenter.room.impl;

import android.content.Context;

import androidx.core.util.Pair;

import com.nd.android.im.chatroom_sdk.impl.imsdk.IMConversationImpl_ChatRoom;
import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.bean.ChatRoomNotice;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomPolicy;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.IChatRoomManager;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoomMember;
import com.nd.android.im.chatroom_sdk.sdk.utils.CSUtils;
import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.common.publish.RoomInfoChangedPublish;
import com.nd.android.im.chatroom_ui.common.publish.RoomMemberInfoPublish;
import com.nd.android.im.chatroom_ui.presenter.room.IRolePresenter;
import com.nd.android.im.chatroom_ui.presenter.room.IRoomDetailPresenter;
import com.nd.android.im.chatroom_ui.presenter.room.factory.RolePresenterFactory;
import com.nd.module_im.common.singleton.AvatarManger;

import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RoomDetailPresenterImpl implements IRoomDetailPresenter {

    /**
     * Holds every request and listener started here. In RxJava 1, a subscription added after the
     * composite has been unsubscribed is unsubscribed at once, so calls made after onDestroy
     * cannot reach the view.
     */
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Manager fixed to the anonymous room type at construction. Every operator, user operator and
     * cache lookup in this class goes through it.
     */
    private final IChatRoomManager mChatRoomManager;

    private View mViewCallback;
    //bof 缓存数据部分
    private String mRoomId;
    /**
     * Room from the last successful detail load or name change. modifyName and modifyPolicy change
     * fields on this object and send the whole object back, so it must be loaded first.
     */
    private IChatRoom mChatRoom;
    //eof 缓存数据部分

    private IRolePresenter mRolePresenter;

    public RoomDetailPresenterImpl(View viewCallback, String roomId) {
        mViewCallback = viewCallback;
        mRoomId = roomId;
        mChatRoomManager = ChatRoomManagerFactory.INSTANCE.getChatRoomManager(ChatRoomType.ANONYMOUS);
    }

    @Override
    public void onDestroy() {
        if (null != mCompositeSubscription && !mCompositeSubscription.isUnsubscribed()) {
            // Cancels all pending requests and publisher listeners in one step, so their callbacks
            // stop arriving after the screen is destroyed.
            mCompositeSubscription.unsubscribe();
        }
    }

    @Override
    public void getDetailInfo() {
        // Paired with loaded() in both onCompleted and onError, so the loading state is cleared
        // whether the request succeeds or fails.
        mViewCallback.loading();

        Subscription subscription = mChatRoomManager.getChatRoomOperator()
                .getChatRoomDetail(mRoomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IChatRoom>() {
                    @Override
                    public void onCompleted() {
                        mViewCallback.loaded();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mViewCallback.loaded();
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(IChatRoom room) {
                        // Cached for the later edit calls. Until this runs, modifyName and
                        // modifyPolicy return without doing anything.
                        mChatRoom = room;

                        // setRoleOperation gets the caller's role and a flag. The flag is true
                        // only when the room's join policy value equals ACCEPTABLE's value; any
                        // other policy passes false.
                        mViewCallback.displayRoomInfo(room);
                        //显示立即加入按钮
                        mViewCallback.setRoleOperation(room.getRole(), (room.getRoomInfo().getJoinPolicy().getValue() == ChatRoomPolicy.ACCEPTABLE.getValue()));

                        // Chooses the role-specific handler that editIntro and editNotice delegate
                        // to. Both stay no-ops until this line has run.
                        mRolePresenter = RolePresenterFactory.getRolePresenter(room.getRole());
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getChatRoomMember() {
        Observable<IMConversationImpl_ChatRoom.IMemberNotify> chatRoomMemberNotify;
        try {
            // The conversation id comes from the cached room, not from the network. If the room is
            // not cached, or any step throws, the method returns without subscribing and member
            // changes are not followed.
            String conversationId = mChatRoomManager.getCache().getChatRoomFromCache(mRoomId).getConversationId();
            chatRoomMemberNotify = mChatRoomManager.getChatRoomOperator().getChatRoomMemberNotify(conversationId);
            // A null notify stream means there is nothing to listen to, so no subscription is
            // made.
            if (null == chatRoomMemberNotify) {
                return;
            }
        } catch (Throwable t) {
            return;
        }
        Subscription subscription = chatRoomMemberNotify.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IMConversationImpl_ChatRoom.IMemberNotify>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(IMConversationImpl_ChatRoom.IMemberNotify notify) {
                        if (null != notify) {
                            // While the view is under its member display limit, the first page is
                            // reloaded from the server. Once over the limit, the changed members
                            // and the total count carried by the notification are shown directly,
                            // without a new request.
                            if (!mViewCallback.isOverMemberDisplayCount()) {
                                getMemberList();
                            } else {
                                mViewCallback.displayRoomMembers(notify.getChangeMembers(), notify.getRoomMemberCount());
                            }
                        }
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    /**
     * Only the latest member-list request, kept separately so a new load can cancel the previous
     * one. Earlier requests also stay in the composite.
     */
    private Subscription getRoomInfoSubs;

    /*
    获取第一页的在线成员
     */
    @Override
    public void getMemberList() {
        mViewCallback.loadingMembers();
        // Member notifications can arrive in bursts. Cancelling the previous load keeps an older,
        // slower response from overwriting a newer one.
        if(getRoomInfoSubs != null && !getRoomInfoSubs.isUnsubscribed()){
            getRoomInfoSubs.unsubscribe();
        }
        // Requests the first page of online members with arguments 0 and 10. The whole list from
        // each emission replaces what the view shows.
        getRoomInfoSubs = mChatRoomManager.getChatRoomUserOperator()
                .getOnlineMembers(mRoomId, 0, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<IChatRoomMember>>() {
                    @Override
                    public void onCompleted() {
                        mViewCallback.loadedMembers();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mViewCallback.loadedMembers();
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<IChatRoomMember> chatRoomUsers) {
                        mViewCallback.displayOnlineMember(chatRoomUsers);
                    }
                });
        mCompositeSubscription.add(getRoomInfoSubs);
    }

    @Override
    public void getNotice() {
        // Asks for a single notice (arguments 0 and 1). Only the first element's content is shown.
        Subscription subscription = mChatRoomManager.getChatRoomOperator()
                .getNoticeList(mRoomId, 0, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ChatRoomNotice>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<ChatRoomNotice> notices) {
                        // A null list, an empty list or a null first element leaves the notice
                        // shown on screen unchanged.
                        if (null != notices && !notices.isEmpty() && null != notices.get(0)) {
                            mViewCallback.setNotice(notices.get(0).getContent());
                        }
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void modifyName(String name) {
        if (null != mChatRoom) {
            // The new name is written into the cached room before the request. The whole room
            // object is what modifyChatRoom sends.
            mChatRoom.getRoomInfo().setName(name);

            Subscription subscription = mChatRoomManager.getChatRoomOperator().modifyChatRoom(mChatRoom)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<IChatRoom>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            mViewCallback.toast(R.string.chatroom_modify_fail);
                        }

                        @Override
                        public void onNext(IChatRoom roomInfo) {
                            // The room returned by the server replaces the cache. Later edits then
                            // start from the server's version.
                            mChatRoom = roomInfo;
                            mViewCallback.displayRoomInfo(roomInfo);

                            //修改聊天室成功后，发送公共通知，给其他页面（群聊天列表）进行更新
                            RoomInfoChangedPublish.INSTANCE.notifyRoomInfoChanged(roomInfo.getRoomId(), roomInfo.getType());
                        }
                    });
            mCompositeSubscription.add(subscription);
        }
    }

    @Override
    public void modifyCover(final String path) {
        // The dialog is dismissed in both onCompleted and onError, so one of them always closes
        // it.
        mViewCallback.displayLoadingDialog();
        Subscription subscription = mChatRoomManager.getChatRoomOperator().modifyCover(mRoomId, path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        mViewCallback.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mViewCallback.dismissLoadingDialog();
                        e.printStackTrace();
                        mViewCallback.toast(R.string.chatroom_modify_fail);
                    }

                    @Override
                    public void onNext(Boolean result) {
                        // A false result means the server reported no change. Only the failure
                        // toast is shown, and no cache or view update happens.
                        if (result) {
                            CSUtils.resetTimeStamp(); //重置时间戳，以保证用户的头像信息能立即刷新
                            mViewCallback.toast(R.string.chatroom_modify_success);
                            // Drops the avatar cache entry for this room so the next avatar load
                            // fetches the new cover.
                            AvatarManger.instance.removeCache(EntityGroupType.CHATROOM, mRoomId);
                            /**
                             * 修改聊天室成功后，发送公共通知，给其他页面（群聊天列表）进行更新
                             */
                            mViewCallback.setCover(path);
                            // No room object is returned here, so the change is published with
                            // this room's id and the fixed ANONYMOUS type.
                            RoomInfoChangedPublish.INSTANCE.notifyRoomInfoChanged(mRoomId, ChatRoomType.ANONYMOUS);
                        } else {
                            mViewCallback.toast(R.string.chatroom_modify_fail);
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void modifyPolicy(final ChatRoomPolicy policy) {
        // The policy is sent as part of the cached room, so nothing can be sent before
        // getDetailInfo has loaded it.
        if (mChatRoom == null) {
            return;
        }
        mViewCallback.displayLoadingDialog();
        // Set in place on the cached room. The cache keeps this policy whatever the server
        // answers.
        mChatRoom.getRoomInfo().setPolicy(policy);
        Subscription subscription = mChatRoomManager.getChatRoomOperator().modifyChatRoom(mChatRoom)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IChatRoom>() {
                    @Override
                    public void onCompleted() {
                        mViewCallback.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mViewCallback.dismissLoadingDialog();
                        mViewCallback.toast(R.string.chatroom_modify_fail);
                        // After the failure toast, the view is asked to reverse its invite check.
                        mViewCallback.reverseInviteCheck();
                    }

                    @Override
                    public void onNext(IChatRoom chatRoomDetail) {
                        //不用回传的数据替换缓存的聊天室
                        RoomInfoChangedPublish.INSTANCE.notifyRoomInfoChanged(mRoomId, ChatRoomType.ANONYMOUS);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void deleteRoom() {
        mViewCallback.displayLoadingDialog();
        // onError only closes the dialog; no toast is shown for an error. A false result shows the
        // delete-failed toast.
        Subscription subscription = mChatRoomManager.getChatRoomOperator().deleteChatRoom(mRoomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        mViewCallback.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mViewCallback.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(Boolean result) {
                        // Publishing the deletion also reaches this presenter's own deleted-room
                        // listener from observerRoomInfoChange, if it is registered. That listener
                        // then closes the screen.
                        if (result) {
                            //发送通知给所有监听聊天室的页面进行刷新
                            RoomInfoChangedPublish.INSTANCE.notifyRoomDeleted(mRoomId);
                        } else {
                            mViewCallback.toast(R.string.chatroom_room_delete_failed);
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void editIntro(Context context) {
        // Both edit calls need the role presenter, which exists only after getDetailInfo's onNext.
        // Before that, the calls are ignored.
        if (null != mRolePresenter) {
            mRolePresenter.notifyIntro(context, mRoomId);
        }
    }

    @Override
    public void editNotice(Context context) {
        if (null != mRolePresenter) {
            mRolePresenter.notifyNotice(context, mRoomId);
        }
    }


    @Override
    public void observerRoomInfoChange() {
        // Any non-null room on this stream is displayed without comparing its id with mRoomId. A
        // null room finishes the activity.
        Subscription roomInfoSubs = RoomInfoChangedPublish.INSTANCE.getRoomInfoChangedObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IChatRoom>() {
                    @Override
                    public void call(IChatRoom roomInfo) {
                        if (roomInfo != null) {
                            mViewCallback.displayRoomInfo(roomInfo);
                        } else {
                            mViewCallback.finishActivity();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

        mCompositeSubscription.add(roomInfoSubs);

        Subscription removedSubscription = RoomInfoChangedPublish.INSTANCE.getRoomDeletedObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String roomId) {
                        // Only the deletion of this screen's room closes it. Deletions of other
                        // rooms are ignored.
                        if (roomId.equals(mRoomId)) {
                            mViewCallback.finishActivity();
                        }
                    }
                });
        mCompositeSubscription.add(removedSubscription);


        Subscription noticeSubscription = RoomInfoChangedPublish.INSTANCE.getRoomNoticeChangedObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Pair<String, String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Pair<String, String> pair) {
                        // The pair's first value is matched against this room's id, and its second
                        // value is shown as the notice text.
                        if (pair.first.equals(mRoomId)) {
                            mViewCallback.setNotice(pair.second);
                        }
                    }
                });
        mCompositeSubscription.add(noticeSubscription);

        Subscription subscriptionKick = RoomInfoChangedPublish.INSTANCE.getKickOutSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Pair<String, String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Pair<String, String> data) {
                        // A kick event for this room tells the view to refresh its member display.
                        if (data.first.equals(mRoomId)) {
                            mViewCallback.notifyMembers();
                        }
                    }
                });
        mCompositeSubscription.add(subscriptionKick);

        Subscription subscription22 = RoomMemberInfoPublish.INSTANCE.getMemberChangeObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String conversationId) {
                        // Any member change, whatever its conversation id, tells the view to
                        // refresh its member display.
                        mViewCallback.notifyMembers();
                    }
                });

        mCompositeSubscription.add(subscription22);
    }
}
