/*
 * Reads the current account's id, nickname and avatar address from the NdUc authentication
 * manager, falling back to a default value when no user is logged in.
 */
package com.nd.hy.ele.channel.util;

import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.interfaces.ICurrentUser;

public class UCManagerUtil {


    /**
     * Returns 0 when there is no current user.
     */
    public static long getCurrentUserId() {
        ICurrentUser currentUser=NdUc.getIAuthenticationManager().getCurrentUser();
        if(currentUser==null)
        {
            return 0;
        }
        return currentUser.getCurrentUserId();
    }

    public  static String getCurrentUserNickName(){
        String name="";
            // Requests user info with degrade allowed; returns "" with no current user or when the
            // SDK throws NdUcSdkException.
            try {
                ICurrentUser currentUser=NdUc.getIAuthenticationManager().getCurrentUser();
                if(currentUser!=null) {
                    name =currentUser
                            .getCurrentUserInfoDegrade(OtherParamsBuilder.create().withAllowDegrade(true).build()).getNickName();
                }
            } catch (NdUcSdkException e) {
                e.printStackTrace();
            }
        return  name;
    }

    /**
     * Returns null rather than "" when there is no user; size is passed unchanged to getAvatarUrl.
     */
    public  static String getCurrentUserAvatar(int size){
        ICurrentUser currentUser=NdUc.getIAuthenticationManager().getCurrentUser();
        if(currentUser==null)
        {
            return null;
        }
        return currentUser.getAvatarUrl(size);
    }
}
