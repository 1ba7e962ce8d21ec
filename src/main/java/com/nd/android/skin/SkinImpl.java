/*
 * Full per-page skin. initReally applies the page theme once per context and builds the page
 * SkinContext from the context, an optional outer context and SkinManager's system context. It
 * then installs a skin-aware inflater factory on the context's LayoutInflater and attaches the
 * skin to SkinManager. destroy undoes this: it forgets the context, detaches, cleans the factory
 * and destroys the last created SkinMenu. Views added by hand and menus are resolved against the
 * same page context.
 */
package com.nd.android.skin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.core.view.LayoutInflaterCompat;

import com.nd.android.skin.attr.AttrFactory;
import com.nd.android.skin.attr.SkinAttr;
import com.nd.android.skin.attr.SkinItem;
import com.nd.android.skin.loader.AbstractSkinInflaterFactory;
import com.nd.android.skin.loader.SkinContext;
import com.nd.android.skin.loader.SkinManager;
import com.nd.android.skin.loader.SkinMenu;
import com.nd.android.skin.loader.context.SkinContextFactory;
import com.nd.android.skin.loaderimpl.inflater.BaseSupportMenuInflater;
import com.nd.android.skin.loaderimpl.inflater.SkinCompatInflaterFactory;
import com.nd.android.skin.loaderimpl.inflater.SkinInflaterFactory;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 换肤支持管理器
 */

public class SkinImpl extends Skin {

    private SkinContext mPageContext;
    private Context mContext;
    private SkinMenu mSkinMenu;

    /**
     * Weak keys, so the map does not keep contexts alive. The values are unused placeholders; only
     * the presence of a key marks a context whose theme was already applied.
     */
    private static Map<Context, Integer> mInitedMap =  Collections.synchronizedMap(new WeakHashMap<Context, Integer>());
    private AbstractSkinInflaterFactory mSkinInflaterFactory;

    @Override
    public void initReally(Context context, SkinContext outterContext, Object object, int theme) {

        // A theme of 0 skips theming, and a context already in the map is not themed again. For
        // example, a second SkinImpl on the same activity leaves its theme alone until destroy
        // removes the entry.
        if (theme != 0 && !mInitedMap.containsKey(context)) {
            mInitedMap.put(context, 0);
            if (context instanceof  ISkinDelegate) {
                ((ISkinDelegate) context).setSysTheme(theme);
            } else {
                context.setTheme(theme);
            }
        }

        mContext = context;
        SkinContext sysyemContext = SkinManager.getInstance().getSystemSkinContext();
        mPageContext = SkinContextFactory.getInstance().createBySkin(context, outterContext, sysyemContext);

        if (object != null) {
           // A non-null object, such as the AppCompatDelegate passed from Skin.init, selects the
           // compat factory; otherwise the plain factory is built from the context.
           mSkinInflaterFactory = new SkinCompatInflaterFactory(object, mPageContext);
        } else {
           mSkinInflaterFactory = new SkinInflaterFactory(mContext, mPageContext);
        }

        // Installed on the context's LayoutInflater, so only layouts inflated after this point go
        // through the skin factory.
        LayoutInflaterCompat.setFactory(LayoutInflater.from(mContext), mSkinInflaterFactory);
        SkinManager.getInstance().attach(this);
    }

    @Override
    public void destroy() {

        // Removing the context lets a later initReally on it apply the theme again.
        mInitedMap.remove(mContext);

        SkinManager.getInstance().detach(this);

        if (mSkinInflaterFactory != null) {
            mSkinInflaterFactory.clean();
        }

        if (mSkinMenu != null) {
            mSkinMenu.destroy();
        }
    }


    @Override
    public void addSkinChangeableView(Context context, View view, String elementName,int msg) {
        SkinAttr skinAttr = AttrFactory.getInstance().getSkinAttr(elementName);
        // msg is turned into resource type and entry names, and Resources throws NotFoundException
        // for an unknown id. The item is applied at once and registered with the inflater factory
        // only when the element name maps to a SkinAttr.
        String mEntryName = context.getResources().getResourceEntryName(msg);
        String mTypeName = context.getResources().getResourceTypeName(msg);
        if (skinAttr != null && mSkinInflaterFactory != null) {
            SkinItem skinItem = new SkinItem(view, skinAttr, mTypeName, mEntryName);
            skinItem.apply(mPageContext);
            mSkinInflaterFactory.addSkinAttr(skinItem);
        }
    }

    @Override
    public SkinContext getSkinContext() {
        return this.mPageContext;
    }


    @Override
    public SkinMenu enableMenuChangeable(Context context, Menu menu, int menuRes) {
        // Only the most recent SkinMenu is kept, and destroy releases only that one.
        mSkinMenu = SkinManager.getInstance().createSkinMenu(context, mPageContext, menu, menuRes);
        return mSkinMenu;
    }

    @Override
    public MenuInflater createMenuInflater () {
        return new BaseSupportMenuInflater(mContext, mPageContext);
    }

    @Override
    public void onThemeUpdate() {
        //do nothing
    }

}
