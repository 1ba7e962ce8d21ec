/*
 * Forms the last step of room creation: the user picks up to 50 members in the base selection
 * screen, and done asks the presenter to create the room with the entry and the selection. On
 * success, onCreateCompleted announces the new room, resets a timestamp and shows a toast. Two
 * seconds later it opens the room through ChatRoomActivitySwitcher and finishes every create-flow
 * activity. isGoChat blocks further create requests once that step is scheduled, and onDestroy
 * releases the presenter and the pending timer.
 */
package com.nd.android.im.chatroom_ui.view.activity.room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.android.im.chatroom_sdk.sdk.utils.CSUtils;
import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.chatRoomEntry.CreateRoomEntry;
import com.nd.android.im.chatroom_ui.common.publish.RoomInfoChangedPublish;
import com.nd.android.im.chatroom_ui.presenter.room.ICreateRoomPresenter;
import com.nd.android.im.chatroom_ui.presenter.room.impl.CreateRoomPresenterImpl;
import com.nd.android.im.chatroom_ui.view.activity.room.helper.CreateRoomActivityStackManager;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * 功能描述：选择成员Activity
 */
public class CreateRoomMemberActivity extends SelectRoomMemberBaseActivity implements ICreateRoomPresenter.View {
    public static final String EXTRA_KEY_ROOM_ENTRY = "room_entry";

    private ICreateRoomPresenter mCreateRoomPresenter;
    private CreateRoomEntry mRoomEntry;

    private boolean isGoChat = false;

    private Subscription mGoChatSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The entry is passed in by CreateRoomDetailActivity.start; without it the screen fails at
        // once.
        mRoomEntry = (CreateRoomEntry) getIntent().getSerializableExtra(EXTRA_KEY_ROOM_ENTRY);
        if (mRoomEntry == null) {
            throw new RuntimeException("room entry is null");
        }


        mCreateRoomPresenter = new CreateRoomPresenterImpl(this);
    }

    @Override
    protected void doneClick() {
        // isGoChat is set only on success, so after a failed creation the user can press done
        // again.
        if (!isGoChat) {
            mCreateRoomPresenter.createRoom(mRoomEntry, getSelectList());
        }
    }

    @Override
    public void onCreateCompleted(boolean isSuccessful, String conversationId, String roomId) {
        if (isSuccessful) {
            RoomInfoChangedPublish.INSTANCE.notifyRoomAdded(roomId);
            CSUtils.resetTimeStamp();
            // An empty selection gives the create-done toast; one or more members gives the
            // invite-done toast.
            if (getSelectList().size() == 0) {
                toast(R.string.chatroom_create_room_done_toast);
            } else {
                toast(R.string.chatroom_invite_member_done_toast);
            }

            goChatInterval2Seconds(conversationId, roomId);
        } else {
            toast(R.string.chatroom_room_create_failed);
        }
    }

    private void goChatInterval2Seconds(final String conversationId, final String roomId) {
        isGoChat = true;
        // Observable.timer runs on RxJava's computation scheduler by default; observeOn moves the
        // callback to the main thread, where starting an activity is allowed.
        mGoChatSubscription = Observable.timer(2, TimeUnit.SECONDS).subscribeOn(Schedulers.immediate()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // The room is started while this activity is still alive as the context,
                        // and only then does finishAll close the flow, this activity included. The
                        // literal 0 is passed as the room type value.
                        ChatRoomActivitySwitcher.start(CreateRoomMemberActivity.this, conversationId, roomId, 0);
                        CreateRoomActivityStackManager.INSTANCE.finishAll();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    public static void start(Context context, CreateRoomEntry roomEntry) {
        Intent intent = new Intent(context, CreateRoomMemberActivity.class);
        intent.putExtra(EXTRA_KEY_ROOM_ENTRY, roomEntry);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        if (mCreateRoomPresenter != null) {
            mCreateRoomPresenter.onDestroy();
        }
        // Unsubscribing cancels a pending timer, so leaving within the two seconds skips opening
        // the room.
        if (mGoChatSubscription != null) {
            mGoChatSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected int getMaxSize() {
        // Caps the member selection at 50.
        return 50;
    }
}
