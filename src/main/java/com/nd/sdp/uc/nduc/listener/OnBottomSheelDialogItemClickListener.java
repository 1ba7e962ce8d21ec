package com.nd.sdp.uc.nduc.listener;

/**
 * 底部弹框选项点击监听
 */
public interface OnBottomSheelDialogItemClickListener {
    void onItemClick();
}
