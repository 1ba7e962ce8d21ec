/*
 * Anonymous-room variant of the chatroom hall. It sets the toolbar title, supplies the anonymous
 * content view and, when data loads, creates a notice presenter that fetches the hall notice and
 * shows it in a confirm dialog. The presenter is built lazily in _initData, which the base class
 * calls only when the network is reachable. It is released in onDestroy before the base teardown
 * runs.
 */
package com.nd.android.im.chatroom_ui.view.activity.hall;

import android.content.Context;

import com.nd.android.im.chatroom_sdk.sdk.bean.ChatHallNotice;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.presenter.hall.IChatroomHallNoticePresenter;
import com.nd.android.im.chatroom_ui.presenter.hall.impl.ChatRoomHallNoticePresenter_Anonymous;
import com.nd.android.im.chatroom_ui.view.widget.hall.ChatroomHallContentBaseView;
import com.nd.android.im.chatroom_ui.view.widget.hall.ChatroomHallContentView_Anonymous;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.smartcan.commons.util.security.MD5;

public class ChatroomHallActivity_Anonymous extends ChatroomHallBaseActivity {

    private IChatroomHallNoticePresenter mChatroomHallNoticePresenter;

    /**
     * Receives presenter results. The preference key is an MD5 hash of the user name, the room
     * type and a fixed suffix, so the key differs for each user name.
     */
    private IChatroomHallNoticePresenter.IView mView = new IChatroomHallNoticePresenter.IView() {

        @Override
        public void getNoticeSuccess(ChatHallNotice notice) {
            ImMaterialDialogUtil.showConfirmDialog(ChatroomHallActivity_Anonymous.this, getString(R.string.chatroom_hall_notice_title), notice
                    .getContent(), true, false, false, null);
        }

        @Override
        public String getPreferenceKey(String userName) {
            return MD5.getMD5(userName + ChatRoomType.ANONYMOUS + "Hall");
        }
    };

    public static void start(Context context) {
        start(context, ChatroomHallActivity_Anonymous.class, false);
    }

    /**
     * The clear-top flag makes an existing hall instance in the task come forward, with the
     * activities above it cleared.
     */
    public static void startClearTop(Context context) {
        start(context, ChatroomHallActivity_Anonymous.class, true);
    }

    @Override
    protected void initView() {
        super.initView();
        mToolbar.setTitle(R.string.chatroom_anonymous_hall);
    }

    @Override
    protected ChatroomHallContentBaseView createContentView() {
        return new ChatroomHallContentView_Anonymous(this, ChatRoomType.ANONYMOUS, mActivityCallback);
    }

    @Override
    void _initData() {
        // If _initData runs again, the existing presenter is reused rather than replaced.
        if (null == mChatroomHallNoticePresenter) {
            mChatroomHallNoticePresenter = new ChatRoomHallNoticePresenter_Anonymous(mView);
        }
        mChatroomHallNoticePresenter.getChatroomHallNotice(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter is still null if the network was down at creation, because initData then
        // returned before calling _initData.
        if (null != mChatroomHallNoticePresenter) {
            mChatroomHallNoticePresenter.destory();
        }
        super.onDestroy();
    }

}
