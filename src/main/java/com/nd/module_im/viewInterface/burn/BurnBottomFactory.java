/*
 * Builds the bottom-bar menu for a chat in burn mode: camera, photo, small video and a burn
 * toggle, in that order. The camera entry takes its capture callback from the chat bottom view.
 * The toggle's action and current state come from the burn-mode manager. The conversation argument
 * is not used.
 */
package com.nd.module_im.viewInterface.burn;

import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.module_im.im.widget.chat_bottom.ChatBottomView;
import com.nd.module_im.viewInterface.chat.bottom.BottomMenuBuilder;
import com.nd.module_im.viewInterface.chat.bottomMenu.IChatBottomFactory;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

public class BurnBottomFactory implements IChatBottomFactory {
    private IBurnModeManager mBurnModeManager;
    private ChatBottomView mBottomView;

    public BurnBottomFactory(ChatBottomView bottomView, IBurnModeManager iModeManager) {
        mBottomView = bottomView;
        mBurnModeManager = iModeManager;
    }

    @Override
    public List<IBottomFunction> getMenus(IConversation conversation) {
        // isBurn() is read once here, so the burn entry's label reflects the state at build time.
        // The builder drops the burn entry entirely when message burn is unsupported.
        return new BottomMenuBuilder()
                .enableCamera(mBottomView.getCameraAction())
                .enablePhoto()
                .enableSmallVideo()
                .enableBurn(mBurnModeManager.switchBurn(), mBurnModeManager.isBurn())
                .build();
    }
}
