/*
 * Creates the read-only text row for a group-join parameter, building one new ParamTextView on
 * each createView call.
 */
package com.nd.module_im.group.views.groupJoin.param.creatorImpl;

import android.content.Context;

import com.nd.module_im.group.views.groupJoin.param.IParamViewCreator;
import com.nd.module_im.group.views.groupJoin.param.ParamBaseView;
import com.nd.module_im.group.views.groupJoin.param.view.ParamTextView;

import nd.sdp.android.im.sdk.group.verifyStrategy.param.IParam;

public class ParamTextViewCreator implements IParamViewCreator {
    @Override
    public ParamBaseView createView(Context context, IParam param, Object holder) {
        ParamTextView view = new ParamTextView(context);
        // setData runs before the return, so the caller only receives a view that has already been
        // given its parameter and holder.
        view.setData(param, holder);
        return view;
    }
}
