/*
 * Describes one tab of a study pager: the string resource id of its title, the Fragment class to
 * create for it and the Bundle of arguments to pass to that fragment. All three can be changed
 * after construction through the setters.
 */
package com.nd.hy.android.elearning.mystudy.module;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class StudyPagerTabItem {
    private int mTitleResId;

    /**
     * The tab stores a class rather than an instance, so the fragment is created later.
     */
    private Class<? extends Fragment> mFragmentClazz;

    /**
     * The Bundle may be null, and it is held by reference, not copied.
     */
    private Bundle mArguments;

    public StudyPagerTabItem(int titleResId, Class<? extends Fragment> fragmentClazz, Bundle args) {
        mTitleResId = titleResId;
        mFragmentClazz = fragmentClazz;
        mArguments = args;
    }

    public void setmTitleResId(int mTitleResId) {
        this.mTitleResId = mTitleResId;
    }

    public void setmFragmentClazz(Class<? extends Fragment> mFragmentClazz) {
        this.mFragmentClazz = mFragmentClazz;
    }

    public void setmArguments(Bundle mArguments) {
        this.mArguments = mArguments;
    }

    public Bundle getmArguments() {
        return mArguments;
    }

    public int getmTitleResId() {
        return mTitleResId;
    }

    public Class<? extends Fragment> getmFragmentClazz() {
        return mFragmentClazz;
    }
}
