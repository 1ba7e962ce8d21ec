/*
 * Works out a display name for the current user by trying three sources in turn and taking the
 * first non-empty result. It reads the given User first, then the current account info from the
 * authentication manager. For both sources it prefers the nickname over the real name, and uses
 * them only while logged in. If both fail, it returns a placeholder built from a resource string
 * plus the last four digits of a phone number. Every lookup swallows its exceptions, so a failure
 * only moves on to the next source.
 */
package com.nd.hy.android.elearning.mystudy.view.center.xlearning;

import android.text.TextUtils;

import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.util.UCManagerUtil;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.CurrentUserInfo;
import com.nd.uc.account.bean.User;

public class NickNameUtils {

    public static String getNickName(User user) {
        String name = getName1(user);

        if (TextUtils.isEmpty(name)) {
            name = getName2();
        }

        if (TextUtils.isEmpty(name)) {
            name = getName3();
        }

        return name;
    }

    static String getName1(User user) {
        String name = "";
        // A null user or any lookup error is caught and leaves the name as the empty string, which
        // sends getNickName on to the next source.
        try {
            if (UCManagerUtil.isUserLogin()) {
                name = user.getNickName();
                if (TextUtils.isEmpty(name)) {
                    name = user.getRealName();
                }
            }
        } catch (Throwable e) {
        }
        return name;
    }

    static String getName2() {
        String name = "";
        try {
            if (UCManagerUtil.isUserLogin()) {
                CurrentUserInfo user = NdUc.getIAuthenticationManager().getCurrentUser().getCurrentUserInfoDegrade(OtherParamsBuilder.create().withForceNet(false).build());
                name = user.getNickName();
                if (TextUtils.isEmpty(name)) {
                    name = user.getRealName();
                }
            }
        } catch (Throwable e) {
        }
        return name;
    }

    static String getName3() {
        CurrentUserInfo tmp = null;
        try {
            // The degraded current-user lookup is tried first. The plain lookup runs only when
            // that one yields null or throws.
            tmp = NdUc.getIAuthenticationManager().getCurrentUser().getCurrentUserInfoDegrade(OtherParamsBuilder.create().withForceNet(false).build());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (tmp == null) {
            try {
                tmp = NdUc.getIAuthenticationManager().getCurrentUser().getCurrentUserInfo(OtherParamsBuilder.create().withForceNet(false).build());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }


        String result = null;
        String mobile;
        if (tmp != null) {
            mobile = tmp.getMobile();
            // Only numbers longer than four characters add a suffix: "13800001234" yields "1234",
            // while a four-character number yields nothing.
            if (!TextUtils.isEmpty(mobile) && mobile.length() > 4) {
                result = mobile.substring(mobile.length() - 4);
            }
        }

        // When the account info gives no suffix, the organisation user record for the current uid
        // is checked for a mobile number instead.
        if (TextUtils.isEmpty(result)) {
            User temp = null;
            try {
                temp = NdUc.getIOrgManager().getUserInfoDegrade(UserAdapterHelper.getCurrentUserUid(), OtherParamsBuilder.create().withForceNet(false).build());
            } catch (Throwable e) {
                e.printStackTrace();
            }

            try {
                temp = NdUc.getIOrgManager().getUserInfo(UserAdapterHelper.getCurrentUserUid(), OtherParamsBuilder.create().withForceNet(false).build());
            } catch (Throwable e) {
                e.printStackTrace();
            }

            if (temp!=null) {
                mobile = temp.getMobile();
                if (!TextUtils.isEmpty(mobile) && mobile.length() > 4) {
                    result = mobile.substring(mobile.length() - 4);
                }
            }
        }

        // Without any suffix, the bare placeholder string is returned.
        return AppContextUtils.getContext().getString(R.string.ele_mystudy_x_empty_user) + (TextUtils.isEmpty(result) ? "" : result);
    }
}
