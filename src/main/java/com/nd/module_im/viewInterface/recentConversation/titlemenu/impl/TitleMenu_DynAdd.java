/*
 * Menu item built from values given at construction: an icon resource id, a label, and a URI. The
 * URI is passed to CommonUtils.handleUrlEventCMPAndHttp on click and is also returned by getUrl.
 * Equality and hashing use only these three values, so two items built from the same values
 * compare equal even though TitleMenu_Base gave them different random ids.
 */
package com.nd.module_im.viewInterface.recentConversation.titlemenu.impl;

import android.content.Context;

import com.nd.module_im.common.utils.CommonUtils;

/**
 * 动态加载的
 */
public class TitleMenu_DynAdd extends TitleMenu_Base {

    private int mIconId;
    private String mName;
    private String mUri;

    public TitleMenu_DynAdd(int icon, String name, String uri) {
        this.mIconId = icon;
        this.mName = name;
        this.mUri = uri;
    }

    @Override
    public String getLabel(Context context) {
        return mName;
    }

    @Override
    public int getIcon() {
        return mIconId;
    }

    @Override
    public void onClick(Context context) {
        CommonUtils.handleUrlEventCMPAndHttp(context, mUri);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof TitleMenu_DynAdd)) {
            return false;
        }

        TitleMenu_DynAdd dynAdd = (TitleMenu_DynAdd)o;
        // This item's URI and name must be non-null before any comparison is made, and the icon
        // ids must also match.
        return mUri != null && mName != null && mUri.equals(dynAdd.mUri)
                && mName.equals(dynAdd.mName) && mIconId == dynAdd.mIconId;
    }


    @Override
    public int hashCode() {
        // Null URI or name contributes 0. Fields are folded with the multiplier 31 in the same
        // order as equals compares them.
        int result = mUri != null ? mUri.hashCode() : 0;
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        return 31 * result + mIconId;
    }

    @Override
    public int getShowAsAction() {
        return 0;
    }

    @Override
    public String getSortName() {
        return "";
    }

    @Override
    public String getUrl() {
        return mUri;
    }
}
