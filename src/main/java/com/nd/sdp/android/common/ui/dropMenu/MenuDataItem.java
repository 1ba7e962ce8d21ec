/*
 * Holds one drop-menu entry: its text, an icon URL or drawable resource id, badge data and a typed
 * payload for the caller's own use. Each setter returns the same instance so calls can be chained.
 * The interface getters never expose the payload; only getInfo returns it.
 */
package com.nd.sdp.android.common.ui.dropMenu;

import com.nd.sdp.android.common.ui.badge.IBadgeData;
import com.nd.sdp.android.common.ui.dropMenu.base.IDropMenuDataItem;

/**
 * 默认的实体类，用户可实现IDropMenuDataItem接口自定义实体类
 */
public class MenuDataItem<T> implements IDropMenuDataItem {
    private String mText;
    private String mIconUrl;
    private IBadgeData mBadgeData;

    public MenuDataItem(String text) {
        this.mText = text;
    }

    public MenuDataItem(String text, String iconUrl) {
        this.mText = text;
        this.mIconUrl = iconUrl;
    }

    /**
     * The list adapter reads this resource id only when no icon URL is set; the other constructors
     * leave it 0.
     */
    public MenuDataItem(String text, int resId) {
        this.mText = text;
        this.mIconResId = resId;
    }

    @Override
    public String getText() {
        return mText;
    }

    public MenuDataItem setText(String text) {
        this.mText = text;
        return this;
    }

    @Override
    public String getIconUrl() {
        return mIconUrl;
    }

    public MenuDataItem setIconUrl(String mIconUrl) {
        this.mIconUrl = mIconUrl;
        return this;
    }

    public MenuDataItem setIconResId(int iconResId) {
        this.mIconResId = iconResId;
        return this;
    }

    private int mIconResId;

    @Override
    public int getIconResId() {
        return mIconResId;
    }

    @Override
    public IBadgeData getBadgeData() {
        return mBadgeData;
    }

    @Override
    public MenuDataItem setBadgeData(IBadgeData badgeData) {
        this.mBadgeData = badgeData;
        return this;
    }

    private T mInfo;

    public MenuDataItem setInfo(T info) {
        this.mInfo = info;
        return this;
    }

    public T getInfo() {
        return mInfo;
    }
}
