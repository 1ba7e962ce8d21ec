/*
 * Supplies the bottom bar shared by group chats and leaves getChatType to subclasses.
 * createBuiltInBottomFunctions builds camera, photo, small video, file, writing, scrawl, net disk
 * and collection items. It optionally adds a timing message entry, then dynamic items, and merges
 * in items from the Group provider type when any exist. getDefault builds a similar list with
 * small video placed first, and without timing messages or provider items.
 */
package com.nd.module_im.im.presenter.bottomFunction.creator;

import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.module_im.im.presenter.IChatGroupFragmentInfoProvider;
import com.nd.module_im.viewInterface.chat.bottom.BottomMenuBuilder;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFuncProviderType;
import com.nd.module_im.viewInterface.chat.bottomMenu.BottomFuntionDynUtils;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

public abstract class BaseGroupBottomFunctionCreator extends BaseBottomFunctionCreator<IChatGroupFragmentInfoProvider> {

    public BaseGroupBottomFunctionCreator(IChatGroupFragmentInfoProvider chatFragmentInfoProvider) {
        super(chatFragmentInfoProvider);
    }

    @Override
    protected List<IBottomFunction> createAllSupportBottomFunctions() {
        // Adjusters for group chats receive the same list as the built-in path, including any
        // provider-merged items.
        return createBuiltInBottomFunctions();
    }

    @Override
    protected List<IBottomFunction> createBuiltInBottomFunctions() {
        // The conversation is fetched once and shared by the file, net disk, timing and dynamic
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
                .enableCollection();

        // This hook returns true here, and subclasses may override it to drop the entry. The group
        // bar passes false as the second flag, unlike P2P and the file assistant, and takes the
        // third flag from the provider's isAllowUploadFile.
        if (isNeedTimingMsg()) {
            bottomMenuBuilder.enableTimingMsg(conversation, false, mChatFragmentInfoProvider.isAllowUploadFile());
        }

        // 动态加载
        bottomMenuBuilder.enableDynamic(2, conversation, mChatFragmentInfoProvider.getDynClickListener());

        //内置的操作按钮
        List<IBottomFunction> buildInBottomFunction =  bottomMenuBuilder.build();
        //拿到数据驱动提供的自定义按钮
        List<IBottomFunction> providerBottomFunction = BottomFuntionDynUtils.getBottomFunctionFromProviderSync(BottomFuncProviderType.Group, conversation, mChatFragmentInfoProvider.getDynClickListener());
        //内置加三方提供的自定义按钮
        if(providerBottomFunction == null || providerBottomFunction.isEmpty()){
            // When the Group provider type supplies nothing, the built-in list is returned as
            // built.
            return buildInBottomFunction;
        } else {
            // Otherwise the built-in and provider lists are combined by BottomFuntionDynUtils,
            // which decides the final order.
            return BottomFuntionDynUtils.mergeBuildInAndProviderBottomFunction(buildInBottomFunction, providerBottomFunction);
        }
    }

    @Override
    public List<IBottomFunction> getDefault() {
        // This list skips isNeedTimingMsg and the provider lookup, so it can differ from what
        // createBuiltInBottomFunctions returns.
        IConversation conversation = mChatFragmentInfoProvider.getConversation();

        BottomMenuBuilder tmpBottomMenuBuilder = new BottomMenuBuilder()
                .enableSmallVideo()
                .enableCamera(mChatFragmentInfoProvider.getChatBottomView().getCameraAction())
                .enablePhoto()
                .enableFile(conversation)
                .enableWriting()
                .enableScrawl()
                .enableNetDisk(conversation)
                .enableCollection();

        // 动态加载
        tmpBottomMenuBuilder.enableDynamic(2, conversation, mChatFragmentInfoProvider.getDynClickListener());

        //内置的操作按钮
        return tmpBottomMenuBuilder.build();
    }

    /**
     * This hook is only read by createBuiltInBottomFunctions; getDefault never adds the timing
     * entry.
     */
    protected boolean isNeedTimingMsg() {
        return true;
    }
}
