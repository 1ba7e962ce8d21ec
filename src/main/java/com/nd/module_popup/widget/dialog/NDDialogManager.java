/*
 * Lazy singleton that passes show and dismiss calls to a given dialog, ignoring null. It also
 * closes every attached, showing NDAbstractDialog at once by posting the shared dismiss-all event
 * on the bus.
 */
package com.nd.module_popup.widget.dialog;

import com.nd.android.commons.bus.EventBus;

/**
 * 应用内全局弹窗管理类
 *
 */
public class NDDialogManager {

    private static NDDialogManager sInstance;

    private NDDialogManager() {
    }

    public static NDDialogManager INSTANCE() {
        if (sInstance == null) {
            sInstance = new NDDialogManager();
        }
        return sInstance;
    }

    public void showDialog(NDAbstractDialog dialog) {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismissCurrentDialog(NDAbstractDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void dismissAllDialog() {
        EventBus.postEvent(NDAbstractDialog.EVENT_COMMON_POPUP_DIALOG_DISMISS_ALL);
    }
}
