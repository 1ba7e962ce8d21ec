/*
 * Base dialog that links each popup to a shared event bus and to its host activity. The bus
 * receiver is registered when the window attaches and removed when it detaches, so a dismiss-all
 * event reaches only dialogs whose window is attached. show() finds the owning Activity and will
 * not show over a destroyed one. It then hides the soft keyboard and, with accessibility on,
 * briefly hides the dialog view. Subclasses supply their views through setupViews() and the
 * announced text through getAccessibilityText().
 */
package com.nd.module_popup.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.module_popup.R;
import com.nd.module_popup.util.AccessibilityUtil;
import com.nd.module_popup.widget.dialog.animations.NDDialogAnimationStyle;

import java.util.UUID;

/**
 * 弹窗基类
 */
public abstract class NDAbstractDialog extends Dialog implements NDDialogAnimationStyle {

    /**
     * Event type posted by NDDialogManager.dismissAllDialog(); it is package-private so that the
     * manager posts the same string this receiver filters on.
     */
    static final String EVENT_COMMON_POPUP_DIALOG_DISMISS_ALL = "event_common_popup_dialog_dismiss_all";
    private Context mContext;
    private String mIdentifier;
    private int mAnimationStyle = 0;

    /**
     * 事件接收器
     */
    EventReceiver mEventReceiver = new EventReceiver() {

        @Override
        public void onEvent(String eventType, Object o) {
            // Other event types are ignored, and a dialog that is not showing is left alone.
            if (EVENT_COMMON_POPUP_DIALOG_DISMISS_ALL.equals(eventType)) {
                if (isShowing()) {
                    dismiss();
                }
            }
        }
    };

    /**
     * The receiver is registered in onAttachedToWindow() and removed in
     * onDetachedFromWindow(), so it stays registered only while the window is attached.
     */
    public NDAbstractDialog(Context context) {
        super(context, R.style.CommonPopupSpecialDialogBase);
        init(context);
    }

    private void init(Context context) {
        // The identifier built below joins the context's hash code and a random UUID, so two
        // dialogs on the same context still get different values.
        this.mContext = context;
        // 创建标识
        this.mIdentifier = context.hashCode() + "::" + UUID.randomUUID().toString();
    }

    /**
     * 注册事件接收器
     */
    private void registerEventBus() {
        EventBus.registerReceiver(mEventReceiver, EVENT_COMMON_POPUP_DIALOG_DISMISS_ALL);
    }

    /**
     * 取消事件接收器
     */
    private void unregisterEventBus() {
        EventBus.unregisterReceiver(mEventReceiver);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerEventBus();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach keeps registration tied to attachment, so a dialog shown again
        // registers afresh in onAttachedToWindow().
        unregisterEventBus();
    }

    /**
     * 设置弹窗窗口动画
     *
     * @param animationStyle 1：从右侧移入；2：从下方移入；其他值不做处理
     */
    public void setAnimationStyle(int animationStyle) {
        switch (animationStyle) {
            case 1:
                getWindow().setWindowAnimations(R.style.CommonPopupDialogTranslateAnim_InRightToCenter);
                break;
            case 2:
                getWindow().setWindowAnimations(R.style.CommonPopupDialogTranslateAnim_InDownToCenter);
                break;
        }
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // The superclass dispatch still runs for its default handling, but its return value is
        // discarded.
        super.dispatchPopulateAccessibilityEvent(event);

        // Only window-state changes get the dialog text; every other event type returns false.
        if (event.getEventType() != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            return false;
        }

        String text = getAccessibilityText();
        if (text != null) {
            // 将弹窗文本添加到辅助服务
            event.getText().add(text);
        } else {
            // A subclass returning null adds nothing and this returns false.
            return false;
        }

        return true;
    }

    @Override
    public void show() {
        Activity activity = getActivity(mContext);
        // isDestroyed() exists only from API 17, so below that the check is skipped; on a
        // destroyed activity show() returns silently without showing.
        if (Build.VERSION.SDK_INT >= 17 && activity != null && activity.isDestroyed()) {
            return;
        }

        super.show();

        // 隐藏软键盘
        boolean accessibilityEnable = AccessibilityUtil.accessibilityEnable(mContext);
        // Keyboard hiding uses the view focused in the owning activity; with no activity, focused
        // view, input manager or window, the whole block is skipped.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity != null ? activity.getCurrentFocus() : null;
        final Window window = getWindow();
        if (imm != null && view != null && window != null) {
            final View decorView = window.getDecorView();
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // 辅助服务开启时，短暂隐藏弹窗视图
            if (accessibilityEnable) {
                // The decor view stays invisible for 200 ms and is restored by a runnable posted
                // on the activity's focused view.
                decorView.setVisibility(View.INVISIBLE);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        decorView.setVisibility(View.VISIBLE);
                    }
                }, 200);
            }
        }
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext() until an Activity turns up, e.g. a
     * ContextThemeWrapper around an Activity yields that Activity; a null context or any other
     * non-wrapper yields null.
     */
    private Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    protected abstract void setupViews();

    /**
     * 获取弹窗的可访问性文本。
     * 当弹窗弹出时，通知（ {@link AccessibilityEvent#TYPE_WINDOW_STATE_CHANGED}）可访问性文本给辅助服务。
     *
     * @return 可访问性文本，为null时不添加
     */
    protected abstract String getAccessibilityText();
}
