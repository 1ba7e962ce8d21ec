/*
 * Multi-line text input row for auth info. Its text, hint, max length and row count live in a
 * CommonViewParams shared with the layout binding. A text watcher updates a "typed/max" counter
 * and notifies the item data listener on every change. A stable focus listener forwards events to
 * a callback that can be set at any time, and getResult returns the bound text.
 */
package com.nd.sdp.uc.nduc.binding.authinfo;

import android.text.Editable;
import android.view.View;

import androidx.databinding.ObservableField;

import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.binding.other.Item;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.IAuthInfo;

public class ItemTextInputMulti extends Item implements IAuthInfo {
    private final String mCode;
    private final String mTitle;
    private final int mItemLayoutId;
    private int mItemTag;
    /**
     * Shared with the layout. The constructor overrides its defaults of 200 characters and one
     * row.
     */
    private CommonViewParams mCVP = new CommonViewParams();
    private View.OnFocusChangeListener mOnFocusChangeListenerCallback;
    private View.OnFocusChangeListener mOnFocusChangeListener;
    private ObservableField<String> mNumbersTip;
    private TextWatcherAdapter mTextWatcherAdapter;

    public ItemTextInputMulti(int itemLayoutId, int itemTag, String code, String title, String hint, int maxLength, int row) {
        mItemLayoutId = itemLayoutId;
        mItemTag = itemTag;
        mCode = code;
        mTitle = title;
        mCVP.getMaxLength().set(maxLength);
        mCVP.getHintString().set(hint);
        mCVP.getRow().set(row);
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

    /**
     * Forwards to the click listener held by Item, and does nothing when none is set.
     */
    public void onItemClick() {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(this);
        }
    }

    public String getText() {
        return mCVP.getTextString().get();
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Created on the first call with a zero count; for example, max 500 gives "0/500".
     */
    public ObservableField<String> getNumbersTip() {
        if (mNumbersTip == null) {
            mNumbersTip = new ObservableField<>();
            mNumbersTip.set(getNumberTipText(0));
        }
        return mNumbersTip;
    }

    public void setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        mOnFocusChangeListenerCallback = onFocusChangeListener;
    }

    /**
     * One wrapper instance is created and kept, so the view binds a single listener. It reads the
     * current callback on each focus change, so setOnFocusChangeListener may be called before or
     * after binding.
     */
    public View.OnFocusChangeListener getOnFocusChangeListener() {
        if (mOnFocusChangeListener == null) {
            mOnFocusChangeListener = new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (mOnFocusChangeListenerCallback != null) {
                        mOnFocusChangeListenerCallback.onFocusChange(v, hasFocus);
                    }
                }
            };
        }
        return mOnFocusChangeListener;
    }

    private String getNumberTipText(int length) {
        // For example, 12 typed characters with max length 200 give "12/200". The max is read at
        // call time.
        return length + "/" + mCVP.getMaxLength().get();
    }

    public TextWatcherAdapter getTextWatcherAdapter() {
        if (mTextWatcherAdapter == null) {
            mTextWatcherAdapter = new TextWatcherAdapter() {
                @Override
                public void afterTextChanged(Editable s) {
                    String tip = getNumberTipText(s.length());
                    // mNumbersTip is read directly rather than through getNumbersTip, so
                    // getNumbersTip must have run before the first text change.
                    mNumbersTip.set(tip);
                    if (mOnItemDateListener != null) {
                        // Passes the edited text to the Item data listener, if one is set.
                        mOnItemDateListener.onDataEnableChange(s);
                    }
                }
            };
        }
        return mTextWatcherAdapter;
    }

    @Override
    public String getCode() {
        return mCode;
    }

    @Override
    public Object getResult() {
        // Returns the bound text unchanged. It is null before any input and may be empty; unlike
        // the number rows, empty is not mapped to null.
        return getText();
    }

}
