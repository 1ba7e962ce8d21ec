/*
 * Applies skin resources to an AppCompat Toolbar. The constructor walks a SkinContext chain
 * through getBase until one theme defines navigationIcon. It uses that drawable as the navigation
 * icon and, through reflection, as the private collapse icon and collapse button image. Title and
 * subtitle text appearances are stored in fields when set and applied again after every setTitle
 * or setSubtitle call. From Android 9, the title appearance is not passed to the parent; only its
 * text color is read and applied with setTitleTextColor.
 */
package com.nd.android.skin.compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.nd.android.skin.R;
import com.nd.android.skin.loader.SkinContext;
import com.nd.android.skin.log.Logger;

import java.lang.reflect.Field;

public class SkinToolbar extends Toolbar {


    /**
     * Position of textColor in the library's TextAppearance styleable, compared against on Android
     * 11 and later.
     */
    private static final int TextAppearance_textColor = 3;

    /**
     * Last appearance resource and context given for title and subtitle. A resource of 0 or a null
     * context means none, and the reset methods then do nothing.
     */
    int mTitleTextAppearance;
    int mSubtitleTextAppearance;

    Context mTitleTextContext;
    Context mSubtitleTextContext;

    /**
     * The loop tries the given skin context first, then each base below it. A level without
     * navigationIcon, or one that throws, moves on to the next level. The first level that yields
     * a drawable ends the loop. If skinContext is null, no skinning happens.
     */
    public SkinToolbar(Context context, SkinContext skinContext, AttributeSet attrs) {
        super(context, attrs);

        // 逐层向下，用于取皮包的母包资源
        for (; skinContext != null; skinContext = skinContext.getBase()) {
            TypedArray a = null;
            try {
                int[] attList = new int[] {
                        skinContext.convertResourceId(R.attr.navigationIcon)
                };
                a = skinContext.getTheme().obtainStyledAttributes(null, attList, 0, 0);
                int index = a.getResourceId(0, -1);
                // continue still passes through finally, so each level's array is recycled.
                if (index == -1) {
                    continue;
                }
                Drawable d = skinContext.getResources().getDrawable(index);
                setNavigationIcon(d);

                // The collapse icon gets the same drawable, so the collapse button shows the
                // skinned icon too.
                replaceCollapseIcon("mCollapseIcon", d);

                ensureCollapseButtonView(d);
                break;
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(getClass(), e.getMessage());
            } finally {
                if (a != null) {
                    a.recycle();
                }
            }
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The stored title appearance is applied again after the parent updates the title text.
        resetTitleTextAppearance();
    }

    @Override
    public void setTitle(int resId) {
        super.setTitle(resId);
        resetTitleTextAppearance();
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        super.setSubtitle(subtitle);
        resetSubtitleTextAppearance();
    }

    @Override
    public void setSubtitle(int resId) {
        super.setSubtitle(resId);
        resetSubtitleTextAppearance();
    }

    @Override
    public void setTitleTextAppearance(Context context, int resId) {
        // The parent is not called directly; resetTitleTextAppearance chooses how to apply the
        // appearance by API level.
        mTitleTextContext = context;
        mTitleTextAppearance = resId;
        resetTitleTextAppearance();
    }

    // Android 9 及以上从文字外观中读取文字颜色并设置到主标题
    private void resetTitleTextAppearance(){
        if (mTitleTextContext == null) {
            return;
        }
        if (mTitleTextAppearance == 0) {
            return;
        }
        // From Android 9, only the text color is taken from the appearance. Below R, the styleable
        // array and the textColor index are read from the platform's internal R class by
        // reflection. From R on, the library's styleable and the fixed index are used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            TypedArray a = null;
            try {
                int[] TextAppearance;
                int textColorIndex;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    Log.i("SkinToolbar","针对 Android 9 - android 10 版本的特殊适配 ");
                    Class<?> styleClz = Class.forName("com.android.internal.R$styleable");

                    Field textAppearanceField = styleClz.getDeclaredField("TextAppearance");
                    textAppearanceField.setAccessible(true);
                    TextAppearance = (int[]) textAppearanceField.get(null);

                    Field textColorField = Class.forName("com.android.internal.R$styleable").getDeclaredField("TextAppearance_textColor");
                    textColorField.setAccessible(true);
                    textColorIndex = (int) textColorField.get(null);
                }else{
                    Log.i("SkinToolbar","针对 Android 11及以上版本的特殊适配 ");
                    TextAppearance = R.styleable.TextAppearance;
                    textColorIndex = TextAppearance_textColor;
                }

                a = mTitleTextContext.obtainStyledAttributes(mTitleTextAppearance, TextAppearance);
                if (a == null){
                    Log.w("SkinToolbar", " TypedArray is null ");
                }else {

                    // getIndexCount counts only the attributes the appearance actually defines.
                    // getIndex maps each one back to its styleable position, which is compared
                    // with textColorIndex.
                    final int count = a.getIndexCount();
                    if (count == 0) {
                        Log.w("SkinToolbar", " getIndexCount is 0 ");
                        // This return still runs finally, which recycles the array.
                        return;
                    }
                    for (int i = 0; i < count; i++) {
                        int attr = a.getIndex(i);
                        if (attr == textColorIndex) {
                            ColorStateList textColor = a.getColorStateList(attr);
                            if (textColor != null) {
                                // Only the color state list's default color is passed on.
                                setTitleTextColor(textColor.getDefaultColor());
                            }
                        }
                    }
                }

            } catch (Exception e) {
                Log.e("SkinToolbar", "resetTitleTextAppearance Exception e:" + e.getMessage());
                e.printStackTrace();
            } finally {
                if (a != null) {
                    a.recycle();
                }
            }
        } else {
            try {
                // Below Android 9, the parent applies the whole appearance. A RuntimeException is
                // logged and ignored.
                super.setTitleTextAppearance(mTitleTextContext, mTitleTextAppearance);
            }catch (RuntimeException e){
                Log.e("SkinToolbar", "resetTitleTextAppearance RuntimeException e:" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setSubtitleTextAppearance(Context context, int resId) {
        mSubtitleTextContext = context;
        mSubtitleTextAppearance = resId;
        resetSubtitleTextAppearance();
    }

    /**
     * The subtitle always goes through the parent, whatever the API level, unlike the title.
     */
    private void resetSubtitleTextAppearance() {
        if (mSubtitleTextContext == null || mSubtitleTextAppearance == 0) {
            return;
        }
        try{
            super.setSubtitleTextAppearance(mSubtitleTextContext, mSubtitleTextAppearance);
        }catch (RuntimeException e){
            e.printStackTrace();
        }
    }

    /**
     * Writes val into the named private Toolbar field. If the field is missing or cannot be
     * accessed, the exception is printed and the toolbar is left unchanged.
     */
    private void replaceCollapseIcon(String fieldName, Object val) {
        try {
            final Field mCollapseIcon = Toolbar.class.getDeclaredField(fieldName);
            mCollapseIcon.setAccessible(true);
            mCollapseIcon.set(this, val);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns quietly when the collapse button view does not exist yet. Otherwise it sets the
     * button's image to the skinned drawable.
     */
    private void ensureCollapseButtonView(Drawable d) {
        try {
            final Field mCollapseButtonView = Toolbar.class.getDeclaredField("mCollapseButtonView");
            mCollapseButtonView.setAccessible(true);
            Object val = mCollapseButtonView.get(this);
            if (val == null) {
                return;
            }
            ((ImageButton) val).setImageDrawable(d);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
