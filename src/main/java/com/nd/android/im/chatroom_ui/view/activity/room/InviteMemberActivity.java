/*
 * Lets the user pick up to 50 users and invite them into the chat room whose id arrives in the
 * launch intent. The selection screen itself comes from the base class, and this code only reacts
 * to its hooks. The done button is enabled only while something is selected. Pressing it shows a
 * progress dialog, collects the selected user ids and sends one invite request through the
 * anonymous chat room manager. The request runs on an IO thread and its outcome is reported on the
 * main thread.
 */
package com.nd.android.im.chatroom_ui.view.activity.room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;
import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.common.utils.ErrorUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InviteMemberActivity extends SelectRoomMemberBaseActivity {
    public static final String EXTRA_KEY_ROOM_ID = "room_id";
    private String mRoomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the initial button state from whatever the base class has already selected.
        mBtnDone.setEnabled(getSelectList().size() > 0);
        mRoomId = getIntent().getStringExtra(EXTRA_KEY_ROOM_ID);
        // A missing or empty room id fails at creation, so invite can never run without a room.
        if(TextUtils.isEmpty(mRoomId)) {
            throw new RuntimeException("room_id is null");
        }
    }

    @Override
    protected void doneClick() {
        displayProgress();
        List<String> _uidList = new ArrayList<>();
        for(IChatUser _iChatUser : getSelectList()) {
            _uidList.add(_iChatUser.getId());
        }

        // The subscription is kept so onDestroy can cancel it, and callbacks run on the main
        // thread so toast and finish touch the UI there.
        mSubscription = ChatRoomManagerFactory.INSTANCE.getChatRoomManager(ChatRoomType.ANONYMOUS)
                .getChatRoomUserOperator().invite(mRoomId, _uidList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        dismissProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                        // Permission errors get their own message; every other error shows the
                        // generic failure text.
                        if(ErrorUtils.isNoPermission(e)) {
                            toast(R.string.chatroom_edit_chat_room_no_permission);
                        } else {
                            toast(R.string.chatroom_room_create_invite_failed);
                        }
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // False means the call completed but the invite was not accepted, so the
                        // screen stays open and the user can press done again.
                        if (aBoolean) {
                            toast(R.string.chatroom_room_create_invite_success);
                            finish();
                        } else {
                            toast(R.string.chatroom_room_create_invite_failed);
                        }
                    }
                });
    }

    private Subscription mSubscription;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops callbacks from reaching a destroyed activity.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        dismissProgress();
    }

    /**
     * 等待框
     */
    private MaterialDialog mProgressDialog;

    private void displayProgress() {
        // No dialog is shown once the activity is finishing.
        if (isFinishing()) {
            return;
        }

        // Built lazily on the first click and reused afterwards.
        if (mProgressDialog == null) {
            mProgressDialog = new MaterialDialog.Builder(this)
                    .progress(true, 0)
                    .content(R.string.chatroom_room_processing)
                    .build();
        }
        mProgressDialog.show();
    }

    /**
     * 取消等待框
     */
    private void dismissProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onSelect() {
        // Called on each selection change, so the button tracks whether the selection is empty.
        mBtnDone.setEnabled(getSelectList().size() > 0);
    }

    public static void start(Context _context, String roomId) {
        Intent _intent = new Intent(_context, InviteMemberActivity.class);
        _intent.putExtra(EXTRA_KEY_ROOM_ID, roomId);
        _context.startActivity(_intent);
    }

    @Override
    protected int getMaxSize() {
        // Maximum selection size returned to the base class.
        return 50;
    }
}
