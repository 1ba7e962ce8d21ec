/*
 * Describes one tab of the study screen: its title string resource, fragment class, argument
 * bundle, auto-show flag and type. Every construction path takes its id from a static counter
 * shared by all instances. The Parcel wrapper in this package reads and writes the package-private
 * fields directly. Equality looks only at the type.
 */
package com.nd.hy.android.platform.course.core.views.common;

import android.os.Bundle;

import androidx.annotation.StringRes;

import org.parceler.Parcel;

/**
 * 学习界面的tab item
 */
@Parcel(parcelsIndex = false)
public class StudyTabItem {
    int mId;

    /**
     * tab title
     */
    int mTitleResId;
    /**
     * tab item对应的fragment class
     */
    Class<?> mFragmentClazz;
    /**
     * 数据参数
     */
    Bundle mArguments;

    /**
     * 自动根据CatalogList的type显隐
     */
    boolean mAutoShow = true;

    /**
     * 对应CatalogList的type
     */
    int mType = -1;

    /**
     * Pre-incremented, so the first item gets id 1 and the second gets 2; the count lives as long
     * as the class stays loaded.
     */
    private static int sAutoIncreaseId = 0;

    public StudyTabItem() {
        mId = ++sAutoIncreaseId;
    }

    public StudyTabItem(@StringRes int titleResId, Class<?> fragmentClazz, Bundle arguments) {
        this();
        this.mTitleResId = titleResId;
        this.mFragmentClazz = fragmentClazz;
        this.mArguments = arguments;
    }

    public StudyTabItem(@StringRes int titleResId,
                        Class<?> fragmentClazz,
                        Bundle arguments,
                        boolean isAutoShow) {
        this(titleResId, fragmentClazz, arguments);
        this.mAutoShow = isAutoShow;
    }

    public int getId() {
        return mId;
    }

    public int getTitleResId() {
        return mTitleResId;
    }

    public void setTitleResId(int titleResId) {
        this.mTitleResId = titleResId;
    }

    public Bundle getArguments() {
        return mArguments;
    }

    public void setArguments(Bundle arguments) {
        this.mArguments = arguments;
    }

    public Class<?> getFragmentClazz() {
        return mFragmentClazz;
    }

    public void setFragmentClazz(Class<?> fragmentClazz) {
        this.mFragmentClazz = fragmentClazz;
    }

    public boolean isAutoShow() {
        return mAutoShow;
    }

    public void setAutoShow(boolean autoShow) {
        this.mAutoShow = autoShow;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    @Override
    public boolean equals(Object obj) {
        // Ids are ignored: items with ids 3 and 7 that are both of type 1 are equal, and so are
        // any two items left at the default type -1.
        return obj instanceof StudyTabItem && ((StudyTabItem) obj).getType() == mType;
    }
}
