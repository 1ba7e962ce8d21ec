/*
 * Holds the dismiss-on-leave flag set through the fluent IGlobalSetting call; it stays false until
 * dismissOnLeave is called.
 */
package com.nd.module_popup.widget.toast.smart;

public class GlobalSetting implements IGlobalSetting {
    private boolean mDismissOnLeave;

    @Override
    public IGlobalSetting dismissOnLeave(boolean dismiss) {
        mDismissOnLeave = dismiss;
        return this;
    }

    public boolean isDismissOnLeave() {
        return mDismissOnLeave;
    }
}
