package com.nd.sdp.android.support;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab-layout calls that changed between support-library versions, in one place.
 */
public final class TabLayoutCompat {

    private TabLayoutCompat() {
    }

    /** Adds the listener (older design libraries only had a single setOnTabSelectedListener). */
    public static void addOnTabSelectedListener(TabLayout tabLayout, TabLayout.OnTabSelectedListener listener) {
        if (tabLayout != null && listener != null) {
            tabLayout.addOnTabSelectedListener(listener);
        }
    }
}
