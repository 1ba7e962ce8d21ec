package com.nd.android.im.filecollection.ui.select.item.viewHolder;

import android.view.View;

import com.nd.android.im.filecollection.ui.base.item.viewHolder.download.BaseDownloadViewHolder;

/**
 * 选择文件夹界面的行：点行进入文件夹，点选择框选中/取消选中该文件夹
 */
public abstract class BaseSelectViewHolder extends BaseDownloadViewHolder {

    /**
     * 是否被选中
     */
    protected boolean mSelected;

    public BaseSelectViewHolder(View itemView) {
        super(itemView);
    }

    public boolean isSelected() {
        return mSelected;
    }

    /**
     * 只记录状态，显示由子类处理
     */
    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    /**
     * 设置选择框的点击监听
     */
    public abstract void setOnSelectClickListener(View.OnClickListener listener);
}
