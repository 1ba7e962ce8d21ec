/*
 * Mutable holder for one web view menu item: every field starts null and is filled through
 * setters, and each getter returns the stored value unchanged, with no defaults or validation. It
 * implements both the icon and category menu interfaces, so one object can carry an icon drawable
 * or icon resource name together with a category. When it is registered through
 * JsBridgeManager.regiesterMenu, the value from getMenuId becomes the registry key, so the id must
 * be set before registering.
 */
package com.nd.smartcan.appfactory.script.common;

import android.graphics.drawable.Drawable;

import com.nd.smartcan.appfactory.businessInterface.IWebViewMenuItemWithCategory;
import com.nd.smartcan.appfactory.businessInterface.IWebViewMenuItemWithIcon;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewConst;

/**
 * WebivewMenu对象实现类
 *  <p>
 */
public class MenuBean implements IWebViewMenuItemWithIcon, IWebViewMenuItemWithCategory {
    /**
     * Key under which the manager stores and looks up this item; a later item with the same id
     * replaces this one.
     */
    private String mMenuId;


    /**
     * 按钮上要显示的文字id
     */
    private String mMenuNameId;

    /**
     * 按钮要显示的文字，优先级低于resId
     */
    private String mMenuName;

    /**
     * 按钮类型{MenuType}
     */
    private WebViewConst.MenuType mType;

    /**
     * 用于标记的数据字段(如行为类型等)
     */
    private String mExtendMsg;

    /**
     * 点击时，回调的js
     */
    private String mOnClickEventName;

    /**
     * 返回时，回调的js
     */
    private String mOnCallbackName;

    /**
     * Icon given directly as a drawable; it is held separately from mMenuIconResName, and neither
     * value is derived from the other.
     */
    private Drawable mMenuIcon;

    private String mMenuIconResName;
    /**
     * Category returned by getCategory; stays null unless setCategory is called.
     */
    private WebViewConst.MenuCategory mCategory;

    @Override
    public String getMenuIconResName() {
        return mMenuIconResName;
    }

    public void setMenuIconResName(String mMenuIconResName) {
        this.mMenuIconResName = mMenuIconResName;
    }

    public String getMenuName() {
        return mMenuName;
    }

    public void setMenuName(String mMenuName) {
        this.mMenuName = mMenuName;
    }

    @Override
    public String getExtendMsg() {
        return mExtendMsg;
    }

    public void setExtendMsg(String mExtendMsg) {
        this.mExtendMsg = mExtendMsg;
    }

    @Override
    public Drawable getMenuIcon() {
        return mMenuIcon;
    }

    public void setMenuIcon(Drawable mMenuIcon) {
        this.mMenuIcon = mMenuIcon;
    }

    @Override
    public String getClickEventName() {
        return mOnClickEventName;
    }

    /**
     * Backs getClickEventName even though the setter and getter names differ.
     */
    public void setOnClickEventName(String mOnClickEventName) {
        this.mOnClickEventName = mOnClickEventName;
    }

    @Override
    public String getMenuId() {
        return mMenuId;
    }

    public void setMenuId(String mMenuId) {
        this.mMenuId = mMenuId;
    }

    @Override
    public WebViewConst.MenuType getType() {
        return mType;
    }

    public void setType(WebViewConst.MenuType mType) {
        this.mType = mType;
    }

    @Override
    public String getCallbackEventName() {
        return mOnCallbackName;
    }

    /**
     * Backs getCallbackEventName even though the setter and getter names differ.
     */
    public void setOnCallbackName(String mOnCallbackName) {
        this.mOnCallbackName = mOnCallbackName;
    }

    @Override
    public String getMenuNameResourceId() {
        return mMenuNameId;
    }

    /**
     * Stores into mMenuNameId, the field returned by getMenuNameResourceId.
     */
    public void setMenuNameResourceId(String mMenuNameResId) {
        this.mMenuNameId = mMenuNameResId;
    }

    @Override
    public WebViewConst.MenuCategory getCategory() {
        return mCategory;
    }

    public void setCategory(WebViewConst.MenuCategory mCategory) {
        this.mCategory = mCategory;
    }
}
