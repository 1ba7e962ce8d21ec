/*
 * Wraps one row of a settings list, which is either a category header or a SettingCategoryItem
 * entry. For entries, it works out at construction the display flags and secondary text that a row
 * view reads. The constructor stores the type and data and then runs handle, which picks one
 * handler by the entry's kind, and that handler sets the flags. The derived flags never change
 * afterwards. The first, last and left-icon flags are not derived here; SettingPresenter sets them
 * through the setters after it builds each item.
 */
package com.nd.setting.module.setting.presenter;

import android.text.TextUtils;

import com.nd.setting.models.bean.SettingCategoryItem;
import com.nd.smartcan.appfactory.AppFactory;
import com.elnerel.nd.social.settingui.R;

import java.io.Serializable;

public class SettingItem implements Serializable {

    private boolean isFirstItem;
    private boolean isLastItem;
    private int type;
    /**
     * Holds a SettingCategory for headers and a SettingCategoryItem for entries. handle casts an
     * entry's data to SettingCategoryItem, so an entry built with any other object type throws
     * ClassCastException.
     */
    private Object data;
    private String secondaryText;
    private boolean showArrow;
    private boolean showLeftIcon;
    private boolean showSecondary;
    private boolean showSwitch;
    private boolean showBadge;

    public static final int TYPE_SETTING_CATEGORY = 1;
    public static final int TYPE_SETTING_ITEM = 2;

    public SettingItem(int type, Object data) {
        this.type = type;
        this.data = data;
        handle(data);
    }

    private void handle(Object data) {
        // For headers and for null data, every flag stays false and secondaryText stays null.
        if (data == null || type == TYPE_SETTING_CATEGORY) {
            return;
        }
        SettingCategoryItem item = (SettingCategoryItem) data;
        // A kind that is not listed here leaves all flags at their defaults.
        switch (item.getType()) {
            case WEB:
                handleOnWeb(item);
                break;
            case REDIRECTION:
                handleOnRedirection(item);
                break;
            case SUBPAGE:
                handleOnSubPage(item);
                break;
            case SWITCH:
                handleOnSwitch(item);
                break;
            case EVENT:
                handleOnEvent(item);
                break;
        }
    }

    private void handleOnEvent(SettingCategoryItem item) {
        // Only these two targets change anything. The target must not be null, because a switch on
        // a null String throws NullPointerException.
        switch (item.getTarget()) {
            case "com.nd.social.appsetting.EVENT_UPLOAD_LOG":
                this.showArrow = false;
                this.showSecondary = true;
                // The tip is read from application resources when the item is built, so it uses
                // the locale that is active at that moment.
                this.secondaryText = AppFactory.instance().getApplicationContext().getString(R.string.setting_item_log_tip);
                break;
            case "handler_app_update_event":
                this.showBadge = true;
                break;
        }
    }

    private void handleOnRedirection(SettingCategoryItem item) {
        this.showArrow = true;
        String target = item.getTarget();
        if (!TextUtils.isEmpty(target)) {
            // Language pages change the shared SettingCategoryItem itself by giving it a status
            // event, so every holder of that item sees the change.
            if (target.equals("cmp://com.nd.social.appsetting/language")
                    || target.equals("cmp://com.nd.social.appsetting/changeLanguage")) {
                item.setStatusEvent("com.nd.social.appsetting.EVENT_STATUS_FETCH_LANGUAGE");
            } else if (target.equals("cmp://com.nd.social.appsetting/shortcuts")) {
                this.showSecondary = true;
                this.secondaryText = AppFactory.instance().getApplicationContext().getString(R.string.setting_item_shortcut_tip);
            }
        }
    }

    private void handleOnSubPage(SettingCategoryItem item) {
        this.showArrow = true;
    }

    private void handleOnSwitch(SettingCategoryItem item) {
        this.showSwitch = true;
        this.showSecondary = true;
        // For switches the remark becomes the secondary line even when it is null or empty,
        // because showSecondary is set regardless.
        this.secondaryText = item.getRemark();
    }

    private void handleOnWeb(SettingCategoryItem item) {
        this.showArrow = true;
    }

    public Object getData() {
        return data;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public int getType() {
        return type;
    }

    public boolean isFirstItem() {
        return isFirstItem;
    }

    public boolean isLastItem() {
        return isLastItem;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public boolean isShowBadge() {
        return showBadge;
    }

    public boolean isShowLeftIcon() {
        return showLeftIcon;
    }

    public boolean isShowSecondary() {
        return showSecondary;
    }

    public boolean isShowSwitch() {
        return showSwitch;
    }

    public void setFirstItem(boolean isFirstItem) {
        this.isFirstItem = isFirstItem;
    }

    public void setLastItem(boolean isLastItem) {
        this.isLastItem = isLastItem;
    }

    public void setShowLeftIcon(boolean showLeftIcon) {
        this.showLeftIcon = showLeftIcon;
    }
}
