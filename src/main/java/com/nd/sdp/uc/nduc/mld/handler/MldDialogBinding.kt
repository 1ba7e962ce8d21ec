/*
 * Base for dialog bindings: dismissDialog holds a close listener, and onDialogDismiss is an
 * optional hook.
 */
package com.nd.sdp.uc.nduc.mld.handler

abstract class MldDialogBinding {
    var dismissDialog: DialogMldHandler.OnShouldCloseDialogListener? = null

    open fun onDialogDismiss() {
    }

}
