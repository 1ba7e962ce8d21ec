/*
 * Base binder for the banner plate in the sticky channel list. The static factory returns
 * BannerPlateViewX for the "xstudy" UI type and BannerPlateView for anything else, passing both
 * the UI type and click listener. It provides no sticky header, since the header id is -1 and the
 * header holder is null. Subclasses supply auto-play start and stop.
 */
package com.nd.hy.ele.channel.view.zrefactor.plateview;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.nd.hy.ele.channel.view.main.OnGoPageClickListener;
import com.nd.hy.ele.stickly.recyclerview.loader.sticky.ChannelStickyViewBinder;
import com.nd.hy.ele.stickly.recyclerview.loader.sticky.ChannelStickyViewHolder;

/**
 * 轮播图区域的抽象视图
 */
public abstract class AbsBannerPlateView implements ChannelStickyViewBinder {

    public final static int BannerPlateViewId = 1;
    public final static int BannerPlateViewIdNew = 11;
    public String mUiType;

    protected OnGoPageClickListener mOnGoPageClickListener;

    public static AbsBannerPlateView getRealBannerPlateView(String uiType, OnGoPageClickListener onGoPageClickListener) {
        // TextUtils.equals accepts null, so a null UI type falls through to BannerPlateView.
        if (TextUtils.equals(uiType, "xstudy")) {
            return new BannerPlateViewX(uiType, onGoPageClickListener);

        } else {
            return new BannerPlateView(uiType, onGoPageClickListener);
        }
    }

    public AbsBannerPlateView(String mUiType, OnGoPageClickListener mOnGoPageClickListener) {
        this.mUiType = mUiType;
        this.mOnGoPageClickListener = mOnGoPageClickListener;
    }
    /**
     * This no-argument constructor leaves the UI type and listener null until the setter or a
     * subclass assigns them.
     */
    public AbsBannerPlateView() {
    }

    @Override
    public long getHeaderId() {
        return -1;
    }

    @Override
    public ChannelStickyViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public abstract void startAutoPlay();

    public abstract void stopAutoPlay();

    public void setOnGoPageClickListener(OnGoPageClickListener mOnGoPageClickListener) {
        this.mOnGoPageClickListener = mOnGoPageClickListener;
    }

}
