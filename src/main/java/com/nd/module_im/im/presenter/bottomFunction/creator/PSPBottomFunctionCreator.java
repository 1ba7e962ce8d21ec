/*
 * Builds the public account bottom bar: camera, photo, small video, writing and scrawl, with no
 * conversation-dependent or provider items. getDefault and the inherited
 * createAllSupportBottomFunctions both yield this list, so an adjuster configured for PSP starts
 * from these five items.
 */
package com.nd.module_im.im.presenter.bottomFunction.creator;

import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.module_im.im.presenter.IChatFragmentInfoProvider;
import com.nd.module_im.im.presenter.bottomFunction.ChatType;
import com.nd.module_im.viewInterface.chat.bottom.BottomMenuBuilder;

import java.util.List;

/**
 * PSP默认的底部功能条管理者
 * <pre>
 *        拍摄
 *        相册
 *        视频
 *        协同编写
 *        涂鸦
 * </pre>
 */

public class PSPBottomFunctionCreator extends BaseBottomFunctionCreator<IChatFragmentInfoProvider> {
    public PSPBottomFunctionCreator(IChatFragmentInfoProvider chatFragmentInfoProvider) {
        super(chatFragmentInfoProvider);
    }

    @Override
    protected List<IBottomFunction> createBuiltInBottomFunctions() {
        // Only the camera action is read from the provider; the other four entries need no chat
        // state.
        BottomMenuBuilder bottomMenuBuilder = new BottomMenuBuilder();
        return bottomMenuBuilder
                .enableCamera(mChatFragmentInfoProvider.getChatBottomView().getCameraAction())
                .enablePhoto()
                .enableSmallVideo()
                .enableWriting()
                .enableScrawl()
                .build();
    }

    @Override
    public List<IBottomFunction> getDefault() {
        return createBuiltInBottomFunctions();
    }

    @Override
    public ChatType getChatType() {
        // Returning PSP selects the adjusters registered for public accounts.
        return ChatType.PSP;
    }
}
