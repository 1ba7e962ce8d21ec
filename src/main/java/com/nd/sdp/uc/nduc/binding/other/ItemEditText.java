/*
 * An editable text row backed by observable view params that hold text, hint, hint colour, input
 * type, max length and clickability for the layout to bind. getText reads the current value of
 * that bound text. The layout gets its focus listener and text watcher from lazily built getters.
 * Both forward events to callbacks the screen may set at any time: the focus callback, and the
 * data listener's onDataEnableChange after each edit. Clicks must pass ClickUtils.isAllowClick
 * before they reach the click listener.
 */
package com.nd.sdp.uc.nduc.binding.other;

import android.text.Editable;
import android.text.InputType;
import android.view.View;

import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.util.ClickUtils;

public class ItemEditText extends Item implements IItemText {

    private CommonViewParams mCVP = new CommonViewParams();
    private View.OnFocusChangeListener mOnFocusChangeListenerCallback;

    private final int mItemLayoutId;
    private int mItemTag;
    private TextWatcherAdapter mTextWatcherAdapter;
    /**
     * Stored as given and only exposed through getScale. It is not written into the view params.
     */
    private int mScale;

    public ItemEditText(final int itemLayoutId, final int itemTag, final String text, final String hint, int inputType, int scale) {
        mItemLayoutId = itemLayoutId;
        mItemTag = itemTag;
        mCVP.getTextString().set(text);
        mCVP.getHintString().set(hint);
        mCVP.getInputType().set(inputType);
        mScale = scale;
    }

    public ItemEditText(final int itemLayoutId, final int itemTag, final String text, final String hint) {
        // Defaults to plain text input and a scale of 0.
        this(itemLayoutId, itemTag, text, hint, InputType.TYPE_CLASS_TEXT, 0);
    }

    public ItemEditText(final int itemLayoutId, final int itemTag) {
        // Starts with an empty text and an empty hint.
        this(itemLayoutId, itemTag, "", "");
    }

    @Override
    public int getItemLayoutId() {
        return mItemLayoutId;
    }

    @Override
    public int getItemTag() {
        return mItemTag;
    }

    public CommonViewParams getCVP() {
        return mCVP;
    }

    public void setHint(final String hint) {
        mCVP.getHintString().set(hint);
    }

    public void setHintColor(int hintColorRes) {
        mCVP.getHintColor().set(hintColorRes);
    }

    public void onItemClick() {
        // Clicks rejected by ClickUtils.isAllowClick are dropped and never reach the listener.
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

    public void setClickable(final boolean clickable) {
        mCVP.getClickable().set(clickable);
    }

    public void setMaxLength(int length) { mCVP.getMaxLength().set(length); }

    public int getScale() {
        return mScale;
    }

    public void setOnFocusChangeListener(final View.OnFocusChangeListener onFocusChangeListener) {
        mOnFocusChangeListenerCallback = onFocusChangeListener;
    }

    /**
     * Built once and reused. It reads the callback field when each event arrives, so calling
     * setOnFocusChangeListener still takes effect after the layout has already taken this
     * listener.
     */
    private View.OnFocusChangeListener mOnFocusChangeListener;

    public View.OnFocusChangeListener getOnFocusChangeListener() {
        if (mOnFocusChangeListener == null) {
            mOnFocusChangeListener = new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(final View v, final boolean hasFocus) {
                    if (mOnFocusChangeListenerCallback != null) {
                        mOnFocusChangeListenerCallback.onFocusChange(v, hasFocus);
                    }
                }
            };
        }

        return mOnFocusChangeListener;
    }

    public TextWatcherAdapter getTextWatcherAdapter() {
        if (mTextWatcherAdapter == null) {
            // Created once so the layout always receives the same watcher. Each edit is forwarded
            // to whatever data listener is set at that moment, or ignored if none is set.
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
