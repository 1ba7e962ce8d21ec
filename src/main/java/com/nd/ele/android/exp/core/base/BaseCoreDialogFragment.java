/*
 * Base dialog fragment that uses a frameless dialog style and no animation. It inflates
 * getLayoutId into mRootView, shows toasts, and finds views. disableBackDismiss ties the back key
 * and outside-touch dismissal to one flag.
 */
package com.nd.ele.android.exp.core.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.ele.android.exp.common.widget.CommonToast;
import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.view.base.BaseEleDialogFragment;
import com.nd.ele.android.view.base.lazy.LazyFragmentPageDelegate;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;

@SuppressWarnings("ConstantConditions")
public abstract class BaseCoreDialogFragment extends BaseEleDialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the style takes effect.
        setStyle(STYLE_NO_FRAME, R.style.EleExpComDialog);
    }

    protected abstract int getLayoutId();

    @Override
    protected int getAnimStyle() {
        return R.style.EleExpComNoAnim;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's XML layout params are not resolved against
        // a container.
        mRootView = inflater.inflate(getLayoutId(), null);
        return mRootView;
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return new LazyFragmentPageDelegate(this, this, "com.nd.sdp.component.elearning-exam-player");
    }

    /**
     * 显示消息
     *
     * @param msg 消息文字
     */
    public void showMessage(String msg) {
        CommonToast.show(getContext(), msg);
    }

    /**
     * 显示消息
     *
     * @param msgId 消息文字资源id
     */
    public void showMessage(int msgId) {
        showMessage(getString(msgId));
    }


    protected <T> T findView(int resId) {
        if (getView() == null) {
            return null;
        }
        // Unchecked cast, so a wrong T fails at the caller.
        return (T) getView().findViewById(resId);
    }

    /**
     * Needs getDialog() to be non-null, so call it only after the dialog has been created. It
     * replaces any key listener already set on the dialog.
     */
    public void disableBackDismiss(final boolean disableOnBack) {
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 调整为监听back键
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Returning true consumes the back press, so the dialog stays open. Returning
                    // false lets default handling dismiss it.
                    return disableOnBack;
                } else {
                    return false;
                }
            }
        });

        // 设置使dialog不可点击外部关闭
        getDialog().setCanceledOnTouchOutside(!disableOnBack);
    }

}
