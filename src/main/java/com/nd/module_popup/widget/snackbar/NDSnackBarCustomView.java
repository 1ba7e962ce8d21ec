/*
 * Wraps a message's own view in a full-width, content-height frame so the manager can show it like
 * a standard snack bar, and passes taps on that frame to the listener together with the message.
 */
package com.nd.module_popup.widget.snackbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class NDSnackBarCustomView extends FrameLayout implements View.OnClickListener {
    private NDSnackBarItemClickListener mListener;
    private NDSnackBarMessage mMessage;

    public static NDSnackBarCustomView create(Context context, NDSnackBarMessage message, NDSnackBarItemClickListener listener) {
        NDSnackBarCustomView snackBarView = new NDSnackBarCustomView(context);
        snackBarView.addView(message.getmCustomView());
        // The tag holds the message id, which the manager reads back from the child past capacity
        // to remove it.
        snackBarView.setTag(message.getId());
        snackBarView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        snackBarView.setup(listener, message);
        return snackBarView;
    }

    public NDSnackBarCustomView(Context context) {
        this(context, null);
    }

    public NDSnackBarCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    private void setup(NDSnackBarItemClickListener listener, NDSnackBarMessage msg) {
        mListener = listener;
        mMessage = msg;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // Only taps on the frame itself are forwarded, and nothing happens when the manager
            // had no listener set.
            if (v == this) {
                mListener.onItemForward(mMessage);
            }
        }
    }

}
