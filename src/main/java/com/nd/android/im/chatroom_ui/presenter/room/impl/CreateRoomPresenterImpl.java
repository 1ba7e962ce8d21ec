/*
 * Creates an anonymous chat room in two stages and reports the outcome to a view callback.
 * createRoom builds a ChatRoomInfo from the entry and runs creation on the io scheduler. When the
 * room arrives, updateRoomInfo combines the cover upload with the member invitation and turns both
 * results into one result code. Results arrive on the main thread, and every callback checks
 * mViewCallback first. onDestroy cancels both subscriptions and clears mViewCallback, so later
 * results are dropped.
 */
package com.nd.android.im.chatroom_ui.presenter.room.impl;

import android.text.TextUtils;

import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.bean.ChatRoomInfo;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomPolicy;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.IChatRoomManager;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;
import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.chatRoomEntry.CreateRoomEntry;
import com.nd.android.im.chatroom_ui.presenter.room.ICreateRoomPresenter;
import com.nd.sdp.im.common.utils.network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class CreateRoomPresenterImpl implements ICreateRoomPresenter {
    /**
     * Result codes from the combining function. A cover failure takes precedence over an invite
     * failure, so at most one failure toast is shown.
     */
    private static final int SUCCESS = 0;
    private static final int UPLOAD_COVER_FAILED = 1;
    private static final int INVITE_MEMBER_FAILED = 2;

    private ICreateRoomPresenter.View mViewCallback;
    private IChatRoomManager mChatRoomManager;
    /**
     * These are kept so onDestroy can cancel them, and so createRoom can refuse a new request
     * while either stage is still subscribed.
     */
    private Subscription mCreateSubscription;
    private Subscription mUpdateSubscription;

    public CreateRoomPresenterImpl(ICreateRoomPresenter.View viewCallback) {
        mViewCallback = viewCallback;
        mChatRoomManager = ChatRoomManagerFactory.INSTANCE.getChatRoomManager(ChatRoomType.ANONYMOUS);
    }

    @Override
    public void createRoom(final CreateRoomEntry createRoomEntry,final List<IChatUser> selectList) {
        if(mViewCallback==null){
            return;
        }
        // When offline, the user gets a toast and no request is built.
        if(!NetworkUtils.isNetworkAvaiable(mViewCallback.getContext())){
            mViewCallback.toast(R.string.im_chat_connect_failuer_toast);
            return;
        }
        // A create or update that is still subscribed means a request is in flight, so a repeated
        // call is dropped rather than queued.
        if(mCreateSubscription!=null&&!mCreateSubscription.isUnsubscribed()){
            return;
        }
        if(mUpdateSubscription!=null&&!mUpdateSubscription.isUnsubscribed()){
            return;
        }

        ChatRoomInfo chatRoomInfo = new ChatRoomInfo();
        chatRoomInfo.setName(createRoomEntry.getName());
        chatRoomInfo.setPolicy(ChatRoomPolicy.getPolicy(createRoomEntry.getPolity()));
        chatRoomInfo.setSummary(createRoomEntry.getIntro());
        chatRoomInfo.setSubjectId(createRoomEntry.getTag());
        mCreateSubscription = mChatRoomManager.getChatRoomOperator().createChatRoom(chatRoomInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IChatRoom>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mViewCallback==null){
                            return;
                        }
                        // Creation failed, so there is no room or conversation id, and both are
                        // reported as null.
                        mViewCallback.onCreateCompleted(false,null,null);
                    }

                    @Override
                    public void onNext(IChatRoom chatRoom) {
                        // The cover and invitation step needs the new room's id, so it can only
                        // start from here.
                        updateRoomInfo(chatRoom,createRoomEntry.getCoverPath(),selectList);

                    }
                });
    }

    /**
     * selectList must be non-null. An empty cover path or an empty user list becomes
     * Observable.just(true), so the combined step still emits and completes without making that
     * request.
     */
    private void updateRoomInfo(final IChatRoom newRoom,String localCoverPath,List<IChatUser> selectList){

        List<String> userIds = new ArrayList<>();
        for(IChatUser iChatUser:selectList){
            userIds.add(iChatUser.getId());
        }

        Observable<Boolean> modifyCoverObservable;
        if(TextUtils.isEmpty(localCoverPath)){
            modifyCoverObservable = Observable.just(true);
        }else {
            modifyCoverObservable = mChatRoomManager.getChatRoomOperator().modifyCover(newRoom.getRoomId(), localCoverPath);
        }

        Observable<Boolean> inviteObservable;
        if(userIds.size()<=0){
            inviteObservable = Observable.just(true);
        }else {
            inviteObservable =
                    mChatRoomManager.getChatRoomUserOperator().invite(newRoom.getRoomId(), userIds);
        }

        // combineLatest emits once both sources have emitted. For example, cover false and invite
        // false yield UPLOAD_COVER_FAILED (1), so only the cover toast appears.
        mUpdateSubscription = Observable.combineLatest(modifyCoverObservable,inviteObservable, new Func2<Boolean,Boolean,Integer>() {
            @Override
            public Integer call(Boolean isModifyCoverSuccess, Boolean isInviteSuccess) {
                int resultCode;
                if(!isModifyCoverSuccess){
                    resultCode = UPLOAD_COVER_FAILED;
                }else if(!isInviteSuccess){
                    resultCode = INVITE_MEMBER_FAILED;
                }else{
                    resultCode = SUCCESS;
                }
                return resultCode;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    // The room already exists even if a follow-up step failed, so completion
                    // reports success together with its ids.
                    @Override
                    public void onCompleted() {
                        if(mViewCallback==null){
                            return;
                        }
                        mViewCallback.onCreateCompleted(true,newRoom.getConversationId(),newRoom.getRoomId());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if(mViewCallback==null){
                            return;
                        }
                        // An error from either the cover or the invite shows the cover-failure
                        // message. The room is still reported as created, because creation itself
                        // succeeded.
                        mViewCallback.toast(R.string.chatroom_room_create_upload_cover_failed);
                        mViewCallback.onCreateCompleted(true,newRoom.getConversationId(),newRoom.getRoomId());
                    }

                    @Override
                    public void onNext(Integer resultCode) {
                        if(mViewCallback==null){
                            return;
                        }
                        // Only failures show a toast here; SUCCESS falls to default, and the
                        // completion report is left to onCompleted.
                        switch (resultCode){
                            case UPLOAD_COVER_FAILED:
                                mViewCallback.toast(R.string.chatroom_room_create_upload_cover_failed);
                                break;
                            case INVITE_MEMBER_FAILED:
                                mViewCallback.toast(R.string.chatroom_room_create_invite_failed);
                                break;
                            default:
                                break;

                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        if(mCreateSubscription!=null&&!mCreateSubscription.isUnsubscribed()){
            mCreateSubscription.unsubscribe();
        }
        if(mUpdateSubscription!=null&&!mUpdateSubscription.isUnsubscribed()){
            mUpdateSubscription.unsubscribe();
        }
        mViewCallback=null;
    }
}
