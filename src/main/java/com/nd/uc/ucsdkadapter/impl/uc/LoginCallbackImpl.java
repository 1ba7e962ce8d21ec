/*
 * Bridges the account-client login callback to the adapter's LoginCallback, forwarding each SDK
 * event to the wrapped adapter callback after converting the current user and the exception to
 * adapter types.
 */
package com.nd.uc.ucsdkadapter.impl.uc;

import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.LoginCallback;
import com.nd.smartcan.accountclient.core.AccountException;

public class LoginCallbackImpl implements LoginCallback {

    com.nd.uc.ucsdkadapter.LoginCallback loginCallback;

    public LoginCallbackImpl(com.nd.uc.ucsdkadapter.LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onSuccess(CurrentUser currentUser) {
        // The user goes through parseCurrentUser, so a null SDK user reaches the adapter callback
        // as null.
        loginCallback.onSuccess(CurrentUserImpl.parseCurrentUser(currentUser));
    }

    @Override
    public void onCanceled() {
        loginCallback.onCanceled();
    }

    @Override
    public void onFailed(AccountException ex) {
        loginCallback.onFailed(ConvertUtil.convertAccountException(ex));
    }
}
