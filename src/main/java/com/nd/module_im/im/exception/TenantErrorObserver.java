/*
 * Listens for core IM errors and shows a tenant-mismatch login failure toast only when the message
 * equals IMCORE/TENANT_NOT_MATCH, ignoring case; any other error gets no response here.
 */
package com.nd.module_im.im.exception;

import com.nd.module_im.R;
import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;
import com.nd.sdp.im.common.utils.display.ToastUtils;
import com.nd.sdp.im.imcore.callback.OnCoreErrorListener;

public class TenantErrorObserver implements OnCoreErrorListener {
    @Override
    public void reportError(Throwable e) {
        if ("IMCORE/TENANT_NOT_MATCH".equalsIgnoreCase(e.getMessage())) {
            ToastUtils.toast(EnvironmentProxy.getContext(), R.string.im_chat_login_fail_tenant_unmatch);
        }
    }
}
