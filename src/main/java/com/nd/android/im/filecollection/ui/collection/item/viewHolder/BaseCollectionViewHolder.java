package com.nd.android.im.filecollection.ui.collection.item.viewHolder;

import android.view.View;

import com.nd.android.im.filecollection.ui.base.item.viewHolder.download.BaseDownloadViewHolder;

/**
 * Stores selection flags so the adapter can read them back in its click handler. Subclasses
 * override the setters to mirror each flag onto their check box. They call super first so the
 * getters stay in step.
 */
public abstract class BaseCollectionViewHolder extends BaseDownloadViewHolder {

    /**
     * 是否被选中
     */
    protected boolean mChecked;

    /**
     * 是否显示
     */
    protected boolean mCheckVisible;

    /**
     * 是否可用
     */
    protected boolean mCheckEnable;

    /**
     * 构造BaseCollectionViewHolder
     *
     * @param itemView 视图
     */
    public BaseCollectionViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 是否选中
     *
     * @return 是否选中
     */
    public boolean isChecked() {
        return mChecked;
    }

    /**
     * 设置是否选中
     *
     * @param checked 是否选中
     */
    public void setChecked(boolean checked) {
        // Only stores the flag. Any visible change comes from the subclass override.
        this.mChecked = checked;
    }

    /**
     * 是否显示
     *
     * @return 是否显示
     */
    public boolean isCheckVisible() {
        return mCheckVisible;
    }

    /**
     * 设置是否显示
     *
     * @param checkVisible 是否显示
     */
    public void setCheckVisible(boolean checkVisible) {
        this.mCheckVisible = checkVisible;
    }

    /**
     * 是否可用
     *
     * @return 是否可用
     */
    public boolean isCheckEnable() {
        return mCheckEnable;
    }

    /**
     * 设置是否可用
     *
     * @param checkEnable 是否可用
     */
    public void setCheckEnable(boolean checkEnable) {
        this.mCheckEnable = checkEnable;
    }
}
