package com.nd.sdp.android.common.ui.gallery.pagerloader.listener;

import android.view.View;

/**
 * 放大 的手势监听接口
 *
 * @param <T> 数据类型 extends GalleryData
 */
public interface OnGestureListener<T> {

    /**
     *
     * 点击事件
     *
     * @param v 本次业务数据，即对应的view
     * @param t eg: 数据 本张图片的绑定数据
     * @param position 当前的页面位置
     */
    boolean onSingleTapConfirmed(View v, T t, int position);

    /**
     * 双击事件
     *
     * @param v 本次业务数据，即对应的view
     * @param t eg: 数据 本张图片的绑定数据
     * @param position 当前的页面位置
     */
    boolean onDoubleTap(View v, T t, int position);

    /**
     * 长按事件
     *
     * @param v 本次业务数据，即对应的view
     * @param t eg: 数据 本张图片的绑定数据
     * @param position 当前的页面位置
     */
    void onLongPress(View v, T t, int position);
}
