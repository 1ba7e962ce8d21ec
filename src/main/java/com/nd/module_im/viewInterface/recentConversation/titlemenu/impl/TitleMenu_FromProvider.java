/*
 * Menu item described by a component id, an icon resource id, a URL and a title resource id, all
 * fixed at construction. The title is resolved through the context's string resources. A click
 * passes the URL to CommonUtils.handleUrlEventCMPAndHttp without firing any event. Items compare
 * by all four values, so two items built from the same provider data are equal regardless of their
 * random ids.
 */
package com.nd.module_im.viewInterface.recentConversation.titlemenu.impl;

import android.content.Context;

import com.nd.module_im.common.utils.CommonUtils;

/**
 * 动态加载的
 */
public class TitleMenu_FromProvider extends TitleMenu_Base {

    private String mCompId;
    private int mIConResId;
    private String mUrl;
    private int mTitleResId;

    public TitleMenu_FromProvider(String compId, int iconResId, String url, int titleResId) {
        super();
        this.mCompId = compId;
        this.mIConResId = iconResId;
        this.mUrl = url;
        this.mTitleResId = titleResId;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(mTitleResId);
    }

    @Override
    public int getIcon() {
        return mIConResId;
    }

    @Override
    public void onClick(Context context) {
        CommonUtils.handleUrlEventCMPAndHttp(context, mUrl);
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass rather than instanceof means an instance of a subclass never equals a
        // TitleMenu_FromProvider.
        if (o == null || getClass() != o.getClass()) return false;

        TitleMenu_FromProvider that = (TitleMenu_FromProvider) o;

        if (mIConResId != that.mIConResId) return false;
        if (mTitleResId != that.mTitleResId) return false;
        // The component id may be null on either side, and two nulls count as equal.
        if (mCompId != null ? !mCompId.equals(that.mCompId) : that.mCompId != null) return false;
        return mUrl.equals(that.mUrl);

    }

    @Override
    public int hashCode() {
        int result = mCompId != null ? mCompId.hashCode() : 0;
        result = 31 * result + mIConResId;
        result = 31 * result + mUrl.hashCode();
        result = 31 * result + mTitleResId;
        return result;
    }

    @Override
    public int getShowAsAction() {
        return 0;
    }

    @Override
    public String getSortName() {
        return "";
    }
}
