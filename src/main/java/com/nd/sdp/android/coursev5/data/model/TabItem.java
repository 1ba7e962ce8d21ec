package com.nd.sdp.android.coursev5.data.model;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the course detail pager: its title, its fragment and the codes of the bottom buttons
 * shown while it is selected.
 */
public class TabItem {
    public String title;
    public Fragment fragment;
    /** 底部按钮的key */
    public List<String> btnKey = new ArrayList<>();

    public TabItem(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }
}
