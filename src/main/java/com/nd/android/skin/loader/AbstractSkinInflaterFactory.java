/*
 * Inflater factory base whose skin hooks (add attributes, apply a skin context, clean) do nothing
 * until a subclass overrides them.
 */
package com.nd.android.skin.loader;

import androidx.core.view.LayoutInflaterFactory;

import com.nd.android.skin.attr.SkinItem;

import java.util.List;

public abstract class AbstractSkinInflaterFactory implements LayoutInflaterFactory {

    public void addSkinAttrs(List<SkinItem> skinAttrs) {}

    public void addSkinAttr(SkinItem item) {}

    public void applySkin(SkinContext context) {}

    public void clean() {}
}
