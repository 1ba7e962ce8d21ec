/*
 * Builds SkinContext chains: a plain context layer, a single skin Resources over a context, a skin
 * taken from a path-keyed Resources cache, or a merged chain of several skins. createBySkin
 * flattens every given skin and its bases into distinct Resources layers and links them in order.
 * It ends the chain with a layer for the given context, so lookups try skins first and the app
 * last.
 */
package com.nd.android.skin.loader.context;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.nd.android.skin.loader.SkinContext;
import com.nd.android.skin.loader.SkinManager;
import com.nd.android.skin.setting.SkinResources;
import com.nd.android.skin.util.ContextUtils;
import com.nd.android.skin.util.PackageUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 生成SkinContext的工厂 <br>
 */
public class SkinContextFactory implements ISkinContextFactory {
    private static volatile SkinContextFactory instance = null;

    private SkinContextFactory() {

    }

    /**
     * Lazily creates the shared factory with double-checked locking; the volatile field makes the
     * constructed instance visible to other threads.
     */
    public static ISkinContextFactory getInstance() {
        if (instance == null) {
            synchronized (SkinContextFactory.class) {
                if (instance == null) {
                    instance = new SkinContextFactory();
                }
            }
        }
        return instance;
    }

    @Override
    public ISkinContextForContext createByContext(Context context) {
        return new SkinContextForContext(context);
    }

    @Override
    public ISkinContextForResources createByResources(Context context, Resources resources, String pkgName) {
        SkinContextForResources skinContext = new SkinContextForResources(resources, pkgName);
        // The resources layer falls back to a layer for the given context whenever its own lookup
        // yields nothing.
        skinContext.attachBase(createByContext(context));

        return skinContext;
    }

    @Override
    public SkinContext createByCachedResources(Context context, String skinPath) {
        // An empty path or the literal "default_skin_path" means no skin and gives a context-only
        // chain; a path with no cached Resources yields null.
        if (TextUtils.isEmpty(skinPath) || "default_skin_path".equals(skinPath)) {
            return createByContext(context);
        }
        Resources resources = SkinResources.INSTANCE.get(skinPath);
        if (resources != null) {
            return createByResources(context, resources, PackageUtils.getPackageName(context, skinPath));
        }
        return null;
    }

    @Override
    public SkinContext createBySystemSkin(Context context) {
        return createBySkin(context, SkinManager.getInstance().getSystemSkinContext());
    }

    @Override
    public SkinContext createBySkin(Context context, SkinContext... skins) {
        if (context == null || skins == null) {
            return null;
        }

        // 只有一个SkinContext的时候，有可能是原有的SkinContext。
        if (skins.length == 1 && skins[0].getBaseContext() == context) {
            // Returned as is, so a chain that already sits on this context is not rebuilt.
            return skins[0];
        }

        List<SkinContextForResources> resourcesContexts = new ArrayList<>();
        Set<Resources> set = new HashSet<>();

        // Seeding the set with the context's own Resources keeps the app's resources from being
        // added again as a skin layer.
        if (ContextUtils.isAttachedContextImpl(context))
            set.add(context.getResources());

        for (int i = 0; i < skins.length; i++) {
            SkinContext skinContext = skins[i];
            while (skinContext != null) {
                // 跳过已添加的资源以及与原始包相同的资源
                if (!set.contains(skinContext.getResources())
                        && (skinContext.getBaseContext() == null || !skinContext.isOriginal())) {
                    set.add(skinContext.getResources());
                    SkinContextForResources skinContextForResources = new SkinContextForResources();
                    skinContextForResources.attachResource(skinContext.getResources(), skinContext.getPackageName());
                    resourcesContexts.add(skinContextForResources);
                }
                // Each skin is walked through all its bases, so nested chains are flattened; e.g.
                // skins A (over B) and C give layers A, B, C in that order, minus duplicates and
                // original layers.
                skinContext = skinContext.getBase();

            }
        }

        // With nothing to add, an empty resources layer is used; its getters fall through to the
        // context layer attached below it.
        if (resourcesContexts.isEmpty()) {
            resourcesContexts.add(new SkinContextForResources());
        }

        for (int i = 1; i < resourcesContexts.size(); i++) {
            resourcesContexts.get(i - 1).attachBase(resourcesContexts.get(i));
        }
        // In this method the last layer is backed by the given context, so the app's own resources
        // end every chain built here.
        resourcesContexts.get(resourcesContexts.size() - 1).attachBase(new SkinContextForContext(context));

        return resourcesContexts.get(0);
    }

}
