/*
 * Skins a TextView's text cursor for the attribute textCursorDrawable: it loads a drawable from
 * the skin context and writes it by reflection into the TextView's internal editor. Other views,
 * non-drawable value types and missing drawables are skipped.
 */
package com.nd.android.skin.attr.impl;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.nd.android.skin.attr.SkinAttr;
import com.nd.android.skin.loader.SkinContext;
import com.nd.android.skin.util.ReflectionUtils;

import java.lang.reflect.Field;

/**
 * {@link TextView}的全局属性{@link TextView#setTextCursorDrawable(int)}<br>
 * 用于设置光标样式
 */
public class TextCursorDrawableAttr extends SkinAttr {

	@Override
	public void apply(SkinContext context, View view, String attrValueId, String attrValueTypeName) {
		if(!(view instanceof TextView))
			return;
		if(!"drawable".equals(attrValueTypeName))
			return;
		Drawable drawable = context.getDrawable(attrValueId);
		if ( drawable == null )
			return;
		try {
			// If ReflectionUtils returns no mEditor field, the view is left unchanged; any
			// reflection exception is printed, not thrown.
			Field fEditor = ReflectionUtils.getDeclaredField(view, "mEditor");
			if ( fEditor == null )
				return;
			fEditor.setAccessible(true);
			Object editor = fEditor.get(view);
			// The same drawable fills both slots of the new array.
			ReflectionUtils.setFieldValue(editor, "mCursorDrawable", new Drawable[]{drawable,drawable});
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getAttrName() {
		return "textCursorDrawable";
	}

}
