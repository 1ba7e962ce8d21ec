/*
 * A SwitchCompat that remembers its checked-change listener so its state can change without
 * notifying that listener. setCheckedFromCode and state restoration both detach the listener,
 * apply the change, then reattach the stored one.
 */
package com.nd.module_im.common.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

public class ExtendSwitchCompat extends SwitchCompat{
    private CompoundButton.OnCheckedChangeListener mListener;

    public ExtendSwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener);
        // Stored so the silent updates below can reattach it; they call super directly, so this
        // field is not overwritten with null.
        mListener = listener;
    }

    public void setCheckedFromCode(boolean checked) {
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(mListener);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.setOnCheckedChangeListener(null);
        super.onRestoreInstanceState(state);
        super.setOnCheckedChangeListener(mListener);
    }
}
