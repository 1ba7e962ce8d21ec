/*
 * Search-view text field that, after construction, takes its text colour, hint colour and cursor
 * drawable from three skin attributes. Constructors without a SkinContext build one for the system
 * skin through SkinContextFactory, and every constructor ends in the four-argument one, which
 * calls init after super. All three values come from one TypedArray, each read in its own try
 * block so that one failure does not stop the others.
 */
package com.nd.android.skin.compat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.SearchView;

import com.nd.android.skin.R;
import com.nd.android.skin.loader.SkinContext;
import com.nd.android.skin.loader.context.SkinContextFactory;
import com.nd.android.skin.log.Logger;
import com.nd.android.skin.util.ReflectionUtils;

import java.lang.reflect.Field;

public class SkinSearchAutoComplete extends SearchView.SearchAutoComplete {

    public SkinSearchAutoComplete(Context context) {
        this(context, SkinContextFactory.getInstance().createBySystemSkin(context));
    }

    public SkinSearchAutoComplete(Context context, SkinContext skinContext) {
        this(context, skinContext, null);
    }

    public SkinSearchAutoComplete(Context context, AttributeSet attrs) {
        this(context, SkinContextFactory.getInstance().createBySystemSkin(context), attrs);
    }

    public SkinSearchAutoComplete(Context context, SkinContext skinContext, AttributeSet attrs) {
        this(context, skinContext, attrs, R.attr.autoCompleteTextViewStyle);
    }

    public SkinSearchAutoComplete(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, SkinContextFactory.getInstance().createBySystemSkin(context), attrs, defStyleAttr);
    }

    public SkinSearchAutoComplete(Context context, SkinContext skinContext, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(skinContext);
    }

    private void init(SkinContext skinContext) {
        // The context that holds svTextColor serves all three attributes. There is no isOriginal
        // check here, so the values are read even from the original context.
        SkinContext context = skinContext.findRes("attr", "svTextColor");
        // 获取皮肤中的属性
        int[] resAttrIds = {context.convertResourceId(R.attr.svTextColor),
                context.convertResourceId(R.attr.svTextHintColor),
                context.convertResourceId(R.attr.svTextCursorDrawable)};
        TypedArray resTypedArray = context.getTheme().obtainStyledAttributes(
                null, resAttrIds,
                0, 0);

        try {
            // -1 means the theme lacks the attribute, and that value stays as inflated.
            int index = resTypedArray.getResourceId(0, -1);
            if (index != -1) {
                setTextColor(context.getResources().getColor(index));
            }
        } catch(Exception e) {
            e.printStackTrace();
            Logger.e(getClass(), e.getMessage());
        }

        try {
            int	index = resTypedArray.getResourceId(1, -1);
            if (index != -1) {
                setHintTextColor(context.getResources().getColor(index));
            }
        } catch(Exception e) {
            e.printStackTrace();
            Logger.e(getClass(), e.getMessage());
        }

        try {
            int index = resTypedArray.getResourceId(2, -1);
            // Returning here still runs the finally block, so the TypedArray is recycled whether
            // or not a cursor drawable exists.
            if (index == -1) {
                return;
            }
            refreshCursorDrawable(context.getResources().getDrawable(index));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(getClass(), e.getMessage());
        } finally {
            resTypedArray.recycle();
        }

    }

    /**
     * Writes the same drawable into both slots of a new array assigned to the editor's
     * mCursorDrawable. A null drawable or a missing mEditor field changes nothing, and exceptions
     * are printed.
     */
    private void refreshCursorDrawable(Drawable drawable) {
        if ( drawable == null )
            return;
        try {
            Field fEditor = ReflectionUtils.getDeclaredField(this, "mEditor");
            if ( fEditor == null )
                return;
            fEditor.setAccessible(true);
            Object editor = fEditor.get(this);
            ReflectionUtils.setFieldValue(editor, "mCursorDrawable", new Drawable[]{drawable,drawable});
        }catch(Exception e) {
            e.printStackTrace();
        }
    }
}
