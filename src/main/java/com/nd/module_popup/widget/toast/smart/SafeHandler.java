/*
 * Forwards handleMessage to the wrapped handler. It also swallows WindowManager.BadTokenException
 * thrown during dispatch, so a window whose token has expired does not crash the thread running
 * this handler.
 */
package com.nd.module_popup.widget.toast.smart;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

class SafeHandler extends Handler {
    private Handler mNestedHandler;

    public SafeHandler(Handler nestedHandler) {
        mNestedHandler = nestedHandler;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (WindowManager.BadTokenException e) {
            // window token 已失效时忽略该异常
        }
    }

    @Override
    public void handleMessage(Message msg) {
        mNestedHandler.handleMessage(msg);
    }
}
