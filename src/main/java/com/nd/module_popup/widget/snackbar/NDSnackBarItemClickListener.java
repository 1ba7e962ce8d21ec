package com.nd.module_popup.widget.snackbar;

/**
 * SnackBar 条目点击回调
 */
public interface NDSnackBarItemClickListener {
    /**
     * 点击关闭区域或右侧图标
     */
    void onItemClose(NDSnackBarMessage message);

    /**
     * 点击条目本身
     */
    void onItemForward(NDSnackBarMessage message);
}
