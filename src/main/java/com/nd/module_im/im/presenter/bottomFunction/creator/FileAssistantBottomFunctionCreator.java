/*
 * Builds the file assistant's fixed bottom bar: camera, photo, small video, file, writing, scrawl,
 * net disk, collection and timing message. It adds no dynamic or provider-supplied items.
 * getDefault returns the same list, and the inherited createAllSupportBottomFunctions also yields
 * it, so an adjuster configured for FileAssistant starts from these nine items.
 */
package com.nd.module_im.im.presenter.bottomFunction.creator;

import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.module_im.im.presenter.IChatFragmentInfoProvider;
import com.nd.module_im.im.presenter.bottomFunction.ChatType;
import com.nd.module_im.viewInterface.chat.bottom.BottomMenuBuilder;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * 文件助手默认的底部功能条管理者
 * <pre>
 *        拍摄
 *        相册
 *        视频
 *        发送文件
 *        协同编写
 *        涂鸦
 *        网盘
 *        收藏
 *        定时
 * </pre>
 */

public class FileAssistantBottomFunctionCreator extends BaseBottomFunctionCreator<IChatFragmentInfoProvider> {

    public FileAssistantBottomFunctionCreator(IChatFragmentInfoProvider chatFragmentInfoProvider) {
        super(chatFragmentInfoProvider);
    }

    @Override
    protected List<IBottomFunction> createBuiltInBottomFunctions() {
        // The conversation is read once and shared by the file, net disk and timing message
        // entries.
        IConversation conversation = mChatFragmentInfoProvider.getConversation();
        BottomMenuBuilder bottomMenuBuilder = new BottomMenuBuilder()
                .enableCamera(mChatFragmentInfoProvider.getChatBottomView().getCameraAction())
                .enablePhoto()
                .enableSmallVideo()
                .enableFile(conversation)
                .enableWriting()
                .enableScrawl()
                .enableNetDisk(conversation)
                .enableCollection()
                .enableTimingMsg(conversation, true, true);
        // Timing messages are enabled with both flags true, as in P2P normal mode, whereas groups
        // pass false and the upload permission.
        return bottomMenuBuilder.build();
    }

    @Override
    public List<IBottomFunction> getDefault() {
        return createBuiltInBottomFunctions();
    }

    @Override
    public ChatType getChatType() {
        // Returning FileAssistant selects the adjusters registered for this chat type.
        return ChatType.FileAssistant;
    }
}
