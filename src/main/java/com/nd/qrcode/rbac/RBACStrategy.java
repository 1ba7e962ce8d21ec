/*
 * Holds the permission item that RBACHelper checks before running scan-result handling.
 */
package com.nd.qrcode.rbac;

public interface RBACStrategy {
    String ENABLE_SCAN_RESULT_INTERCEPT = "enable_scan_result_intercept";
}
