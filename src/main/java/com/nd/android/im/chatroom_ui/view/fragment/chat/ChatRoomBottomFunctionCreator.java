/*
 * Supplies the chat room's bottom function menu. The default and built-in lists both hold small
 * video, camera and photo, in that order, with the camera action taken from the chat fragment's
 * bottom view.
 */
package com.nd.android.im.chatroom_ui.view.fragment.chat;

import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.module_im.im.presenter.IChatFragmentInfoProvider;
import com.nd.module_im.im.presenter.bottomFunction.ChatType;
import com.nd.module_im.im.presenter.bottomFunction.creator.BaseBottomFunctionCreator;
import com.nd.module_im.viewInterface.chat.bottom.BottomMenuBuilder;

import java.util.List;

/**
 * 聊天室功能菜单
 */
public class ChatRoomBottomFunctionCreator extends BaseBottomFunctionCreator {
    public ChatRoomBottomFunctionCreator(IChatFragmentInfoProvider chatFragmentInfoProvider) {
        super(chatFragmentInfoProvider);
    }

    @Override
    public List<IBottomFunction> getDefault() {
        // A new list is built on each call, and getChatBottomView must return a non-null view when
        // this runs.
        return new BottomMenuBuilder()
                .enableSmallVideo()
                .enableCamera(mChatFragmentInfoProvider.getChatBottomView().getCameraAction())
                .enablePhoto()
                .build();
    }

    @Override
    public ChatType getChatType() {
        // Always reports ChatType.Anonymous.
        return ChatType.Anonymous;
    }

    @Override
    protected List<IBottomFunction> createBuiltInBottomFunctions() {
        return getDefault();
    }
}
