/*
 * Callback interface with one method that receives a Throwable through onDynamicError.
 */
package com.nd.qrcode.rbac;

public interface IDynamicErrorListener {
    void onDynamicError(Throwable e);
}
