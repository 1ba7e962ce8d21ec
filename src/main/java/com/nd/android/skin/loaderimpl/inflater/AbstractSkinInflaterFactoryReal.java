/*
 * Turns a view's inflation attributes into SkinItems describing which attributes to re-resolve
 * when the skin changes. Only views carrying a "filter" attribute in the skin namespace are
 * handled. The filter is a comma list of attribute names, where entries prefixed "style." name
 * attributes to take from the view's style. Direct reference attributes go through createSkinItem,
 * which resolves ids to a type and entry-name pair and follows theme attributes through
 * getAttrResource. Style attributes are read with obtainStyledAttributes against
 * SkinRetrieveStytle and appended after the direct items.
 */
package com.nd.android.skin.loaderimpl.inflater;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.nd.android.skin.attr.AttrFactory;
import com.nd.android.skin.attr.SkinAttr;
import com.nd.android.skin.attr.SkinItem;
import com.nd.android.skin.loader.AbstractSkinInflaterFactory;
import com.nd.android.skin_loader_lib.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class AbstractSkinInflaterFactoryReal extends AbstractSkinInflaterFactory {

	protected List<SkinItem> parseSkinAttr(Context context, View view, AttributeSet attrs) {
		return get(context, view, attrs);
	}

	/**
	 * API: 生成皮肤属性项列表
	 * 
	 * @param attrs
	 *            属性集合
	 * @return 属性项列表
	 */
	private static List<SkinItem> get(Context context, View view, AttributeSet attrs) {
		// A missing or empty filter yields null rather than an empty list, so callers must handle
		// null.
		String filterAttr = attrs.getAttributeValue("http://schemas.android.com/android/skin", "filter");
		if (TextUtils.isEmpty(filterAttr)) {
			return null;
		}

		// For example, " background, style.textColor" becomes the list [background,
		// style.textColor].
		filterAttr = filterAttr.replaceAll("\\s", ""); // 去除所有空白符
		List<String> filter = Arrays.asList(filterAttr.split(","));

		List<SkinItem> styleSkinItems = null;

		List<SkinItem> skinItems = new ArrayList<SkinItem>();
		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			String value = attrs.getAttributeValue(i);
			String name = attrs.getAttributeName(i);

			// The style attribute is matched only against "style."-prefixed filter entries, so
			// "style.textColor" picks up textColor from the style, not from the view itself.
			if (name.equals("style")) {
				styleSkinItems = getStyleItem(context, view, value, getStyleFilter(filter));
				continue;
			}

			// An attribute is skipped unless it is both listed in the filter and known to
			// AttrFactory.
			if (!filter.contains(name) || AttrFactory.getInstance().getSkinAttr(name) == null) {
				continue;
			}

			// Compiled layouts give references as "@" or "?" followed by a decimal id, which
			// createSkinItem parses; literal values such as colours are skipped.
			if (value.startsWith("@") || value.startsWith("?")) {
				SkinItem skinItem = createSkinItem(context, view, name, value);
				if (skinItem != null) {
					skinItems.add(skinItem);
				}
			}
		}
		if (styleSkinItems != null) {
			skinItems.addAll(styleSkinItems);
		}
		return skinItems;
	}

	/**
	 * 创建style皮肤项
	 */
	private static List<SkinItem> getStyleItem(Context context, View view, String style, List<String> filter) {
		List<SkinItem> skinItems = new ArrayList<SkinItem>();
		String styleName = null;

		// A "?" style is a theme attribute. Its id is parsed as a number, or looked up by name
		// among attrs, and then resolved through the theme to a style entry name.
		if (style.startsWith("?")) {
			int styleId = 0;
			try {
				styleId = Integer.parseInt(style.substring(1));
			} catch (NumberFormatException e) {
				// 换一种方式获取
				styleId = context.getResources().getIdentifier(style.substring(1), "attr", context.getPackageName());
			}
			if (styleId != 0) {
				String entryName = context.getResources().getResourceEntryName(styleId);
				String[] resValue = getAttrResource(context, entryName);
				if (resValue != null && 2 == resValue.length) {
					styleName = resValue[1];
				}
			}
		} else if (style.startsWith("@style/")) {
			// "@style/Foo" gives "Foo", while "@123" gives "123", which is parsed back to a number
			// below.
			styleName = style.substring(7, style.length());
		} else if (style.matches("@\\d+")) { // XXX Resources ID
			styleName = style.replace("@", "");
		}
		if (!TextUtils.isEmpty(styleName)) {
			// A numeric name is used directly as the id; otherwise it is looked up among styles in
			// the app package.
			int styleId = styleName.matches("\\d+") ? Integer.parseInt(styleName) : context.getResources().getIdentifier(styleName, "style",
					context.getPackageName());
			TypedArray a = context.obtainStyledAttributes(styleId, R.styleable.SkinRetrieveStytle);
			for (int i = 0; i < R.styleable.SkinRetrieveStytle.length; i++) {
				int styleID = R.styleable.SkinRetrieveStytle[i];
				// -1 marks a styleable entry the style does not set as a resource reference.
				int attrId = a.getResourceId(i, -1);
				if (attrId != -1) {
					// Index i lines up the TypedArray with SkinRetrieveStytle, so this is the
					// entry name of the attribute being read.
					String attrName = context.getResources().getResourceEntryName(styleID);

					if (filter.contains(attrName)) {
						String attrType = context.getResources().getResourceTypeName(attrId);

						String attrValue = context.getResources().getResourceEntryName(attrId);

						SkinItem skinItem = createSkinItem(context, view, attrName, attrType, attrValue);
						if (skinItem != null) {
							skinItems.add(skinItem);
						}
					}

				}
			}
			// The TypedArray is recycled once every entry has been read.
			a.recycle();
		}
		return skinItems;
	}

	/**
	 * 创建皮肤项
	 */
	private static SkinItem createSkinItem(Context context, View view, String attrName, String attrType, String attrValue) {
		SkinItem skinItem = null;
		SkinAttr skinAttr = AttrFactory.getInstance().getSkinAttr(attrName);
		if (skinAttr == null) {
			return skinItem;
		}
		// An attr-typed value is followed through the theme; if the theme holds no reference for
		// it, no item is made.
		if (attrType.equals("attr")) {
			// 属性的值指向了系统的属性
			String[] resValue = getAttrResource(context, attrValue);
			if (resValue != null && 2 == resValue.length) {
				skinItem = new SkinItem(view, skinAttr, resValue[0], resValue[1]);
			}
		} else {
			skinItem = new SkinItem(view, skinAttr, attrType, attrValue);
		}
		return skinItem;
	}

	/**
	 * 创建皮肤项
	 */
	private static SkinItem createSkinItem(Context context, View view, String attrName, String attrValue) {
		SkinItem skinItem = null;
		// substring(1) drops the leading "@" or "?"; an id of 0, as in "@0", yields null.
		int id = Integer.parseInt(attrValue.substring(1));
		if (id != 0) {
			String entryName = context.getResources().getResourceEntryName(id);
			String trueValue = context.getResources().getResourceTypeName(id);
			skinItem = createSkinItem(context, view, attrName, trueValue, entryName);

		}
		return skinItem;
	}

	/**
	 * 获得属性的真正意义的类型-值对
	 */
	private static String[] getAttrResource(Context context, String attrValue) {
		String[] resValue = null;
		// The attribute is looked up by name in the app's own package.
		int id = context.getResources().getIdentifier(attrValue, "attr", context.getPackageName());
		TypedValue trueValue = new TypedValue();
		// resolveRefs is false, so data holds the referenced resource id rather than its final
		// value. Returns null when the theme lacks the attribute or holds a literal value.
		boolean found = context.getTheme().resolveAttribute(id, trueValue, false);
		if (found && trueValue.type == TypedValue.TYPE_REFERENCE) {
			int resId = trueValue.data;
			String entryName = context.getResources().getResourceEntryName(resId);
			String trueValueType = context.getResources().getResourceTypeName(resId);
			resValue = new String[] { trueValueType, entryName };
		}
		return resValue;
	}

	/**
	 * 从全部skinItem中找出带有style值的filter
	 */
	private static List<String> getStyleFilter(List<String> filter) {
		// Only "style."-prefixed entries are kept, with the prefix stripped: "style.textColor"
		// becomes "textColor".
		List<String> styleFilter = new ArrayList<String>();
		for (String filter2 : filter) {
			if (filter2.startsWith("style.")) {
				styleFilter.add(filter2.substring(filter2.indexOf(".") + 1));
			}
		}
		return styleFilter;
	}
}
