/*
 * Creates the question-and-answer row for a group-join parameter, building one new
 * ParamQuestionAndAnswerView on each createView call.
 */
package com.nd.module_im.group.views.groupJoin.param.creatorImpl;

import android.content.Context;

import com.nd.module_im.group.views.groupJoin.param.IParamViewCreator;
import com.nd.module_im.group.views.groupJoin.param.ParamBaseView;
import com.nd.module_im.group.views.groupJoin.param.view.ParamQuestionAndAnswerView;

import nd.sdp.android.im.sdk.group.verifyStrategy.param.IParam;

public class ParamQuestionAndAnswerViewCreator implements IParamViewCreator {

    @Override
    public ParamBaseView createView(Context context, IParam param, Object holder) {
        ParamQuestionAndAnswerView view = new ParamQuestionAndAnswerView(context);
        // setData runs before the return, so the caller only receives a view that has already been
        // given its parameter and holder.
        view.setData(param, holder);
        return view;
    }
}
