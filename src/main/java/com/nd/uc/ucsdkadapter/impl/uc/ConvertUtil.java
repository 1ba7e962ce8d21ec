/*
 * Static helpers that turn account-client SDK values into the adapter's own types for the other
 * wrappers in this package. Exceptions keep their status and error info, integer SMS operation ids
 * become SDK SMSOpType constants, and SDK user lists become new adapter user lists.
 */
package com.nd.uc.ucsdkadapter.impl.uc;

import com.nd.smartcan.accountclient.core.SMSOpType;
import com.nd.smartcan.accountclient.core.User;
import com.nd.uc.ucsdkadapter.core.AccountException;

import java.util.ArrayList;
import java.util.List;

public class ConvertUtil {
    /**
     * 转换AccountException，屏蔽SDK&UC
     * @param e uc 账号异常
     * @return 转换为 ucsdkAdapter 的账号异常
     */
    public static AccountException convertAccountException(com.nd.smartcan.accountclient.core.AccountException e){
        // The new exception carries only the status and error info; the SDK exception itself is
        // not passed along as a cause.
        return new AccountException(e.getStatus(), e.getErrorInfo());
    }

    /**
     * 转换SMSOpType，屏蔽SDK&UC
     * @param opType sdk 参数 smsoptype
     * @return 转化为 uc 短信类型
     */
    public static SMSOpType convertOldSMSOpType(int opType){
        // Ids 1 to 6 map one-to-one in the order shown, and any other id falls to the default,
        // which also yields REGISTER, so the result is never null; for example id 3 gives SMSLOGIN
        // and id 0 gives REGISTER.
        SMSOpType smsOpType = null;
        switch (opType) {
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
            case 6:
                smsOpType = SMSOpType.REGISTER;
                break;
            default:
                smsOpType = SMSOpType.REGISTER;
                break;
        }

        return smsOpType;
    }

    /**
     * Always returns a fresh list, empty when the input is null or empty; otherwise each SDK user
     * goes through UserImpl.parseUser in input order, so the result has as many entries as the
     * input.
     */
    public static List<com.nd.uc.ucsdkadapter.core.User> convertUserList(List<User> userList) {
        List<com.nd.uc.ucsdkadapter.core.User> userList1 = new ArrayList<>();

        if (userList != null && !userList.isEmpty()) {
            for (User user : userList) {
                userList1.add(UserImpl.parseUser(user));
            }
        }
        return userList1;
    }
}
