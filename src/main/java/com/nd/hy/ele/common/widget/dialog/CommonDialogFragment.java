/*
 * Abstract dialog fragment whose subclasses give a layout id and may override isFullScreen and
 * isTransparent. onCreate applies a full-screen style when asked, onViewCreated removes the dim
 * behind the window when transparent, and dismissal is forwarded to an optional listener.
 */
package com.nd.hy.ele.common.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hy.android.hermes.frame.view.AbsRxHermesDialogFragment;
import com.nd.hy.ele.common.widget.R;
import com.nd.hy.ele.common.widget.callback.OnDialogDismissListener;

public abstract class CommonDialogFragment extends AbsRxHermesDialogFragment {

    protected OnDialogDismissListener mDismissListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There is no else branch: when not full screen, the fragment keeps whatever style it
        // already had, unlike BaseDialogFragment.
        if (isFullScreen()) {
            setStyle(STYLE_NORMAL, R.style.ElecwDialogFullScreen);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isTransparent()) {
            // A dim amount of 0.0 leaves the content behind the dialog undarkened.
            getDialog().getWindow().setDimAmount(0.0f);
        }
    }

    protected boolean isFullScreen() {
        return false;
    }

    protected boolean isTransparent() {
        return false;
    }

    @Override
    protected int getAnimStyle() {
        // Returns 0 as no style resource; subclasses such as RightDialogFragment return their own.
        return 0;
    }

    protected abstract int getLayoutId();

    public void setDismissListener(OnDialogDismissListener listener) {
        this.mDismissListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mDismissListener != null) {
            mDismissListener.onDismiss(dialog);
        }
    }

    /**
     * 查找View
     *
     * @param id 要查找的ViewId
     * @param <T> 返回的View类型
     * @return View
     */
    protected <T extends View> T findViewCall(int id) {
        // Returns null before the superclass's root view exists. The cast is unchecked, so a wrong
        // T fails at the caller's assignment.
        if (mRootView == null) {
            return null;
        }
        return (T) mRootView.findViewById(id);
    }
}
