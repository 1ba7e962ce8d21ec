package com.nd.android.skin.loaderimpl.inflater;

import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

import com.nd.android.skin.attr.SkinItem;
import com.nd.android.skin.loader.SkinContext;
import com.nd.android.skin.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 换肤的布局工厂：创建带skin:filter属性的视图，记下其可换肤的属性项并按当前皮肤应用，
 * 换肤时对记下的属性项重新应用。没有filter属性的视图交给LayoutInflater自己创建。
 */
public class SkinInflaterFactory extends AbstractSkinInflaterFactoryReal {

    private static final String[] CLASS_PREFIXES = {"android.widget.", "android.view.", "android.webkit."};

    protected Context mContext;
    protected SkinContext mSkinContext;
    private final List<SkinItem> mSkinItems = new ArrayList<SkinItem>();

    public SkinInflaterFactory(Context context, SkinContext skinContext) {
        mContext = context;
        mSkinContext = skinContext;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        boolean skinable = attrs.getAttributeValue("http://schemas.android.com/android/skin", "filter") != null;
        View view = createView(parent, name, context, attrs, skinable);
        if (view == null || !skinable) {
            return view;
        }
        List<SkinItem> items = parseSkinAttr(context, view, attrs);
        if (items != null) {
            for (SkinItem item : items) {
                item.apply(mSkinContext);
            }
            addSkinAttrs(items);
        }
        return view;
    }

    /**
     * 只创建需要换肤的视图，其余返回null由LayoutInflater创建
     */
    protected View createView(View parent, String name, Context context, AttributeSet attrs, boolean skinable) {
        if (!skinable) {
            return null;
        }
        return createViewByName(name, context, attrs);
    }

    protected static View createViewByName(String name, Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        try {
            if (name.indexOf('.') >= 0) {
                return inflater.createView(name, null, attrs);
            }
            for (String prefix : CLASS_PREFIXES) {
                try {
                    return inflater.createView(name, prefix, attrs);
                } catch (ClassNotFoundException e) {
                    // try the next package
                }
            }
        } catch (ClassNotFoundException | InflateException e) {
            Logger.w(SkinInflaterFactory.class, "create view failed: " + name);
        }
        return null;
    }

    @Override
    public void addSkinAttrs(List<SkinItem> skinAttrs) {
        mSkinItems.addAll(skinAttrs);
    }

    @Override
    public void addSkinAttr(SkinItem item) {
        mSkinItems.add(item);
    }

    @Override
    public void applySkin(SkinContext context) {
        mSkinContext = context;
        for (SkinItem item : mSkinItems) {
            item.apply(context);
        }
    }

    @Override
    public void clean() {
        mSkinItems.clear();
    }
}
