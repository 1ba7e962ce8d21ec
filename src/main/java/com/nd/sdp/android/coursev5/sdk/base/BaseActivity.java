/*
 * Base activity that applies the chosen font style to the theme, then sets the layout each
 * subclass supplies through getLayoutId, and offers short toast helpers.
 */
package com.nd.sdp.android.coursev5.sdk.base;

import android.os.Bundle;
import android.text.TextUtils;

import com.nd.ele.android.view.base.BaseEleCompatActivity;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.common.res.FontPref;

/**
 * Activity的基类
 */
public abstract class BaseActivity extends BaseEleCompatActivity {

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        // The style is applied with force set to true before setContentView, so views inflated
        // from the layout take the overridden text attributes.
        getTheme().applyStyle(FontPref.getFontStyle(), true);
        setContentView(getLayoutId());
    }

    protected abstract int getLayoutId();

    protected void showMessage(CharSequence text) {
        // Null or empty text shows nothing instead of an empty toast.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ToastUtil.showShort(text);
    }

    protected void showMessage(int resId){
        ToastUtil.showShort(resId);
    }
}
