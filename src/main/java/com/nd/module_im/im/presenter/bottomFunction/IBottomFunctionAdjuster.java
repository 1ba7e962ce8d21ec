package com.nd.module_im.im.presenter.bottomFunction;

import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.module_im.im.presenter.bottomFunction.creator.IBottomFunctionCreator;

import java.util.List;

import rx.Observable;

/**
 * 由meta-data(im_chat_bottom_function_adjuster)注册，调整某类会话的底部功能条
 */
public interface IBottomFunctionAdjuster {
    /**
     * 调整的会话类型
     */
    ChatType getType();

    /**
     * @param creator   底部功能创建器
     * @param functions 支持的全部底部功能
     * @return 调整后的底部功能
     */
    Observable<List<IBottomFunction>> adjust(IBottomFunctionCreator creator, List<IBottomFunction> functions);
}
