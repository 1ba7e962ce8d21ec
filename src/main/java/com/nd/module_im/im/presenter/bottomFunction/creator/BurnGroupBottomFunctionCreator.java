/*
 * Provides the burn-group bottom bar, which holds only camera, photo and small video items built
 * from the provider's camera action. The built-in list, the candidates given to adjusters and
 * getDefault are all this same three-item list. The class extends the raw base type, so the
 * provider field is seen as its IChatFragmentInfoProvider bound.
 */
package com.nd.module_im.im.presenter.bottomFunction.creator;

import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.module_im.im.presenter.IChatFragmentInfoProvider;
import com.nd.module_im.im.presenter.bottomFunction.ChatType;
import com.nd.module_im.viewInterface.chat.bottom.BottomMenuBuilder;

import java.util.List;

/**
 * 密聊群默认的底部功能条管理者
 * <pre>
 *        拍摄
 *        相册
 *        视频
 * </pre>
 */

public class BurnGroupBottomFunctionCreator extends BaseBottomFunctionCreator {
    public BurnGroupBottomFunctionCreator(IChatFragmentInfoProvider chatFragmentInfoProvider) {
        super(chatFragmentInfoProvider);
    }

    @Override
    protected List<IBottomFunction> createBuiltInBottomFunctions() {
        BottomMenuBuilder bottomMenuBuilder = new BottomMenuBuilder();
        return bottomMenuBuilder
                .enableCamera(mChatFragmentInfoProvider.getChatBottomView().getCameraAction())
                .enablePhoto()
                .enableSmallVideo()
                .build();
    }

    @Override
    protected List<IBottomFunction> createAllSupportBottomFunctions() {
        return createBuiltInBottomFunctions();
    }

    @Override
    public List<IBottomFunction> getDefault() {
        return createBuiltInBottomFunctions();
    }

    @Override
    public ChatType getChatType() {
        // Returning GroupBurn makes createBottomFunctions look up only adjusters registered for
        // burn groups.
        return ChatType.GroupBurn;
    }
}
