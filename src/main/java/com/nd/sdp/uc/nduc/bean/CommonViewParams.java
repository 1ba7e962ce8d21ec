/*
 * Holds one view's bindable state as data-binding observables, such as text, visibility, enabled
 * flag, hint, length limit and row count. Each getter creates its observable on the first call,
 * gives some of them a default, and returns that same instance on every later call. Bindings and
 * code that call the same getter therefore share one observable and see each other's updates. A
 * field stays null until its getter runs, and nothing ever resets it.
 */
package com.nd.sdp.uc.nduc.bean;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;

import com.nd.sdp.uc.nduc.R;

public class CommonViewParams {
    private ObservableBoolean mClickable;
    /**
     * Holds a string resource id, not text. Literal text lives in mTextString or
     * mTextCharSequence, and nothing links these three holders.
     */
    private ObservableInt mText;
    private ObservableField<String> mTextString;
    private ObservableField<CharSequence> mTextCharSequence;
    private ObservableInt mVisibility;
    private ObservableBoolean mEnabled;
    private ObservableFloat mVerticalBias;
    private ObservableField<Drawable> mDrawable;
    private ObservableInt mInputType;
    private ObservableBoolean mRequestFocus;
    private ObservableField<String> mTag;
    private ObservableBoolean mChecked;
    private ObservableInt mHint;
    private ObservableInt mHintColor;
    private ObservableField<String> mHintString;
    private ObservableInt mMaxLength;
    private ObservableInt mRow;

    /**
     * Defaults to the nduc_empty string resource id instead of 0, which is not a valid resource
     * id, so a binding that resolves the id still finds a resource.
     */
    public ObservableInt getText() {
        if (mText == null) {
            mText = new ObservableInt();
            mText.set(R.string.nduc_empty);
        }
        return mText;
    }

    public ObservableField<String> getTextString() {
        if (mTextString == null) {
            mTextString = new ObservableField<>();
        }
        return mTextString;
    }

    public ObservableField<CharSequence> getTextCharSequence() {
        if (mTextCharSequence == null) {
            mTextCharSequence = new ObservableField<>();
        }
        return mTextCharSequence;
    }

    /**
     * Defaults to View.GONE, so a view bound here stays hidden until a caller sets VISIBLE or
     * INVISIBLE.
     */
    public ObservableInt getVisibility() {
        if (mVisibility == null) {
            mVisibility = new ObservableInt();
            mVisibility.set(View.GONE);
        }
        return mVisibility;
    }

    /**
     * Created with the ObservableBoolean default of false, so a bound view starts disabled unless
     * set otherwise.
     */
    public ObservableBoolean getEnabled() {
        if (mEnabled == null) {
            mEnabled = new ObservableBoolean();
        }
        return mEnabled;
    }

    /**
     * Starts at 0f, the top end of a bias range, until a caller sets another value.
     */
    public ObservableFloat getVerticalBias() {
        if (mVerticalBias == null) {
            mVerticalBias = new ObservableFloat();
        }
        return mVerticalBias;
    }

    public ObservableField<Drawable> getDrawable() {
        if (mDrawable == null) {
            mDrawable = new ObservableField<>();
        }
        return mDrawable;
    }

    /**
     * Starts at 0 unless a caller sets an InputType combination.
     */
    public ObservableInt getInputType() {
        if (mInputType == null) {
            mInputType = new ObservableInt();
        }
        return mInputType;
    }

    public ObservableBoolean getRequestFocus() {
        if (mRequestFocus == null) {
            mRequestFocus = new ObservableBoolean();
        }
        return mRequestFocus;
    }

    public ObservableField<String> getTag() {
        if (mTag == null) {
            mTag = new ObservableField<>();
        }
        return mTag;
    }

    public ObservableBoolean getChecked() {
        if (mChecked == null) {
            mChecked = new ObservableBoolean();
        }
        return mChecked;
    }

    /**
     * Same default as getText: the nduc_empty resource id, so the hint never resolves id 0.
     */
    public ObservableInt getHint() {
        if (mHint == null) {
            mHint = new ObservableInt();
            mHint.set(R.string.nduc_empty);
        }
        return mHint;
    }

    public ObservableInt getHintColor() {
        if (mHintColor == null) {
            mHintColor = new ObservableInt();
        }
        return mHintColor;
    }

    public ObservableField<String> getHintString() {
        if (mHintString == null) {
            mHintString = new ObservableField<>();
        }
        return mHintString;
    }

    /**
     * Defaults to 200 characters. ItemTextInputMulti overwrites this in its constructor with its
     * own limit.
     */
    public ObservableInt getMaxLength() {
        if (mMaxLength == null) {
            mMaxLength = new ObservableInt();
            mMaxLength.set(200);
        }
        return mMaxLength;
    }

    /**
     * Defaults to one row. A multi-line item replaces it with its configured row count.
     */
    public ObservableInt getRow() {
        if (mRow == null) {
            mRow = new ObservableInt();
            mRow.set(1);
        }
        return mRow;
    }

    /**
     * Defaults to true, unlike getEnabled, which starts false.
     */
    public ObservableBoolean getClickable() {
        if (mClickable == null) {
            mClickable = new ObservableBoolean();
            mClickable.set(true);
        }
        return mClickable;
    }
}
