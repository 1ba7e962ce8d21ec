/*
 * Base binder for the icon plate in the sticky channel list. The factory returns IconPlateViewX
 * for the "xstudy" UI type and IconPlateView for anything else, including null, because
 * TextUtils.equals accepts null. It provides no sticky header, since the header id is -1 and the
 * holder is null. The click listener can be replaced after construction.
 */
package com.nd.hy.ele.channel.view.zrefactor.plateview;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.nd.hy.ele.channel.view.main.OnGoPageClickListener;
import com.nd.hy.ele.stickly.recyclerview.loader.sticky.ChannelStickyViewBinder;
import com.nd.hy.ele.stickly.recyclerview.loader.sticky.ChannelStickyViewHolder;

/**
 * icon 的view
 */
public abstract class AbsIconPlateView implements ChannelStickyViewBinder {
    public final static int IconPlateViewId = 3;
    public final static int IconPlateViewIdNew = 13;
    public String mUiType;
    protected OnGoPageClickListener mOnGoPageClickListener;
    public static AbsIconPlateView getRealIconPlateView(String uiType, OnGoPageClickListener onGoPageClickListener) {
        if (TextUtils.equals(uiType, "xstudy")) {
            return new IconPlateViewX(onGoPageClickListener,uiType);

        } else {
            return new IconPlateView(onGoPageClickListener,uiType);
        }
    }
    public AbsIconPlateView(OnGoPageClickListener mOnGoPageClickListener, String uiType) {
        this.mOnGoPageClickListener = mOnGoPageClickListener;
        this.mUiType = uiType;
    }

    /**
     * This constructor leaves the listener and UI type null until they are set.
     */
    public AbsIconPlateView() {
    }

    public void setOnGoPageClickListener(OnGoPageClickListener mOnGoPageClickListener) {
        this.mOnGoPageClickListener = mOnGoPageClickListener;
    }
    @Override
    public long getHeaderId() {
        return -1;
    }

    @Override
    public ChannelStickyViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }
}
