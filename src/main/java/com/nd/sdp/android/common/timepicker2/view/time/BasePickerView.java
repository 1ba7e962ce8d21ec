/*
 * Shows picker content in a Dialog, either centred or stretched over the screen with the content
 * at the bottom. setPickerOptions stores the config and then builds everything: initViews inflates
 * the outer view and finds the content container, and createDialog wraps that view in a Dialog.
 * show, dismiss and isShowing go through the Dialog. When config.cancelable is true, a tap on the
 * outer view or a back-key press closes it. Every dismissal is passed on to the registered
 * OnDismissListener with this picker as its argument.
 */
package com.nd.sdp.android.common.timepicker2.view.time;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.nd.sdp.android.common.timepicker2.R;
import com.nd.sdp.android.common.timepicker2.config.BasePickerConfig;
import com.nd.sdp.android.common.timepicker2.config.FunctionType;
import com.nd.sdp.android.common.timepicker2.listener.OnDismissListener;

public class BasePickerView {

    // 自定义Dialog模式下的View
    private Dialog mDialog;
    //最外层View
    private ViewGroup dialogView;
    //Dialog内容容器
    protected ViewGroup contentContainer;

    private boolean isAnim = true;

    private Context context;
    protected FunctionType functionType;

    private OnDismissListener onDismissListener;
    private BasePickerConfig config;

    //时间选择器
    protected BasePickerView(Context context) {
        this.context = context;
    }

    /**
     * Must run before show or findViewById, because createDialog, both dismiss listeners and
     * isDialog all read config. functionType is set before initViews, so initViews can already use
     * it.
     */
    protected void setPickerOptions(BasePickerConfig config) {
        this.config = config;
        functionType = config.functionType;
        setDialogOutSideCancelable();
        initViews();
    }

    /**
     * 初始化视图
     */
    protected void initViews() {
        // Makes the content full width and only as tall as it needs, placed at the bottom of the
        // outer FrameLayout.
        FrameLayout.LayoutParams wrap_params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // The view is inflated with no parent, so it is not attached to anything until
        // setContentView in createDialog.
        dialogView = (ViewGroup) LayoutInflater.from(context).inflate(
                R.layout.layout_basepickerview, null, false);
        dialogView.setBackgroundColor(Color.TRANSPARENT);
        contentContainer = dialogView.findViewById(R.id.content_container);
        contentContainer.setLayoutParams(wrap_params);
        createDialog();
        // In bottom mode the outer view fills the whole window, so a tap on its transparent area
        // outside the content closes the picker, but only when cancelable.
        dialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (config.cancelable) {
                    dismiss(true);
                }
            }
        });
        setKeyBackCancelable();
    }

    /**
     * 显示选择器
     */
    public void show() {
        showDialog();
    }

    /**
     * 是否显示
     */
    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * 取消
     */
    public void dismiss(boolean isAnim) {
        dismiss();
    }

    public void dismiss() {
        dismissDialog();
    }

    public BasePickerView setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    /**
     * Dialog 模式下，设置按返回键是否消失
     */
    private void setKeyBackCancelable() {
        if (dialogView == null) {
            return;
        }
        // The OnKeyListener only gets keys while the view can take focus; below API 28 touch-mode
        // focus is also turned on.
        dialogView.setFocusable(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            dialogView.setFocusableInTouchMode(true);
        }
        dialogView.setOnKeyListener(onKeyBackListener);
    }

    private View.OnKeyListener onKeyBackListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the back key closes the picker, on key-down, when cancelable and while
            // showing.
            if (keyCode == KeyEvent.KEYCODE_BACK && config.cancelable && event.getAction() == KeyEvent.ACTION_DOWN && isShowing()) {
                dismiss(true);
                // Returning true consumes the back key so it is not handled again elsewhere. Every
                // other key, and the key-up event, returns false and passes through.
                return true;
            }
            return false;
        }
    };

    /**
     * Dialog 模式下，设置Dialog 是否消失
     */
    public void setDialogOutSideCancelable() {
        if (mDialog != null) {
            mDialog.setCancelable(config.cancelable);
        }
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public void createDialog() {
        if (dialogView != null) {
            mDialog = new Dialog(context, R.style.custom_dialog2);
            // The cancelable flag is copied onto the Dialog as well, so the Dialog's own back and
            // cancel handling follows the same config.
            mDialog.setCancelable(config.cancelable);
            mDialog.setContentView(dialogView);
            Window window = mDialog.getWindow();
            if (window != null) {
                // 设置动画
                window.setWindowAnimations(R.style.picker_view_scale_anim);
                // Dialog mode keeps the window at its default size and centres it. The other mode
                // stretches the window to the full screen, so the transparent outer view covers it
                // and the content sits at the bottom.
                if (isDialog()) {
                    window.setGravity(Gravity.CENTER);
                } else {
                    // 设置弹出效果
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                    window.setAttributes(lp);
                    window.setGravity(Gravity.BOTTOM);
                }
            }

            // Dialog.cancel also ends in a dismiss, so this listener fires however the Dialog
            // closes.
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (onDismissListener != null) {
                        onDismissListener.onDismiss(BasePickerView.this);
                    }
                }
            });
        }
    }

    private void showDialog() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    private void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public boolean isDialog() {
        return config.isDialog;
    }

    /**
     * 设置View 的选中状态
     *
     * @param select 是否选中
     */
    public void setSelected(boolean select, View... views) {
        for (View view : views) {
            view.setSelected(select);
        }
    }

    /**
     * Pads one-digit numbers with a leading zero: 7 gives "07" and 12 gives "12".
     */
    public String getNumToStr(int num) {
        if (num < 10) {
            return "0" + num;
        } else {
            return String.valueOf(num);
        }
    }
}
