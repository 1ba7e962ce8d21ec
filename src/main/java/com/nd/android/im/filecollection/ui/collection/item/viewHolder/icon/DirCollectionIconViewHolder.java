/*
 * Binds a directory entity to an icon-style item showing a fixed folder icon, the name and an
 * optional pinned tag. The selection setters from the base holder are overridden so the checkbox
 * mirrors the checked, visible and enabled flags. A directory has nothing to download and no
 * subscriptions, so download and recycled do nothing.
 */
package com.nd.android.im.filecollection.ui.collection.item.viewHolder.icon;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.ui.base.utils.CommonUiUtils;
import com.nd.android.im.filecollection.ui.collection.item.viewHolder.BaseCollectionViewHolder;

public class DirCollectionIconViewHolder extends BaseCollectionViewHolder {

    /**
     * 图标
     */
    protected ImageView mIvIcon;

    /**
     * 选择框
     */
    protected CheckBox mCbSelect;

    /**
     * 描述布局
     */
    protected LinearLayout mLlDescription;

    /**
     * 标题布局
     */
    protected LinearLayout mLlTitle;

    /**
     * 文件名称
     */
    protected TextView mTvName;

    /**
     * 标签
     */
    protected TextView mTvTag;

    /**
     * 构造DirCollectionIconViewHolder
     *
     * @param itemView 视图
     */
    public DirCollectionIconViewHolder(View itemView) {
        super(itemView);

        // Runs after super so that itemView is already available for the view lookups.
        init();
    }

    /**
     * 初始化
     */
    protected void init() {
        mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
        mCbSelect = (CheckBox) itemView.findViewById(R.id.cb_select);
        mLlDescription = (LinearLayout) itemView.findViewById(R.id.ll_description);
        mLlTitle = (LinearLayout) itemView.findViewById(R.id.ll_title);
        mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        mTvTag = (TextView) itemView.findViewById(R.id.tv_tag);

        // The box is not clickable, so taps go to the item view. The checked state then changes
        // only through setChecked, called by the adapter.
        mCbSelect.setClickable(false);
    }

    @Override
    public void setData(ICSEntity data) {
        // super stores the entity in mData before the setup methods below read it.
        super.setData(data);
        setupIcon();
        setupName();
        setupTag();
    }

    @Override
    public void recycled() {

    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        mCbSelect.setChecked(checked);
    }

    @Override
    public void setCheckVisible(boolean checkVisible) {
        super.setCheckVisible(checkVisible);
        // GONE rather than INVISIBLE, so the box takes no space when selection is off.
        mCbSelect.setVisibility(checkVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCheckEnable(boolean checkEnable) {
        super.setCheckEnable(checkEnable);
        mCbSelect.setEnabled(checkEnable);
    }

    /**
     * 设置图标
     */
    protected void setupIcon() {
        mIvIcon.setImageDrawable(
                itemView.getResources().getDrawable(R.drawable.clouddisk_icon_folder)
        );
    }

    /**
     * 设置名称
     */
    protected void setupName() {
        mTvName.setText(mData.getName());
    }

    /**
     * 设置标签
     */
    protected void setupTag() {
        // The tag is cleared and hidden for unpinned entities, so a reused view never keeps the
        // tag of a previous pinned item.
        if (mData.isTop()) {
            mTvTag.setText(CommonUiUtils.generateTopTag(itemView.getContext()));
            mTvTag.setVisibility(View.VISIBLE);
        } else {
            mTvTag.setText("");
            mTvTag.setVisibility(View.GONE);
        }
    }

    @Override
    public void download() {

    }
}
