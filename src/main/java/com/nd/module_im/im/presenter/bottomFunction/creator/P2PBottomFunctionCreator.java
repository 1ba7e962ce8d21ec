/*
 * Builds the one-to-one chat bottom bar and reads the provider's isBurnMode on every call to pick
 * a mode. In burn mode the list is camera, photo, small video and a burn entry. Otherwise it also
 * adds shake, file, writing, scrawl, net disk, collection, assignment, dynamic items and timing
 * messages, then merges any items from the P2P provider type. getDefault returns the current
 * mode's list without provider items, while adjusters receive the full built-in list. A list built
 * before the mode changes keeps the old items.
 */
package com.nd.module_im.im.presenter.bottomFunction.creator;

import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.module_im.im.presenter.IChatP2PFragmentInfoProvider;
import com.nd.module_im.im.presenter.bottomFunction.ChatType;
import com.nd.module_im.viewInterface.chat.bottom.BottomMenuBuilder;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFuncProviderType;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFuntionDynUtils;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * P2P默认的底部功能条管理者
 * <pre>
 *     1. 普通模式
 *            拍摄
 *            相册
 *            视频
 *            震一震
 *            发送文件
 *            密聊
 *            协同编写
 *            涂鸦
 *            网盘
 *            收藏
 *            作业
 *            动态获取
 *            定时
 *     2. 密聊模式
 *           拍摄
 *           相册
 *           视频
 *           退出密聊
 * </pre>
 */

public class P2PBottomFunctionCreator extends BaseBottomFunctionCreator<IChatP2PFragmentInfoProvider> {
    public P2PBottomFunctionCreator(IChatP2PFragmentInfoProvider chatFragmentInfoProvider) {
        super(chatFragmentInfoProvider);
    }

    /**
     * 创建密聊模式下的底部功能条
     *
     * @return 底部功能条
     */
    private List<IBottomFunction> createBottomFunctionWhenBurnMode() {
        // Burn mode keeps only media capture and selection plus the burn entry, with no
        // conversation-dependent items.
        BottomMenuBuilder bottomMenuBuilder = new BottomMenuBuilder();

        bottomMenuBuilder
                .enableCamera(mChatFragmentInfoProvider.getChatBottomView().getCameraAction())
                .enablePhoto()
                .enableSmallVideo();

        // The same switch action from the provider serves both modes; only this boolean, true here
        // and false in normal mode, differs between the two burn entries.
        bottomMenuBuilder
                .enableBurn(mChatFragmentInfoProvider.getSwitchBurnAction(), true);

        return bottomMenuBuilder.build();
    }

    /**
     * 创建普通模式下的底部功能条
     *
     * @return 底部功能条
     */
    private List<IBottomFunction> createBottomFunctionWhenNormalMode() {
        // The conversation is read once and shared by the file, net disk, assignment, dynamic and
        // timing entries.
        IConversation conversation = mChatFragmentInfoProvider.getConversation();
        // The builder order here sets the order of built-in items; dynamic items use 1 as their
        // first argument, where group chats pass 2.
        BottomMenuBuilder bottomMenuBuilder = new BottomMenuBuilder()
                .enableCamera(mChatFragmentInfoProvider.getChatBottomView().getCameraAction())
                .enablePhoto()
                .enableSmallVideo()
                .enableShake(mChatFragmentInfoProvider.getChatBottomView().getShakeAction())
                .enableFile(conversation)
                .enableBurn(mChatFragmentInfoProvider.getSwitchBurnAction(), false)
                .enableWriting()
                .enableScrawl()
                .enableNetDisk(conversation)
                .enableCollection()
                .enableAssignMent(conversation);

        //添加动态按钮
        bottomMenuBuilder.enableDynamic(1, conversation, mChatFragmentInfoProvider.getDynClickListener());
        // 定时消息
        bottomMenuBuilder.enableTimingMsg(conversation, true, true);
        return bottomMenuBuilder.build();
    }

    @Override
    protected List<IBottomFunction> createBuiltInBottomFunctions() {
        List<IBottomFunction> buildInBottomFunction;
        // 密聊模式优先
        if (mChatFragmentInfoProvider.isBurnMode()) {
            // Burn mode is checked first, and its list never gets provider items merged in.
            buildInBottomFunction = createBottomFunctionWhenBurnMode();
        } else {
            //默认功能
            buildInBottomFunction = createBottomFunctionWhenNormalMode();
            //拿到数据驱动提供的自定义按钮
            List<IBottomFunction> providerBottomFunction = BottomFuntionDynUtils.getBottomFunctionFromProviderSync(BottomFuncProviderType.P2P, mChatFragmentInfoProvider.getConversation(), mChatFragmentInfoProvider.getDynClickListener());
            //内置加三方提供的自定义按钮
            if(providerBottomFunction == null || providerBottomFunction.isEmpty()){
                // When the P2P provider type supplies nothing, the normal-mode list is returned
                // unchanged.
                return buildInBottomFunction;
            } else {
                // Provider items are merged by BottomFuntionDynUtils, which decides the final
                // order.
                buildInBottomFunction = BottomFuntionDynUtils.mergeBuildInAndProviderBottomFunction(buildInBottomFunction, providerBottomFunction);
            }
        }

        return buildInBottomFunction;
    }


    @Override
    protected List<IBottomFunction> createAllSupportBottomFunctions() {
        // Adjusters receive the same mode-dependent list as the built-in path, including merged
        // provider items.
        return createBuiltInBottomFunctions();
    }

    @Override
    public List<IBottomFunction> getDefault() {
        // Unlike createBuiltInBottomFunctions, this skips the provider lookup, so it never
        // contains provider items.
        if (mChatFragmentInfoProvider.isBurnMode()) {
            return createBottomFunctionWhenBurnMode();
        } else {
            return createBottomFunctionWhenNormalMode();
        }
    }

    @Override
    public ChatType getChatType() {
        // Returning P2P selects the adjusters registered for one-to-one chats.
        return ChatType.P2P;
    }
}
