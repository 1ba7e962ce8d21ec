/*
 * A checkable list row. Its checked state and label live in observable view params that the bound
 * layout reads, and a fixed value string identifies the option. Clicks are passed to Item's click
 * listener along with this item.
 */
package com.nd.sdp.uc.nduc.binding.other;

import android.widget.CompoundButton;

import com.nd.sdp.uc.nduc.bean.CommonViewParams;

public class ItemCheckButton extends Item {

    private CommonViewParams mCVP = new CommonViewParams();
    private final String mValue;
    private final int mLayout;
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;

    public ItemCheckButton(final int layouId, final boolean isChecked, final String text, final String value) {
        mLayout = layouId;
        mValue = value;
        // Seeds the observable state so that the first bind shows the given check state and text.
        mCVP.getChecked().set(isChecked);
        mCVP.getTextString().set(text);
    }

    public boolean isChecked() {
        return mCVP.getChecked().get();
    }

    public String getValue() {
        return mValue;
    }

    public void setChecked(final boolean isChecked) {
        mCVP.getChecked().set(isChecked);
    }

    /**
     * Does nothing when no click listener is set.
     */
    public void onItemClick() {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(this);
        }
    }

    @Override
    public int getItemLayoutId() {
        return mLayout;
    }

    public CommonViewParams getCVP() {
        return mCVP;
    }

    public CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener() {
        return mOnCheckedChangeListener;
    }
}
