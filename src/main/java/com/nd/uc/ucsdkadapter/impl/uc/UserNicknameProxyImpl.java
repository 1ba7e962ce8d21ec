/*
 * Bridges the adapter's nickname proxy into the account client's proxy interface. When the account
 * client asks for a nickname, its user is wrapped through UserImpl.parseUser and handed to the
 * adapter proxy, and that proxy's answer is returned.
 */
package com.nd.uc.ucsdkadapter.impl.uc;

import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.core.UserNicknameProxy;

public class UserNicknameProxyImpl implements UserNicknameProxy {

    com.nd.uc.ucsdkadapter.core.UserNicknameProxy userNicknameProxy;

    public UserNicknameProxyImpl(com.nd.uc.ucsdkadapter.core.UserNicknameProxy userNicknameProxy) {
        this.userNicknameProxy = userNicknameProxy;
    }

    @Override
    public String getNickName(User user) {
        return userNicknameProxy.getNickName(UserImpl.parseUser(user));
    }
}
