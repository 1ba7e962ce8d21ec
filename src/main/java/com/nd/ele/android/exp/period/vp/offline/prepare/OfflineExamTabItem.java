/*
 * Describes one page of a tabbed pager: its title resource, the fragment class to create, that
 * fragment's arguments, a type the program sets, and an id taken from a static counter.
 */
package com.nd.ele.android.exp.period.vp.offline.prepare;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class OfflineExamTabItem {

    /**
     * Incremented once per constructed instance, so ids follow creation order within the process.
     */
    private static int sAutoIncreaseId;

    int mType = -1; //类型，程序控制
    /**
     * The pager adapter returns this as the item id.
     */
    int mId = ++sAutoIncreaseId;
    int mTitleResId; //标题
    Class<? extends Fragment> mFragmentClazz; // 页面对应Fragment类型
    Bundle mArguments; //页面对应Fragment参数

    public OfflineExamTabItem() {
    }

    public OfflineExamTabItem(int titleResId, Class<? extends Fragment> fragmentClazz, Bundle arguments) {
        this();
        this.mTitleResId = titleResId;
        this.mFragmentClazz = fragmentClazz;
        this.mArguments = arguments;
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

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    @Override
    public boolean equals(Object o) {
        // Only mType is compared, so two items that both keep the default -1 are equal whatever
        // their titles or fragments.
        return o instanceof OfflineExamTabItem && ((OfflineExamTabItem) o).getType() == mType;
    }
}
