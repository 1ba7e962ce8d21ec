/*
 * Base for dialog fragments whose subclasses supply only a layout id. It picks a window style in
 * onCreate, inflates that layout with no parent, returns a fixed animation style, and forwards
 * dismissal to an optional listener.
 */
package com.nd.hy.ele.common.widget.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hy.android.hermes.frame.view.AbsRxHermesDialogFragment;
import com.nd.hy.ele.common.widget.R;
import com.nd.hy.ele.common.widget.callback.OnDialogDismissListener;

/**
 * Dialog基类
 */
public abstract class BaseDialogFragment extends AbsRxHermesDialogFragment {

    protected OnDialogDismissListener mDismissListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses opt into the full-screen framed style by overriding isFullScreenDialog;
        // otherwise the frameless custom style applies. setStyle has to run here, before the
        // dialog itself is created.
        if (isFullScreenDialog()) {
            setStyle(STYLE_NORMAL, R.style.ElecwDlgFullScreen);
        } else {
            setStyle(STYLE_NO_FRAME, R.style.ElecwDlgCustom);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), null);
    }

    @Override
    protected int getAnimStyle() {
        return R.style.ElecwDlgAnimFromBottom;
    }

    protected boolean isFullScreenDialog() {
        return false;
    }

    protected abstract int getLayoutId();

    public void setDismissListener(OnDialogDismissListener listener) {
        this.mDismissListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional; when it is null, the forward is simply skipped.
        if (mDismissListener != null) {
            mDismissListener.onDismiss(dialog);
        }
    }

}
