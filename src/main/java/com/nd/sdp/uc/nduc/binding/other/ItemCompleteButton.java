/*
 * A completion button row. Its label is held as a string resource id in observable view params,
 * and setEnable toggles the bound enabled state. A click reaches the item's click listener only if
 * one is set.
 */
package com.nd.sdp.uc.nduc.binding.other;

import com.nd.sdp.uc.nduc.bean.CommonViewParams;

/**
 * 完成按钮
 */
public class ItemCompleteButton extends Item {
    private CommonViewParams mCVP = new CommonViewParams();
    private final int mItemLayoutId;
    private int mItemTag;

    public ItemCompleteButton(final int itemLayoutId, final int itemTag, final int textResId) {
        mItemLayoutId = itemLayoutId;
        mItemTag = itemTag;
        // Stores the label through the resource-id text field, unlike the string-based text fields
        // that the other items use.
        mCVP.getText().set(textResId);
    }

    @Override
    public int getItemLayoutId() {
        return mItemLayoutId;
    }

    @Override
    public int getItemTag() {
        return mItemTag;
    }

    public void setEnable(final boolean enable) {
        mCVP.getEnabled().set(enable);
    }

    public CommonViewParams getCVP() {
        return mCVP;
    }

    public void onItemClick() {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(this);
        }
    }
}
