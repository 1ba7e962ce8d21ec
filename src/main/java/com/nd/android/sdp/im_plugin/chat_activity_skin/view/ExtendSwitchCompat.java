/*
 * Keeps its own reference to the checked-change listener so it can detach the listener while the
 * checked state is set from code or restored, then reattach it.
 */
package com.nd.android.sdp.im_plugin.chat_activity_skin.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

/**
 * 代码设置选中状态或恢复状态时不触发选中监听的 SwitchCompat
 */
public class ExtendSwitchCompat extends SwitchCompat {

    private CompoundButton.OnCheckedChangeListener changeListener;

    public ExtendSwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener);
        // CompoundButton offers no getter for its listener, so this copy is the only way to
        // reattach it.
        changeListener = listener;
    }

    public void setCheckedFromCode(boolean checked) {
        // Calling super skips the override, so changeListener stays intact while the view's
        // listener is null.
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(changeListener);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.setOnCheckedChangeListener(null);
        super.onRestoreInstanceState(state);
        super.setOnCheckedChangeListener(changeListener);
    }

}
