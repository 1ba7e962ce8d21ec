/*
 * Skins the icons of an options menu. parse reads the menu XML and records the id and icon of each
 * item marked changeable (changeable="enable" in the skin namespace, on the item or on an
 * enclosing menu). It then walks the inflated Menu and wraps each matching item with its icon's
 * resource name. apply sets every wrapped icon from the SkinContext by that name, so it can be
 * called again to re-skin. destroy drops the recorded state.
 */
package com.nd.android.skin.loader;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.Xml;
import android.view.InflateException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 换肤的菜单
 */
public class SkinMenu {
    private List<SkinMenuItem> mSkinMenuItems = new ArrayList<>();
    private SkinContext mSkinContext;
    /**
     * Menu item id mapped to icon resource id; filled by the XML pass and read by traceMenu.
     */
    private SparseArray<Integer> mChangeableMenus = new SparseArray<>();
    private static final String XML_MENU = "menu";
    private static final String XML_GROUP = "group";
    private static final String XML_ITEM = "item";

    public SkinMenu(SkinContext context) {
        this.mSkinContext = context;
    }


    public class SkinMenuItem {
        Drawable mDrawable;
        String mIconResName;
        MenuItem mMenuItem;

        public SkinMenuItem(MenuItem menuItem, Drawable drawable, String iconResName) {
            this.mDrawable = drawable;
            this.mIconResName = iconResName;
            this.mMenuItem = menuItem;
        }

        /**
         * The icon's name comes from the base context's resources, so the skin context can look it
         * up by name later; for example, an icon drawable ic_share gives mIconResName "ic_share".
         * Any type other than drawable or mipmap throws. No drawable is kept, so apply always asks
         * the skin context.
         */
        public SkinMenuItem(MenuItem menuItem, int iconResId) {
            String entryName = mSkinContext.getBaseContext().getResources().getResourceEntryName(iconResId);
            String entryType = mSkinContext.getBaseContext().getResources().getResourceTypeName(iconResId);
            if (!SkinContext.RES_TYPE_DRAWABLE.equals(entryType) && !SkinContext.RES_TYPE_MIPMAP.equals(entryType)) {
                throw new RuntimeException("Error Menu Icon ResType: " + entryType);
            }
            this.mMenuItem = menuItem;
            this.mIconResName = entryName;
            this.mDrawable = null;
        }
    }

    /**
     * 添加按钮
     *
     * @param menuItem    菜单item
     * @param drawable    背景icon
     * @param iconResName 背景icon 的资源名
     */
    public SkinMenuItem add(MenuItem menuItem, Drawable drawable, String iconResName) {
        // Sets the icon at once. The returned item is not added to mSkinMenuItems, so apply does
        // not refresh it.
        SkinMenuItem skinMenuItem = new SkinMenuItem(menuItem, drawable, iconResName);
        if (mSkinContext.isOriginal() && skinMenuItem.mDrawable != null) {//如果是原始的上下文并且有原始背景则直接用
            skinMenuItem.mMenuItem.setIcon(skinMenuItem.mDrawable);
        } else {
            Drawable skinDrawable = mSkinContext.getDrawable(skinMenuItem.mIconResName);
            skinMenuItem.mMenuItem.setIcon(skinDrawable);
        }
        return skinMenuItem;
    }

    /**
     * The XML pass must fill mChangeableMenus before traceMenu reads it. Items are matched only by
     * id.
     */
    public void parse(Context context, Menu menu, int menuRes) {
        parse(context, menuRes);
        traceMenu(menu);
    }

    /**
     * Depth-first, recursing into submenus, so changeable items at any depth are wrapped.
     */
    private void traceMenu(Menu menu) {
        int size = menu.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            Integer iconRes = mChangeableMenus.get(item.getItemId());
            if (iconRes != null) {
                mSkinMenuItems.add(new SkinMenuItem(item, iconRes));
            }
            SubMenu subMenu = item.getSubMenu();
            if (subMenu != null) {
                traceMenu(subMenu);
            }
        }
    }

    /**
     * 解析菜单Xml文件
     */
    private void parse(Context context, int layoutId) {
        XmlResourceParser parser = null;
        try {
            parser = context.getResources().getLayout(layoutId);
            // Xml.asAttributeSet returns the parser itself when it implements AttributeSet, as
            // XmlResourceParser does. So attrs always reflects the tag the parser is on, which is
            // why it can be passed down and read per item.
            parse(context, parser, Xml.asAttributeSet(parser), false);
        } catch (XmlPullParserException e) {
            throw new InflateException("Error inflating menu XML", e);
        } catch (IOException e) {
            throw new InflateException("Error inflating menu XML", e);
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
    }

    /**
     * Parses one menu element and leaves the parser on its end tag; parentChangeable carries the
     * enclosing menu's flag into nested menus.
     */
    private void parse(Context context, XmlPullParser rootParser, AttributeSet attrs, boolean parentChangeable)
            throws XmlPullParserException, IOException {

        boolean menuChangeable = parentChangeable;
        int eventType = rootParser.getEventType();

        String tagName;
        // Advances to the first start tag, which must be menu, or it throws. If the document ends
        // first, the next loop throws instead.
        do {
            if (eventType == XmlPullParser.START_TAG) {
                tagName = rootParser.getName();
                if (tagName.equals(XML_MENU)) {
                    // 读取 menu 标签自身的属性
                    if (!menuChangeable) {
                        menuChangeable = isChangableEnable(attrs);
                    }
                    // Go to next tag
                    eventType = rootParser.next();
                    break;
                }
                throw new RuntimeException("Expecting menu, got " + tagName);
            }
            eventType = rootParser.next();
        } while (eventType != XmlPullParser.END_DOCUMENT);

        boolean reachedEndOfMenu = false;
        boolean lookingForEndOfUnknownTag = false;
        String unknownTagName = null;

        // This loop will skip to the end of the menu
        while (!reachedEndOfMenu) {
            // Example: outer menu changeable, containing item(a, icon x) and a submenu with
            // item(b, icon y). Both a and b are recorded, because the nested call receives
            // menuChangeable true.
            switch (eventType) {
                case XmlPullParser.START_TAG:
                    // Start tags inside an unknown tag are ignored, so items nested there are not
                    // recorded.
                    if (lookingForEndOfUnknownTag) {
                        break;
                    }
                    tagName = rootParser.getName();
                    if (tagName.equals(XML_GROUP)) {
                        //group 不处理了
                    } else if (tagName.equals(XML_ITEM)) {
                        readChangeableMenuId(attrs, menuChangeable);
                    } else if (tagName.equals(XML_MENU)) {
                        // 子目录
                        parse(context, rootParser, attrs, menuChangeable);
                    } else {
                        //不认识的tag，直接跳过
                        lookingForEndOfUnknownTag = true;
                        unknownTagName = tagName;
                    }
                    break;
                case XmlPullParser.END_TAG:
                    tagName = rootParser.getName();
                    if (lookingForEndOfUnknownTag && tagName.equals(unknownTagName)) {
                        lookingForEndOfUnknownTag = false;
                        unknownTagName = null;
                    } else if (tagName.equals(XML_GROUP)) {
                        //group 结束不处理
                    } else if (tagName.equals(XML_ITEM)) {
                        //item 结束不处理
                    } else if (tagName.equals(XML_MENU)) {
                        // A nested menu's end tag is consumed by its own recursive call, so this
                        // fires only for the menu that this call opened.
                        reachedEndOfMenu = true;
                    }
                    break;
                case XmlPullParser.END_DOCUMENT:
                    throw new RuntimeException("Unexpected end of document");
            }
            eventType = rootParser.next();
        }
    }

    /**
     * An item counts if its own attribute or its menu says enable. It is recorded only when
     * android:id and android:icon are both resource references; an item without an icon reads 0
     * and is skipped. A later item with the same id replaces the earlier entry.
     */
    private void readChangeableMenuId(AttributeSet attrs, boolean parentChangeable) {
        boolean changeable = isChangableEnable(attrs);
        if (!changeable) {
            changeable = parentChangeable;
        }
        if (changeable) {
            int itemId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", 0);
            int iconRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "icon", 0);
            if (itemId != 0 && iconRes != 0) {
                mChangeableMenus.put(itemId, iconRes);
            }
        }
    }

    private boolean isChangableEnable(AttributeSet attrs) {
        // Only the exact value "enable" counts; a missing attribute gives null, and so false.
        return "enable".equals(attrs.getAttributeValue("http://schemas.android.com/android/skin", "changeable"));
    }

    public void apply() {
        for (SkinMenuItem item : mSkinMenuItems) {
            if (mSkinContext.isOriginal() && item.mDrawable != null) {
                item.mMenuItem.setIcon(item.mDrawable);
            } else {
                Drawable drawable = mSkinContext.getDrawable(item.mIconResName);
                item.mMenuItem.setIcon(drawable);
            }
        }
    }

    public void destroy() {
        // Only recorded state is cleared; icons already set on the menu items stay.
        mChangeableMenus.clear();
        mSkinMenuItems.clear();
    }

}
