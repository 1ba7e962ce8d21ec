package com.nd.android.sdp.common.photoviewpager;

import androidx.fragment.app.Fragment;

/**
 * 浏览页面中一项的 Fragment
 */
public abstract class BasePagerFragment extends Fragment {
}
