/*
 * Holds one tab's title resource id, fragment class and argument Bundle as a mutable value. The
 * constructor stores each argument as given, and each getter returns the stored field.
 */
package com.nd.hy.android.e.train.certification.library.common;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A single tab: title, fragment class and its arguments
 */
public class TrainTabItem {

    /**
     * 标题资源id
     */

    int   mTitleResId;
    /**
     * 要跳转的页面的fragment
     */

    Class<? extends Fragment> mFragmentClazz;
    /**
     * 绑定的数据
     */

    Bundle                    mArguments;

    /**
     * Parameters come in the order title id, fragment class, arguments. Nothing is checked, so a
     * null class or Bundle is stored and later returned as null.
     */
    public TrainTabItem(int mTitleResId, Class<? extends Fragment> fragmentClazz, Bundle mArguments) {
        this.mTitleResId = mTitleResId;
        this.mFragmentClazz = fragmentClazz;
        this.mArguments = mArguments;

    }

    public int getTitleResId() {
        return mTitleResId;
    }

    public void setTitleResId(int titleResId) {
        mTitleResId = titleResId;
    }

    /**
     * Returns the same Bundle instance held here, so changes made through it are seen by every
     * later caller.
     */
    public Bundle getArguments() {
        return mArguments;
    }

    public void setArguments(Bundle arguments) {
        mArguments = arguments;
    }

    public Class<? extends Fragment> getFragmentClazz() {
        return mFragmentClazz;
    }

    public void setFragmentClazz(Class<? extends Fragment> fragmentClazz) {
        mFragmentClazz = fragmentClazz;
    }
}
