/*
 * Supplies the annotation service loader with the built-in SkinAttr implementation classes.
 * AttrFactory.getInstance iterates that loader and registers each instance it gets under the name
 * that instance reports. The listed handlers cover backgrounds, compound and button drawables,
 * image sources, progress drawables, text color and appearance, layout height, card background,
 * TabLayout colors and Toolbar attributes.
 */
package com.nd.android.skin.attr;

import com.nd.android.skin.attr.impl.BackgroundAttr;
import com.nd.android.skin.attr.impl.CardViewColorBackgroundAttr;
import com.nd.android.skin.attr.impl.CompoundButtonAttr;
import com.nd.android.skin.attr.impl.DrawableBottomAttr;
import com.nd.android.skin.attr.impl.DrawableLeftAttr;
import com.nd.android.skin.attr.impl.DrawableRightAttr;
import com.nd.android.skin.attr.impl.DrawableTopAttr;
import com.nd.android.skin.attr.impl.IndeterminateDrawableAttr;
import com.nd.android.skin.attr.impl.LayoutHeightAttr;
import com.nd.android.skin.attr.impl.ProgressDrawableAttr;
import com.nd.android.skin.attr.impl.SrcAttr;
import com.nd.android.skin.attr.impl.TabLayoutTabIndicatorColor;
import com.nd.android.skin.attr.impl.TabLayoutTabSelectedTextColor;
import com.nd.android.skin.attr.impl.TabLayoutTabTextColor;
import com.nd.android.skin.attr.impl.TextAppearanceAttr;
import com.nd.android.skin.attr.impl.TextColorAttr;
import com.nd.android.skin.attr.impl.TextCursorDrawableAttr;
import com.nd.android.skin.attr.impl.ToobarTitleTextAppearance;
import com.nd.android.skin.attr.impl.ToolbarNavigationIconAttr;
import com.nd.android.skin.attr.impl.ToolbarSubTitleTextAppearance;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_SkinAttr implements IServiceProvider {

	@Override
	public Collection<Class> provide() {
		return Arrays.asList(new Class[]{
                DrawableTopAttr.class,
                ProgressDrawableAttr.class,
                ToolbarNavigationIconAttr.class,
                TextAppearanceAttr.class,
                TextColorAttr.class,
                TextCursorDrawableAttr.class,
                DrawableRightAttr.class,
                TabLayoutTabTextColor.class,
                SrcAttr.class,
                ToobarTitleTextAppearance.class,
                CardViewColorBackgroundAttr.class,
                DrawableLeftAttr.class,
                BackgroundAttr.class,
                LayoutHeightAttr.class,
                CompoundButtonAttr.class,
                IndeterminateDrawableAttr.class,
                ToolbarSubTitleTextAppearance.class,
                DrawableBottomAttr.class,
                TabLayoutTabIndicatorColor.class,
                TabLayoutTabSelectedTextColor.class
        });
	}
}
