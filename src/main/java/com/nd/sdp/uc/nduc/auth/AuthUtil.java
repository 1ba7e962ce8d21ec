/*
 * Static helpers that adapt errors and data between the UC account SDK, the org library and the
 * older account-client types. Exceptions from the DAO, REST, org and SDK layers are rewrapped as
 * AccountException or ResourceException, with status -1 when no status is available. Old integer
 * SMS operation codes map to SMSOpType values. An org-side user is copied into an account-client
 * User, and its org details are flattened into the User's org extension map.
 */
package com.nd.sdp.uc.nduc.auth;

import android.text.TextUtils;

import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.SMSOpType;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.OrgException;
import com.nd.uc.account.NdUcSdkException;

import java.util.Map;

public class AuthUtil {

    private static final String MSG_UNSUPPORTED_OPERATION_EXCEPTION = "UC新认证SDK不支持该方法";

    /**
     * Keeps the REST status and extra error info unchanged; only the exception type changes.
     */
    public static AccountException convertAccountException(ResourceException authEx) {

        return new AccountException(authEx.getStatus(), authEx.getExtraErrorInfo());
    }

    public static AccountException convertAccountException(DaoException daoException) {

        return new AccountException(daoException.getStatus(), daoException.getExtraErrorInfo());
    }

    /**
     * Copies the DAO status and extra info into a REST exception, for paths that must surface a
     * ResourceException.
     */
    public static ResourceException convertResourceException(DaoException daoException) {

        ResourceException resourceException = new ResourceException(daoException.getStatus());
        resourceException.setExtraErrorInfo(daoException.getExtraErrorInfo());
        return resourceException;
    }

    public static AccountException convertAccountException(OrgException orgException) {

        // Org errors carry no status here, so -1 is used, and the message is kept under the code
        // OrgException.
        return new AccountException(new Status(-1),
                new ExtraErrorInfo("OrgException", orgException.getMessage(), null, null, null, null));
    }

    public static UnsupportedOperationException newUnsupportedOperationException() {

        return new UnsupportedOperationException(MSG_UNSUPPORTED_OPERATION_EXCEPTION);
    }

    /**
     * A null exception yields status -1 with no extra info. Otherwise the simple class name
     * becomes the error code, so an IOException gives the code IOException.
     */
    public static AccountException newAccountException(Exception e) {

        ExtraErrorInfo extraErrorInfo = null;
        if (e != null) {

            extraErrorInfo = new ExtraErrorInfo(e.getClass().getSimpleName(), e.getMessage(), null, null, null, null);
        }

        return new AccountException(new Status(-1), extraErrorInfo);
    }

    public static ResourceException newResourceException() {

        return new ResourceException(new Status(-1));
    }

    /**
     * Returns rather than throws. When the SDK exception wraps a ResourceException, that cause is
     * handed back as is; otherwise a new one with a null status carries the SDK message.
     */
    public static ResourceException throwResourceException(NdUcSdkException e) {
        ResourceException resourceException;
        Throwable throwable = e.getCause();
        if (throwable instanceof ResourceException) {
            resourceException = (ResourceException) throwable;
        } else {
            resourceException = new ResourceException(null);
            resourceException.setExtraErrorInfo(new ExtraErrorInfo("", e.getMessage(), "", "", "", null));
        }

        return resourceException;
    }

    /**
     * Same cause check as throwResourceException, but the result is an AccountException. Without a
     * ResourceException cause, the status is -1 and the code is the SDK exception's class name.
     */
    public static AccountException throwAccountException(NdUcSdkException e) {

        Throwable throwable = e.getCause();
        if (throwable instanceof ResourceException) {

            ResourceException ex = (ResourceException) throwable;
            return new AccountException(ex.getStatus(),
                    ex.getExtraErrorInfo());
        } else {

            ExtraErrorInfo extraErrorInfo = new ExtraErrorInfo(e.getClass().getSimpleName(), e.getMessage(), null, null, null, null);
            return new AccountException(new Status(-1), extraErrorInfo);
        }
    }

    /**
     * 旧的短信类型转新的短信类型
     */
    public static SMSOpType convertOldSMSOpType(int oldSMSOpType) {
        SMSOpType smsOpType;
        // Codes 1 to 6 each map to one type; for example, 3 gives SMSLOGIN.
        switch (oldSMSOpType) {
            case 6:
                smsOpType = SMSOpType.REGISTER;
                break;
            case 1:
                smsOpType = SMSOpType.RESETPWD;
                break;
            case 2:
                smsOpType = SMSOpType.UPDATEMOBILE;
                break;
            case 3:
                smsOpType = SMSOpType.SMSLOGIN;
                break;
            case 4:
                smsOpType = SMSOpType.RESETPWDBYSECURITY;
                break;
            case 5:
                smsOpType = SMSOpType.VERIFYNEWMOBILE;
                break;
            // Any other code, including 0 or a negative value, falls back to REGISTER, the same as
            // 6.
            default:
                smsOpType = SMSOpType.REGISTER;
        }

        return smsOpType;
    }

    /**
     * Fills ucUser in place, or a new User when ucUser is null, and returns it. A null orgUser
     * returns ucUser untouched, which may itself be null.
     */
    public static User convertOrgUserToUcUser(com.nd.uc.account.bean.User orgUser, User ucUser) {

        if (orgUser == null) {
            return ucUser;
        }

        if (ucUser == null) {
            ucUser = new User();
        }

        ucUser.setUid(orgUser.getUid());
        ucUser.setNickName(orgUser.getNickName());
        ucUser.setNickNameShort(orgUser.getNicknamePy());
        ucUser.setNickNameFull(orgUser.getNickNamePinyin());
        ucUser.setMobile(orgUser.getMobile());
        ucUser.setEmail(orgUser.getEmail());
        ucUser.setIsbindMobile(orgUser.getMobileStatus());
        ucUser.setIsbindEmail(orgUser.getEmailStatus());

        // Extension info, node data and real-name fields all go into this one map, so later puts
        // override same-named keys copied from getExtInfo.
        Map<String, Object> map = ucUser.getOrgExInfo();

        if (orgUser.getExtInfo() != null && !orgUser.getExtInfo().isEmpty()) {
            map.putAll(orgUser.getExtInfo());
        }

        if (orgUser.getRealmExtInfo() != null && !orgUser.getRealmExtInfo().isEmpty()) {
            ucUser.getRealmExInfo().putAll(orgUser.getRealmExtInfo());
        }

        // Only the first node item is flattened into single keys; the full list is kept under
        // node_item.
        if (orgUser.getNodeItems() != null && !orgUser.getNodeItems().isEmpty()) {
            map.put("node_id", orgUser.getNodeItems().get(0).getNodeId());
            map.put("node_name", orgUser.getNodeItems().get(0).getNodeName());
            map.put("is_org", orgUser.getNodeItems().get(0).isOrg());
            map.put("node_type", orgUser.getNodeItems().get(0).getNodeType());
            map.put("node_item", orgUser.getNodeItems());
        }

        mapPutNotEmpty(map, "real_name", orgUser.getRealName());
        mapPutNotEmpty(map, "real_name_short", orgUser.getRealNamePy());
        mapPutNotEmpty(map, "real_name_full", orgUser.getRealNamePinyin());
        mapPutNotEmpty(map, "org_user_code", orgUser.getOrgUserCode());
        mapPutNotEmpty(map, "org_id", orgUser.getOrgId());
        mapPutNotEmpty(map, "org_name", orgUser.getOrgCode());

        return ucUser;
    }

    /**
     * Only the value is null-checked, so an empty string value is still stored. A null map or an
     * empty key skips the put.
     */
    private static void mapPutNotEmpty(Map<String, Object> map, String key, Object value) {

        if (map != null && !TextUtils.isEmpty(key) && value != null) {
            map.put(key, value);
        }
    }
}
