/*
 * Vertical LinearLayout that inflates a layout holding a button container and lets callers add or
 * remove picker buttons at runtime. Each added picker goes both into the container view and into
 * an internal list. That list is what onActivityResult walks to forward results to pickers
 * implementing IActivityRelate. The bar's height comes from the raw layout_height attribute when
 * inflated from XML and is 0 when built in code. The IPickerBar lifecycle callbacks do nothing
 * here.
 */
package com.nd.sdp.im.editwidget.pickerbar.bar;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.nd.sdp.im.editwidget.R;
import com.nd.sdp.im.editwidget.pickerbar.IActivityRelate;
import com.nd.sdp.im.editwidget.pickerbar.picker.BasePicker;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认的pickerbar的实现
 */
public class DefaultPickerBar extends LinearLayout implements IPickerBar {

    /**
     * Kept in step with the container's children by addPicker and removePicker; only this list,
     * not the view hierarchy, is consulted when forwarding activity results.
     */
    private List<BasePicker> mButtons = new ArrayList<BasePicker>();

    private LinearLayout mPickerContainer = null;
    public DefaultPickerBar(Context context) {
        super(context);
        initView(null);
    }

    public DefaultPickerBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public DefaultPickerBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private int nHeight = 0;

    private void initView(AttributeSet attrs) {
        // Inflation must come before the lookup of ll_btn_container below, since findViewById
        // searches the children this call attaches; a layout returned by an overriding getLayoutId
        // must keep a view with that id.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        setOrientation(LinearLayout.VERTICAL);


        // Scans the XML attributes for layout_height and takes its raw integer value with 0 as
        // default; when built from code attrs is null and nHeight stays 0.
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("layout_height".equals(attrs.getAttributeName(i))) {
                    nHeight = attrs.getAttributeIntValue(i, 0);
                }
            }
        }

        // When no params were assigned yet, a MATCH_PARENT wide params object is created; in
        // either case its height is then overwritten with nHeight.
        LayoutParams params = (LayoutParams)getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, nHeight);
        }

        params.height = nHeight;
        setLayoutParams(params);

        mPickerContainer = (LinearLayout)findViewById(R.id.ll_btn_container);
    }

    public int getLayoutId() {
        return R.layout.default_picker_bar;
    }

    @Override
    public void addPicker(BasePicker picker) {
        mButtons.add(picker);
        Logger.e("Tase", mPickerContainer.getMeasuredHeight() + " height:" + mPickerContainer.getHeight());
        mPickerContainer.addView(picker);

        mPickerContainer.invalidate();
    }

    @Override
    public void removePicker(BasePicker picker) {
        mButtons.remove(picker);
        mPickerContainer.removeView(picker);
        mPickerContainer.invalidate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every picker that implements IActivityRelate receives the same codes and is left to
        // decide whether they concern it.
        if (mButtons.isEmpty()) {
            return;
        }

        for(BasePicker picker : mButtons) {
            if (picker instanceof IActivityRelate) {
                IActivityRelate tmp = (IActivityRelate)picker;
                tmp.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onStart() {
        // 按钮不需要生命周期，这里留个空, 子类根据情况进行重写
    }

    @Override
    public void onResume() {
        // do nothing
    }

    @Override
    public void onPause() {
        // do nothing
    }

    @Override
    public void onStop() {
        // do nothing
    }

    @Override
    public void onDestory() {
        // do nothing
    }
}
