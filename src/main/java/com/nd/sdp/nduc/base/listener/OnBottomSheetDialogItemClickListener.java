package com.nd.sdp.nduc.base.listener;

/**
 * 底部弹框选项的点击
 */
public interface OnBottomSheetDialogItemClickListener {
    void onItemClick();
}
