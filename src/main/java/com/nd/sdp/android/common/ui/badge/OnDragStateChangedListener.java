package com.nd.sdp.android.common.ui.badge;

import android.view.View;

/**
 * 角标拖拽状态回调
 */
public interface OnDragStateChangedListener {

    int STATE_START = 1;
    int STATE_DRAGGING = 2;
    int STATE_DRAGGING_OUT_OF_RANGE = 3;
    int STATE_CANCELED = 4;
    int STATE_SUCCEED = 5;

    /**
     * @param dragState  1 开始拖拽，2 拖拽中，3 超出范围（粘连断开），4 在原位置松手复位，5 拖出后松手消失
     * @param badge      被拖拽的角标
     * @param targetView 角标原来所在的父 View
     */
    void onDragStateChanged(int dragState, IBadge badge, View targetView);
}
