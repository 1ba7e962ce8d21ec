package com.nd.ele.android.exp.core.common.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * FragmentUtils
 */

public class FragmentUtils {

    /**
     * Check the Fragment is visible.
     *
     * @param fragmentManager
     * @param tag
     * @return
     */
    public static boolean isVisible(FragmentManager fragmentManager,
                                    String tag) {
        // A missing tag counts as not visible, so callers need no separate null check.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        return fragment != null && fragment.isVisible();
    }
}
