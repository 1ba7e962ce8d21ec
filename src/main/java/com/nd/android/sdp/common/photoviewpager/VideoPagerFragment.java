package com.nd.android.sdp.common.photoviewpager;

/**
 * 视频播放fragment
 */
public class VideoPagerFragment extends BasePagerFragment {
}
