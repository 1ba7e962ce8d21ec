package com.nd.sdp.android.efv.tab;

import androidx.fragment.app.Fragment;

/**
 * One tab of the study pager: its title and its fragment.
 */
public class TabItem {
    public String title;
    public Fragment fragment;

    public TabItem(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }
}
