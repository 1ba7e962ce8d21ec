package com.nd.uc.ucsdkadapter;

import com.nd.uc.ucsdkadapter.core.AccountException;

/**
 * 登录结果回调
 */
public interface LoginCallback {

    void onSuccess(CurrentUser user);

    void onCanceled();

    void onFailed(AccountException e);
}
