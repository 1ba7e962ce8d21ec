/*
 * Describes one pager tab: a title string resource, the fragment class to build, and that
 * fragment's argument Bundle. It also holds an id drawn from a counter shared by all instances.
 */
package com.nd.ele.android.exp.wq.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class WqTabItem {

    private static int sAutoIncreaseId = 0;

    private int id;

    private int titleResId;

    private Class<? extends Fragment> fragmentClazz;

    private Bundle arguments;

    {
        // This runs for every constructor, so each new item takes the next counter value: the
        // first item gets 1, the second gets 2, and so on.
        id = ++sAutoIncreaseId;
    }
    public WqTabItem() {
    }

    public WqTabItem(int titleResId, Class<? extends Fragment> fragmentClazz, Bundle arguments) {
        this();
        this.titleResId = titleResId;
        this.fragmentClazz = fragmentClazz;
        this.arguments = arguments;
    }

    public int getId() {
        return id;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
    }

    public Class<? extends Fragment> getFragmentClazz() {
        return fragmentClazz;
    }

    public void setFragmentClazz(Class<? extends Fragment> fragmentClazz) {
        this.fragmentClazz = fragmentClazz;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

}
