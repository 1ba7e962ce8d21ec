/*
 * Action menu item view that recolours its text from the skin's amTextColor attribute at
 * construction. When a menu item is bound, it swaps the item's icon for the skin drawable with the
 * same resource id. Constructors without a SkinContext get one for the system skin from
 * SkinContextFactory, and every constructor ends in the four-argument one, which stores the
 * context for later icon lookups. Both steps do nothing when the resolved skin context is the
 * original one.
 */
package com.nd.android.skin.compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.view.menu.MenuItemImpl;

import com.nd.android.skin.R;
import com.nd.android.skin.loader.SkinContext;
import com.nd.android.skin.loader.context.SkinContextFactory;
import com.nd.android.skin.log.Logger;

import java.lang.reflect.Field;

public class SkinActionMenuItemView extends ActionMenuItemView {
    public SkinActionMenuItemView(Context context) {
        this(context, SkinContextFactory.getInstance().createBySystemSkin(context));
    }
    public SkinActionMenuItemView(Context context, SkinContext skinContext) {
        this(context, skinContext, null);
    }

    public SkinActionMenuItemView(Context context, AttributeSet attrs) {
        this(context, SkinContextFactory.getInstance().createBySystemSkin(context), attrs);
    }
    public SkinActionMenuItemView(Context context, SkinContext skinContext, AttributeSet attrs) {
        this(context, skinContext, attrs, R.attr.actionMenuTextAppearance);
    }

    public SkinActionMenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, SkinContextFactory.getInstance().createBySystemSkin(context), attrs, defStyleAttr);
    }
    public SkinActionMenuItemView(Context context, SkinContext skinContext, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // init runs after super so that setTextColor acts on a built view. It also sets
        // mSkinContext, which initialize reads later.
        init(skinContext);
    }

    private void init(SkinContext skinContext) {
        mSkinContext = skinContext;

        // findRes chooses the context holding amTextColor; when that is the original context, the
        // inflated text colour is kept.
        SkinContext context = skinContext.findRes("attr", "amTextColor");
        if (context.isOriginal()) {
            return;
        }

        // 获取皮肤中的属性
        int[] resAttrIds = {context.convertResourceId(R.attr.amTextColor)};
        TypedArray resTypedArray = context.getTheme().obtainStyledAttributes(
                null, resAttrIds,
                0, 0);

        try {
            // -1 marks an attribute the theme does not define; the finally block still recycles
            // the array on this return.
            int	index = resTypedArray.getResourceId(0, -1);
            if (index == -1) {
                return;
            }

            // A colour state list is preferred, and the plain colour is the fallback. A plain
            // colour of 0 is skipped, and any failure is logged.
            ColorStateList color = context.getResources().getColorStateList(index);
            if ( color == null ) {
                int intColor = context.getResources().getColor(index);
                if ( intColor != 0 )
                    setTextColor(intColor);
            }
            else {
                setTextColor(color);
            }
        }catch(Exception e) {
            e.printStackTrace();
            Logger.e(getClass(), e.getMessage());
        } finally {
            resTypedArray.recycle();
        }
    }

    @Override
    public void initialize(MenuItemImpl itemData, int menuType) {
        // The icon is replaced before super.initialize, so the icon the superclass takes from the
        // item is already the skinned one.
        skinIcon(itemData);
        super.initialize(itemData, menuType);
    }

    private void skinIcon(MenuItemImpl item) {
        if ( item == null ) { return; }

        if ( mSkinContext.isOriginal() ) {
            return;
        }

        try {
            // MenuItemImpl keeps the resource id of an icon set by id in a private field; reading
            // it by reflection gives the id to look up in the skin. An id of 0 means no icon was
            // set by resource. Reflection failures are printed and leave the icon unchanged.
            Field field = MenuItemImpl.class.getDeclaredField("mIconResId");
            field.setAccessible(true);
            Object value = field.get(item);
            if ( value == null || !(value instanceof Integer) ) {
                return;
            }

            int resId = (Integer)value;
            if ( resId == 0 ) {
                return;
            }

            Drawable drawable = mSkinContext.getDrawable(resId);
            if ( drawable == null ) {
                return;
            }

            item.setIcon(drawable);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private SkinContext mSkinContext;
}
