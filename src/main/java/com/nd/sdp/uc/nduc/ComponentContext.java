/*
 * Keeps one process-wide flag in a singleton that is created on the first call to instance(). The
 * flag tells callers whether to stop showing the invalid-token dialog. clearWhenLogout puts it
 * back to false, so the dialog is shown again.
 */
package com.nd.sdp.uc.nduc;

/**
 * 组件上下文
 */
public class ComponentContext {

    private static ComponentContext mInstance;
    public static ComponentContext instance() {
        if (mInstance == null) {
            mInstance = new ComponentContext();
        }
        return mInstance;
    }

    private ComponentContext() {
    }

    private boolean mStopShowInvalidTokenDialog;

    public boolean isStopShowInvalidTokenDialog() {
        return mStopShowInvalidTokenDialog;
    }

    public void setStopShowInvalidTokenDialog(boolean stopShowInvalidTokenDialog) {
        this.mStopShowInvalidTokenDialog = stopShowInvalidTokenDialog;
    }

    /**
     * 注销时清空显示注销提示 弹窗开关，注销结束后默认显示注销提示弹窗
     */
    public void clearWhenLogout(){
        mStopShowInvalidTokenDialog = false;
    }
}
