/*
 * Progress callbacks that checkRBACEnableScanResultIntercept sends around its RBAC fetch.
 */
package com.nd.qrcode.rbac;

public interface RBACProcessListener {
    void before();
    void onError();
    void onNext();
}
