/*
 * Base for parameter input views: subclasses build their layout in initView during construction
 * and wire behaviour in initEvent, which runs only once setData has stored the parameter and join
 * type.
 */
package com.nd.module_im.group.views.groupJoin.param;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.nd.sdp.android.common.res.StyleUtils;

import nd.sdp.android.im.group_joinpolicy.R;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.IParam;

/**
 * 加群策略参数View基类
 *
 */
public abstract class ParamBaseView extends LinearLayout {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected IParam mParam;
    protected Object mJoinType;

    public ParamBaseView(Context context) {
        super(context);

        this.mContext = context;
        mInflater = StyleUtils.getThemeInflater(mContext, R.style.im_chat_IMModuleTheme);
        // initView runs inside this constructor, before any subclass constructor body or field
        // initializer, so implementations must not rely on their own fields there.
        initView();
    }

    protected abstract void initView();

    protected abstract void initEvent();


    public void setData(IParam param, Object joinType){
        this.mParam = param;
        this.mJoinType = joinType;
        initEvent();
    }

    public abstract boolean isValid();
}
