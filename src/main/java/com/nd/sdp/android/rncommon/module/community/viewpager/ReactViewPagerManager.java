package com.nd.sdp.android.rncommon.module.community.viewpager;

/**
 * The pager of @react-native-community/viewpager ("RNCViewPager"), served by React Native's
 * ReactViewPager with its commands (setPage, setPageWithoutAnimation) and page events.
 */
public class ReactViewPagerManager extends com.facebook.react.views.viewpager.ReactViewPagerManager {

    public static final String RNC_REACT_CLASS = "RNCViewPager";

    @Override
    public String getName() {
        return RNC_REACT_CLASS;
    }
}
