package com.nd.hy.android.lesson.core.views.common;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import org.parceler.Parcel;

/**
 * 学习中心-标签对应实体类
 */
@Parcel
public class StudyTabItem {
    /**
     * Shared counter: each constructor call takes the next value, starting at 1. It restarts with
     * the process, so ids are unique only within one run.
     */
    private static int sAutoIncreaseId;

    int mTitleResId;
    Class<? extends Fragment> mFragmentClazz;
    Bundle mArguments;
    boolean mAutoShow = true;
    /**
     * -1 means no type has been set.
     */
    int mType = -1;
    int mId;

    public StudyTabItem() {
        this.mId = ++sAutoIncreaseId;
    }

    public StudyTabItem(int titleResId, Class<? extends Fragment> fragmentClazz, Bundle arguments) {
        this();

        this.mTitleResId = titleResId;
        this.mFragmentClazz = fragmentClazz;
        this.mArguments = arguments;
    }

    public StudyTabItem(int titleResId, Class<? extends Fragment> fragmentClazz, Bundle arguments, boolean autoShow) {
        this(titleResId, fragmentClazz, arguments);
        this.mAutoShow = autoShow;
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

    public Class<? extends Fragment> getFragmentClazz() {
        return mFragmentClazz;
    }

    public void setFragmentClazz(Class<? extends Fragment> fragmentClazz) {
        this.mFragmentClazz = fragmentClazz;
    }

    public boolean isAutoShow() {
        return mAutoShow;
    }

    public void setAutoShow(boolean isAutoShow) {
        this.mAutoShow = isAutoShow;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof StudyTabItem) {
            return ((StudyTabItem) o).getType() == mType;
        }

        return false;
    }
}
