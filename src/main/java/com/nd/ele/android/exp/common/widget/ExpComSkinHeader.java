/*
 * The same header as the simple one, but it inflates the skin layout instead. This works because
 * the parent constructor calls the overridden getLayoutId.
 */
package com.nd.ele.android.exp.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.nd.ele.android.common.R;

/**
 * 换肤头部，使用皮肤布局的简单头部
 */
public class ExpComSkinHeader extends ExpComSimpleHeader {

    public ExpComSkinHeader(Context context) {
        super(context);
    }

    public ExpComSkinHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_com_skin_header;
    }
}
