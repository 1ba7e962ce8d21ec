package com.nd.smartcan.accountclient;

/**
 * The default login (password login against the UC server) that UCOManager uses when no Login is set:
 * the virtual-organisation SDK's implementation.
 */
public class LoginImpl extends com.nd.android.smartcan.vorg.LoginImpl {
}
