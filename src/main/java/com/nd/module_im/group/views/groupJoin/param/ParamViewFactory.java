/*
 * Maps each parameter class to a creator that builds its input view. getView looks up the creator
 * by the parameter's runtime class and hands it the context, parameter and join type to build the
 * view. Being an enum with one constant, the factory holds a single shared map that register can
 * extend.
 */
package com.nd.module_im.group.views.groupJoin.param;

import android.content.Context;

import com.nd.module_im.group.views.groupJoin.param.creatorImpl.ParamNumberViewCreator;
import com.nd.module_im.group.views.groupJoin.param.creatorImpl.ParamPasswordViewCreator;
import com.nd.module_im.group.views.groupJoin.param.creatorImpl.ParamQuestionAndAnswerViewCreator;
import com.nd.module_im.group.views.groupJoin.param.creatorImpl.ParamQuestionViewCreator;
import com.nd.module_im.group.views.groupJoin.param.creatorImpl.ParamTextViewCreator;
import com.nd.module_im.group.views.groupJoin.param.creatorImpl.ParamTipsViewCreator;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.sdk.group.verifyStrategy.param.IParam;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamDepartment;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamInputNumber;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamPasswd;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamQ;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamQA;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamTip;

/**
 * 加群策略参数输入View工厂类。返回参数输入控件View实例。
 *
 */
public enum ParamViewFactory {

    INSTANCE;

    /**
     * Declared before the initializer block, so the map already exists when the block's register
     * calls run.
     */
    private Map<Class<? extends IParam>, IParamViewCreator> mParamViewCreatorMap = new HashMap<>();

    //添加参数类型和参数输入控件View的映射关系
    {
        // This instance initializer runs once, when INSTANCE is constructed, and fills in the six
        // default mappings.
        register(ParamQ.class, new ParamQuestionViewCreator());
        register(ParamQA.class, new ParamQuestionAndAnswerViewCreator());
        register(ParamPasswd.class, new ParamPasswordViewCreator());
        register(ParamInputNumber.class, new ParamNumberViewCreator());
        register(ParamDepartment.class, new ParamTextViewCreator());
        register(ParamTip.class, new ParamTipsViewCreator());
    }

    public void register(Class<? extends IParam> paramClass, IParamViewCreator instance) {
        // Registering a class that already has a creator replaces the earlier creator.
        mParamViewCreatorMap.put(paramClass, instance);
    }

    public ParamBaseView getView(Context context, IParam param, Object joinType) {

        // The lookup uses the exact runtime class, so a subclass of a registered parameter type
        // finds no creator and getView returns null, as for any unregistered class.
        IParamViewCreator paramViewCreator = mParamViewCreatorMap.get(param.getClass());
        if (paramViewCreator != null)
            return paramViewCreator.createView(context, param, joinType);
        return null;
    }

}
