package com.nd.module_im.group.views.groupJoin.param;

import android.content.Context;

import nd.sdp.android.im.sdk.group.verifyStrategy.param.IParam;

/**
 * 加群策略参数输入View的创建者
 */
public interface IParamViewCreator {

    ParamBaseView createView(Context context, IParam param, Object holder);
}
