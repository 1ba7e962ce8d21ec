/*
 * Chooses the user lookup on every call: the guest-mode implementation's getInstance when
 * UCManager reports a guest, otherwise the login-mode one.
 */
package com.nd.sdp.cq.commonres.user;

import com.nd.sdp.cq.commonres.user.impl.GetUserGuestModeImp;
import com.nd.sdp.cq.commonres.user.impl.GetUserLoginModeImp;

public final class GetUserFactory {
    private GetUserFactory(){}

    public static IGetUser getIGetUser(){
        if (UserAdapterHelper.isGuestMode()){
            return GetUserGuestModeImp.getInstance();
        } else {
            return GetUserLoginModeImp.getInstance();
        }
    }
}
