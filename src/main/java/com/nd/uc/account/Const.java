/*
 * Shared constants in nested interfaces: an int enable flag (0 or 1), string verify channels and
 * int unify types, each paired with a SOURCE-retention annotation.
 */
package com.nd.uc.account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 公共常量
 */
public interface Const {

    @Retention(RetentionPolicy.SOURCE)
    public @interface IEnableStatus {
    }

    /**
     * 注销状态
     */
    public interface EnableStatus {

        int FALSE = 0;

        int TRUE = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface IVerifyType {
    }

    /**
     * 验证类型
     */
    public interface VerifyType {

        String EMAIL = "email";

        String SMS = "sms";
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface IUnifyType {
    }

    public interface UnifyType {
        /**
         * Codes are fixed values, not positions; RESET is 3 though listed first.
         */
        int RESET = 3;
        int ACCOUNT_101 = 1;
        int CURRENT_ACCOUNT = 2;
    }
}
