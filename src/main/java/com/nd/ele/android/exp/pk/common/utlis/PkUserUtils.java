/*
 * Null-tolerant helpers that read the icon, name, organization node name and user id from user
 * display records, and check whether a record belongs to the signed-in user.
 */
package com.nd.ele.android.exp.pk.common.utlis;

import android.text.TextUtils;

import com.nd.ele.android.exp.data.model.UcUserDisplay;
import com.nd.ele.android.exp.data.model.pk.PkAnswer;
import com.nd.ele.android.exp.data.model.pk.PkUser;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

public class PkUserUtils {

    public static boolean isCurrentUserChallenger(UcUserDisplay userDisplay) {

        if (userDisplay == null) {
            return false;
        }

        String userId = UCManagerUtil.getUserId();

        // Compares as strings because the signed-in id is a String while the record holds a
        // number; a null signed-in id yields false.
        return userId != null && userId.equals(String.valueOf(userDisplay.getUserId()));
    }

    public static String getIcon(PkAnswer challenger) {

        if (challenger == null) {
            return null;
        }

        // Delegates to the record overload, so a null answer or an answer without a record both
        // give null.
        return getIcon(challenger.getUcUserDisplay());
    }

    public static String getIcon(UcUserDisplay ucUserDisplay) {
        if (ucUserDisplay == null) {
            return null;
        }
        return ucUserDisplay.getIcon();
    }

    public static String getUserName(UcUserDisplay ucUserDisplay) {

        String name = "";
        if (ucUserDisplay == null) {
            return name;
        }

        // Prefers the display name and falls back to the organization real name; if both are empty
        // or missing, the empty string is kept.
        if (!TextUtils.isEmpty(ucUserDisplay.getDisplayName())) {
            name = ucUserDisplay.getDisplayName();
        } else if (ucUserDisplay.getOrgExinfo() != null && !TextUtils.isEmpty(ucUserDisplay.getOrgExinfo().getRealName())) {
            name = ucUserDisplay.getOrgExinfo().getRealName();
        }

        return name;
    }

    public static String getNodeName(UcUserDisplay ucUserDisplay) {

        String nodeName = "";

        if (ucUserDisplay == null) {
            return nodeName;
        }

        UcUserDisplay.OrgExinfoBean orgExinfoBean = ucUserDisplay.getOrgExinfo();
        if (orgExinfoBean == null) {
            return nodeName;
        }

        // Returns whatever the organization info holds, with no empty-string fallback for the name
        // itself.
        return orgExinfoBean.getNodeName();
    }

    public static long getUserId(PkUser pkUser) {

        if (pkUser == null) {
            // Zero stands for a missing user or record, so callers cannot tell it apart from a
            // real id of zero.
            return 0;
        }

        UcUserDisplay ucUserDisplay = pkUser.getUcUserDisplay();

        if (ucUserDisplay == null) {
            return 0;
        }

        return ucUserDisplay.getUserId();
    }

}
