package com.nd.android.skin.loaderimpl.inflater;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import com.nd.android.skin.loader.SkinContext;

/**
 * AppCompat页面的换肤布局工厂：装上它后AppCompat自己的工厂不再生效，所以每个视图都先交给
 * AppCompatDelegate创建（得到AppCompat控件），它不创建的再按类名创建。
 */
public class SkinCompatInflaterFactory extends SkinInflaterFactory {

    private final Object mDelegate;

    public SkinCompatInflaterFactory(Object delegate, SkinContext skinContext) {
        super(null, skinContext);
        mDelegate = delegate;
    }

    @Override
    protected View createView(View parent, String name, Context context, AttributeSet attrs, boolean skinable) {
        View view = null;
        if (mDelegate instanceof AppCompatDelegate) {
            view = ((AppCompatDelegate) mDelegate).createView(parent, name, context, attrs);
        }
        if (view == null && skinable) {
            view = createViewByName(name, context, attrs);
        }
        return view;
    }
}
