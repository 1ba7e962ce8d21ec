/*
 * Abstract button base. Its constructor resolves the hosting Activity from the context through
 * StyleUtils, inflates the subclass layout into itself and registers itself as its own click
 * listener, so subclasses only supply getLayoutId and onClick.
 */
package com.nd.sdp.im.editwidget.pickerbar.picker;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.nd.sdp.android.common.res.StyleUtils;

/**
 * 基类按钮，其他按钮都应该从此集成
 *
 */
public abstract class BasePicker extends RelativeLayout implements View.OnClickListener {

    protected Activity mActivity = null;

    public BasePicker(Context context) {
        super(context);

        mActivity = StyleUtils.contextThemeWrapperToActivity(context);
        // getLayoutId runs inside this super constructor, before subclass fields are initialized,
        // so overrides must return a constant.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        setOnClickListener(this);
    }

    protected abstract int getLayoutId();

    @Override
    public abstract void onClick(View v);
}
