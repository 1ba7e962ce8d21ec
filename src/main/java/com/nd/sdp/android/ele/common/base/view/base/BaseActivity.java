/*
 * Base activity that applies the chosen font style to the theme when supported, then sets the
 * layout that each subclass names; it also shows short toast messages.
 */
package com.nd.sdp.android.ele.common.base.view.base;

import android.os.Bundle;
import android.text.TextUtils;

import com.nd.ele.android.view.base.BaseEleCompatActivity;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.common.res.FontPref;

public abstract class BaseActivity extends BaseEleCompatActivity {

    @Override
    protected void onBaseCreate(Bundle bundle) {

        if (supportFont()) {
            // The style is applied before setContentView so that views inflated from the layout
            // pick up the font attributes.
            getTheme().applyStyle(FontPref.getFontStyle(), true);
        }
        setContentView(getLayoutId());
    }

    /**
     * 是否支持字体换肤
     */
    protected boolean supportFont() {
        return true;
    }

    protected abstract int getLayoutId();

    protected void showMessage(CharSequence charSequence) {
        // Null or empty text shows no toast, but the resource-id overload below has no such check.
        if (TextUtils.isEmpty(charSequence)) {
            return;
        }
        ToastUtil.showShort(charSequence);
    }

    protected void showMessage(int resId) {
        ToastUtil.showShort(resId);
    }
}
