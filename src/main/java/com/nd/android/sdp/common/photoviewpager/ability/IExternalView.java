package com.nd.android.sdp.common.photoviewpager.ability;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.nd.android.sdp.common.photoviewpager.PhotoViewPagerFragment;

/**
 * 外部视图
 */
public interface IExternalView {
    /**
     * 获取当前的视图
     *
     * @param context 上下文
     */
    View getView(Context context, PhotoViewPagerFragment parentFragment, Bundle savedInstanceState);
}
