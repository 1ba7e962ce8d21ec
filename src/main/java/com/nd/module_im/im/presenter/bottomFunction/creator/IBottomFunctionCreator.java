package com.nd.module_im.im.presenter.bottomFunction.creator;

import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.module_im.im.presenter.IChatFragmentInfoProvider;
import com.nd.module_im.im.presenter.bottomFunction.ChatType;

import java.util.List;

import rx.Observable;

/**
 * 会话界面底部功能条的创建器
 */
public interface IBottomFunctionCreator {
    Observable<List<IBottomFunction>> create();

    IChatFragmentInfoProvider getChatFragmentInfoProvider();

    /**
     * 内置的底部功能
     */
    List<IBottomFunction> getDefault();

    /**
     * 会话类型，用于找到对应的底部功能调整器
     */
    ChatType getChatType();
}
