/*
 * A plain View that shows a three-state checkbox by swapping its background: checked, unchecked
 * and partly checked (soncheck). It starts unchecked. Disabling draws a separate disabled
 * background but keeps mState. setEnabled(true) leaves the background as it is, and a later
 * setState redraws it, as SelSearchItemView does.
 */
package com.nd.android.im.orgtree_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.nd.android.im.orgtree_ui.R;
import com.nd.android.im.orgtree_ui.bean.CheckNodeState;

public class CustCheckBox extends View {

    private CheckNodeState mState;

    public CustCheckBox(Context context) {
        super(context);
        init();
    }

    public CustCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustCheckBox(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        init();
    }

    private void init() {
        mState = CheckNodeState.uncheck;
        int bgId = R.drawable.general_checkbox_icon_normal;
        setBackgroundResource(bgId);
    }

    public void setState(CheckNodeState state) {
        int pressdid = R.drawable.general_checkbox_icon_pressed;
        int unpressdid = R.drawable.general_checkbox_icon_normal;
        int somecheckid = R.drawable.chat_checkbox_icon_multiple;
        switch (state) {
            case check:
                setBackgroundResource(pressdid);
                break;
            case uncheck:
                setBackgroundResource(unpressdid);
                break;
            case soncheck:
                setBackgroundResource(somecheckid);
                break;
            // A state without a case here keeps the current background, though it is still stored
            // below.
            default:
                break;
        }
        mState = state;
    }

    @Override
    public void setEnabled(boolean bool) {
        super.setEnabled(bool);
        // Only disabling changes the image; the stored state is untouched.
        if (!bool) {
            setBackgroundResource(R.drawable.general_checkbox_icon_unenable);
        }
    }

    public CheckNodeState getState() {
        return mState;
    }
}
