/*
 * Decides which activities survive a close-all pass: returning true spares the activity. Guests
 * keep MainContainerActivity, while non-guests keep UcLoginActivity and LoginUserActivity.
 * Matching uses the simple class name, so a class of that name in any package matches.
 */
package com.nd.module_im.common.singleton;

import android.app.Activity;

import com.nd.android.im.extend.interfaces.IActivityFinishIntercept;

public class IMActivityFinishIntercept implements IActivityFinishIntercept {


    @Override
    public boolean intercept(boolean isGuest, Activity curActivity) {
        String clzName = curActivity.getClass().getSimpleName();
        if(isGuest){
            if("MainContainerActivity".equals(clzName)){
                return true;
            }
        }else {
            if("UcLoginActivity".equals(clzName)){
                return true;
            }
            else if("LoginUserActivity".equals(clzName)){
                return true;
            }
        }

        return false;
    }
}
