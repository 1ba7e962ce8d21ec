/*
 * Shared chat-room fragment that the anonymous and real-name rooms extend. Subclasses set
 * mChatRoomType and mEntity, and assign mRoomPresenter in initPresenter. onActivityCreated and
 * onResume call mRoomPresenter without a null check. Lifecycle events are forwarded to the room
 * presenter: restore after activity creation, re-observe room info on resume, release on destroy.
 * The fragment saves the current messages into the Bundle and plugs in the room message adapter.
 * It also shows a first-entry tip that links to the personal info page and hides after ten seconds
 * or on the close icon.
 */
package com.nd.android.im.chatroom_ui.view.fragment.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.presenter.IChatFragment_ChatRoomPresenter;
import com.nd.android.im.chatroom_ui.view.activity.setting.ChatroomPersonalInfoActivity_Anonymous;
import com.nd.android.im.chatroom_ui.view.adapter.RoomMessageAdapter;
import com.nd.module_im.im.activity.ChatActivity;
import com.nd.module_im.im.adapter.SDPMessageAdapter;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.module_im.im.fragment.CommonChatFragment;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.module_im.viewInterface.chat.picture.FirstFrameData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nd.sdp.android.im.core.im.messageImpl.PictureKeyMessage;
import nd.sdp.android.im.core.orm.messageDb.PictureKeyTableOperator;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class ChatFragment_ChatRoom extends CommonChatFragment implements IChatFragment_ChatRoomPresenter.IView {

    /**
     * Value returned by getChatType for every chat-room subclass.
     */
    public static final int CHAT_TYPE_CHATROOM = 2;

    protected ChatRoomType mChatRoomType;
    protected MessageEntity mEntity;
    //关闭tip Icon View
    private ImageView mIvTipClose;
    private Subscription mTipCountDownSubs;
    protected IChatFragment_ChatRoomPresenter mRoomPresenter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after super so the base fragment restores first. The presenter gets the Bundle that
        // onSaveInstanceState filled, which holds messages under KEY_MSG only when the list was
        // non-empty.
        mRoomPresenter.onRestoreInstanceState(savedInstanceState);
    }

    /** 保存当前消息至 Bundle */
    public static final String KEY_MSG = "msg";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        List<ISDPMessage> msgList = mChatPresenter.getSdpMessages();
        if (msgList != null && !msgList.isEmpty()) {
            // Copies into an ArrayList because putSerializable needs a Serializable object and the
            // List interface does not guarantee one. A null or empty list leaves KEY_MSG unset.
            ArrayList<ISDPMessage> list = new ArrayList<>();
            list.addAll(msgList);
            outState.putSerializable(KEY_MSG, list);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mIvTipClose = (ImageView) findViewById(R.id.iv_close_tip);

        showBottomViewPost();
    }

    private void showBottomViewPost() {
        // Posting defers the visibility change until the bottom view's queued work runs, after the
        // current initialisation pass.
        mBottomView.post(new Runnable() {
            @Override
            public void run() {
                mBottomView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public SDPMessageAdapter getMessageAdapter(List<ISDPMessage> list, IConversation conversation) {
        return new RoomMessageAdapter(getActivity(), mRvMessages, list, conversation);
    }

    @Override
    protected void initActivityEvent() {
        super.initActivityEvent();

        //关闭新人进房间引导文字
        mIvTipClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideTip();
            }
        });
    }

    @Override
    public int getGotoDetailIconRes() {
        return ThemeUtils.getAttrResourceId(getContext(), R.attr.im_chat_menu_detail);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, so room info is observed again each time the fragment returns to
        // the foreground.
        mRoomPresenter.observerRoomInfo();


    }

    private void hideTip() {
        mTvTip.setVisibility(View.GONE);
        mIvTipClose.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending ten-second tip timer so hideTip does not run against a destroyed
        // fragment.
        if (mTipCountDownSubs != null && !mTipCountDownSubs.isUnsubscribed()) {
            mTipCountDownSubs.unsubscribe();
        }
        if (mRoomPresenter != null) {
            mRoomPresenter.onDestroy();
        }
    }

    @Override
    public int getChatType() {
        return CHAT_TYPE_CHATROOM;
    }

    @Override
    public boolean isNeedPicListButton() {
        return false;
    }

    /**
     * 登录聊天室成功后回调，默认不做处理，子类按需重写
     */
    @Override
    public void afterLogin() {
    }

    @Override
    public void initTipOperator(boolean b) {
        mTipOperator = new FirstEnterTip(b);
    }

    @Override
    public void toast(int id) {
        Toast.makeText(getActivity(), id, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finishActivity() {
        // Returns early when the activity is already finishing, so a second call does not launch
        // ChatActivity again.
        if (getActivity().isFinishing()) {
            return;
        }
        Intent intent2Main = new Intent(getActivity(), ChatActivity.class);
        // CLEAR_TOP clears any activities above an existing ChatActivity in the task instead of
        // stacking a new one on top.
        intent2Main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        //不使用Activity切换动画
        getActivity().overridePendingTransition(0, 0);
        startActivity(intent2Main);
        getActivity().finish();
    }

    @Override
    public FirstFrameData getFirstFrameMsgPicture() {
        List<ISDPMessage> sdpMessageList = mChatPresenter.getSdpMessages();
        // Null only when the presenter has no message list. An empty list still yields a result,
        // with no pictures.
        if (sdpMessageList == null) {
            return null;
        }

        List<PictureKeyMessage> pictureKeyMessageList = new ArrayList<>();
        // Keeps only messages that have a stored picture key, in message order. For five messages
        // of which two are pictures, the list passed to noLastNext has two entries.
        for (ISDPMessage sdpMessage : sdpMessageList) {
            PictureKeyMessage pictureKeyMessage = PictureKeyTableOperator.getPictureKeyByMessage(sdpMessage);
            if (pictureKeyMessage != null) {
                pictureKeyMessageList.add(pictureKeyMessage);
            }
        }
        return FirstFrameData.noLastNext(pictureKeyMessageList);
    }

    /**
     * Tip shown on first entry. Clicking the tip text opens the anonymous personal info page and
     * hides the tip. checkTip uses the constructor flag to decide whether the tip is shown.
     */
    protected class FirstEnterTip implements ChatFragment.TipOperator {

        private View.OnClickListener mGotoEditInfo = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatroomPersonalInfoActivity_Anonymous.start(getActivity());
                hideTip();
            }
        };

        private boolean mDisplayTip;

        public FirstEnterTip(boolean displayTip) {
            mDisplayTip = displayTip;
            // The click handler is attached at construction, so it is in place even when the tip
            // stays hidden.
            mTvTip.setOnClickListener(mGotoEditInfo);
        }

        @Override
        public void checkTip() {
            if (mDisplayTip) {
                mIvTipClose.setVisibility(View.VISIBLE);
                mTvTip.setText(R.string.chatroom_chat_edit_info_tip);
                mTvTip.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                mTvTip.setPadding(getResources().getDimensionPixelOffset(R.dimen.im_chat_material_padding), 0, 0, 0);
                mTvTip.setVisibility(View.VISIBLE);

                // The timer fires once after ten seconds. It waits off the main thread, hides the
                // tip on the main thread and ignores errors. Keeping the subscription lets
                // onDestroy cancel it.
                mTipCountDownSubs = Observable.timer(10, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                hideTip();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                            }
                        });
            } else {
                mTvTip.setVisibility(View.GONE);
            }
        }
    }
}
