package com.nd.module_popup.widget.toast.smart;

/**
 * Settings shared by every smart toast; each setter returns the setting for chaining.
 */
public interface IGlobalSetting {

    /**
     * Whether a showing toast is dismissed when its activity is left.
     */
    IGlobalSetting dismissOnLeave(boolean dismiss);
}
