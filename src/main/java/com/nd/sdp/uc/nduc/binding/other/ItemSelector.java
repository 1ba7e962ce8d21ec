/*
 * A picker row with a fixed selector layout. Its text, hint, max length and clickability are held
 * in observable view params for binding. Clicks that pass ClickUtils.isAllowClick go to the click
 * listener. A lazily built text watcher forwards each edit to the data listener's
 * onDataEnableChange.
 */
package com.nd.sdp.uc.nduc.binding.other;

import android.text.Editable;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.util.ClickUtils;
import com.nd.sdp.uc.nduc.util.ResourceUtil;

public class ItemSelector extends Item implements IItemText {

    private CommonViewParams mCVP = new CommonViewParams();
    private TextWatcherAdapter mTextWatcherAdapter;

    /**
     * Shadows Item's tag: setTag writes here and getItemTag reads here, so Item.setItemTag has no
     * effect on the reported tag.
     */
    private int mItemTag;

    /**
     * Resolves the hint from the string resource immediately, so that resource must be available
     * at construction.
     */
    public ItemSelector(final String text, final int hintResId) {
        mCVP.getTextString().set(text);
        mCVP.getHintString().set(ResourceUtil.getString(hintResId));
    }

    public ItemSelector(final String text, final String hint) {
        mCVP.getTextString().set(text);
        mCVP.getHintString().set(hint);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_selector;
    }

    @Override
    public int getItemTag() {
        return mItemTag;
    }

    public void setTag(int itemTag) {
        mItemTag = itemTag;
    }

    public CommonViewParams getCVP() {
        return mCVP;
    }

    public void setHint(final String hint) {
        mCVP.getHintString().set(hint);
    }

    public void onItemClick() {
        if (!ClickUtils.isAllowClick()) {
            return;
        }

        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(this);
        }
    }

    @Override
    public String getText() {
        return mCVP.getTextString().get();
    }

    public void setText(final String text) {
        mCVP.getTextString().set(text);
    }

    public void setMaxLength(int length) { mCVP.getMaxLength().set(length); }

    public void setClickable(final boolean clickable) {
        mCVP.getClickable().set(clickable);
    }

    public TextWatcherAdapter getTextWatcherAdapter() {
        if (mTextWatcherAdapter == null) {
            // Returns the same watcher instance on every call. Edits are ignored while no data
            // listener is set.
            mTextWatcherAdapter = new TextWatcherAdapter() {
                @Override
                public void afterTextChanged(final Editable editable) {
                    if (mOnItemDateListener != null) {
                        mOnItemDateListener.onDataEnableChange(editable);
                    }
                }
            };
        }

        return mTextWatcherAdapter;
    }
}
