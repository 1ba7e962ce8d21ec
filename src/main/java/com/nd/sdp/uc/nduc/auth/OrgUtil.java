/*
 * Helpers for org-scoped accounts written as name@orgCode. They split such an account into its
 * login name and org code, and they record the last selected user and org.
 */
package com.nd.sdp.uc.nduc.auth;

import android.text.TextUtils;

import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;

public class OrgUtil {

    private static final String TAG = OrgUtil.class.getSimpleName();

    private static final char DOT = '.', SEPARATOR_ACCOUNT = '@';

    /**
     * 记住上次的用户
     *
     * @param userId 用户编号
     * @param orgId  单位组织编号
     * @throws OrgException
     */
    public static void setOrgUserId(long userId, long orgId) throws OrgException {

        // Stores the pair under a fixed component key through the org manager; errors surface as
        // OrgException.
        Org.getIOrgManager().setBizSelected("com.nd.sdp.component.nduccomponent", userId, orgId);
    }

    public static String getLoginName(String account) {
        if (!TextUtils.isEmpty(account)) {
            int indexSplit = account.lastIndexOf(SEPARATOR_ACCOUNT);
            int indexDot = account.lastIndexOf(DOT);
            if (indexSplit >= 1 && indexSplit > indexDot) {
                account = account.substring(0, indexSplit);
            }
        }
        return account;
    }

    public static String getOrgCode(String account, String defaultOrgCode) {
        String orgCode = defaultOrgCode;
        if (!TextUtils.isEmpty(account)) {
            int indexSplit = account.lastIndexOf(SEPARATOR_ACCOUNT);
            int indexDot = account.lastIndexOf(DOT);
            // Uses the same rule as getLoginName, so user@org gives org. Otherwise, or for an
            // empty account, defaultOrgCode is returned.
            if (indexSplit >= 1 && indexSplit > indexDot) {
                String op = account.substring(indexSplit + 1, account.length());
                orgCode = op;
            }
        }
        return orgCode;
    }
}
