/*
 * Answers the IM proxy layer's questions about the signed-in user from the account SDKs, falling
 * back to the user id whenever a name or lookup is unavailable.
 */
package com.nd.android.im.common.im_appfactoryimpl;

import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.android.proxylayer.ucProxy.IUser;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.User;

class UcUser implements IUser {

    @Override
    public String getUri() {
        return "" + UCManager.getInstance().getCurrentUserId();
    }

    /**
     * Any Throwable yields an empty string, so callers can call startsWith on the result without a
     * null check.
     */
    private static String getLang() {
        try {
            return ClientResourceUtils.getAppMafAcceptLanguage();
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Tries the nickname first; if empty, picks the real name when the language tag starts with
     * "zh" and the pinyin form otherwise, e.g. "zh-CN" selects the real name and "en" the pinyin.
     * A null user returns the uri directly; an SDK exception or a still-empty name is logged and
     * also ends at the uri.
     */
    @Override
    public String getName() {
        String name = null;
        User currentUser;
        try {
            currentUser = NdUc.getIOrgManager().getUserInfoDegrade(UCManager.getInstance().getCurrentUserId(), null);
            if (currentUser == null) {
                return getUri();
            }
            name = currentUser.getNickName();
            if (TextUtils.isEmpty(name)) {
                if (getLang().startsWith("zh")) {
                    name = currentUser.getRealName();
                } else {
                    name = currentUser.getRealNamePinyin();
                }
            }
        } catch (NdUcSdkException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(name)) {
            return name;
        }

        LogProxy.e("AppFactoryUser", "getName on a null current user");
        return getUri();
    }

    @Override
    public String getOrgId() {
        try {
            CurrentUser currentUser = UCManager.getInstance().getCurrentUser();
            if (null != currentUser) {
                return "" + currentUser.getUserInfo().getOrgNode().getOrgId();
            }
        } catch (DaoException e) {
            e.printStackTrace();
        } catch (AccountException e) {
            e.printStackTrace();
        }
        LogProxy.e("AppFactoryUser", "getOrgId on a null current user");
        return "";
    }

}
