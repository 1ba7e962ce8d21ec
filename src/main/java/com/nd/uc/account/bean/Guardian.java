package com.nd.uc.account.bean;

/**
 * 监护人
 */
public interface Guardian {

    /**
     * 错误码
     */
    interface ErrorCode {

        /**
         * 未查询到监护人信息
         */
        String GUARDIAN_INFO_NOT_EXIST = "UC/GUARDIANS_INFO_NOT_EXIST";

        /**
         * 用户绑定关系未建立{机构账号登录的时候，该账号与监护人信息关系没有建立}
         */
        String USER_BIND_RELATION_NOT_FOUND = "UC/USER_BIND_RELATION_NOT_FOUND";
    }

    /**
     * 未成年标识
     */
    interface AdultState {

        /**
         * 未知
         */
        int UNKNOWN = 0;

        /**
         * 未成年
         */
        int CHILD = 1;

        /**
         * 成年
         */
        int ADULT = 2;
    }

    /**
     * 年龄组
     */
    interface AgeGroup {

        /**
         * 0到6周岁
         */
        int ZERO_2_SIX = 0;

        /**
         * 7到14岁
         */
        int SEVEN_2_FOURTEEN = 1;

        /**
         * 15到17岁
         */
        int FIFTEEN_2_SEVENTEEN = 2;

        /**
         * 18岁
         */
        int EIGHTEEN = 3;
    }

    /**
     * 监护人状态
     */
    interface GuardianStatus {

        /**
         * 无效监护人，可以重新获取最新的监护人信息
         */
        int INVALID = 2;

        /**
         * 未绑定监护人
         */
        int UNBIND = 0;

        /**
         * 已绑定监护人
         */
        int BIND = 1;
    }

    /**
     * 监护人绑定模式
     */
    interface GuardianStatusBindMode {

        /**
         * 邮箱
         */
        String EMAIL = "email";

        /**
         * 手机
         */
        String MOBILE = "mobile";
    }

    /**
     * 组织账号Id
     */
    long getOrgId();

    /**
     * 个人账号ID
     */
    long getUserId();

    /**
     * 机构账号Id
     */
    long getAccountId();

    /**
     * 机构账号昵称
     */
    String getNickName();

    /**
     * 监护人手机号
     */
    String getGuardianMobile();

    /**
     * 监护人邮箱
     */
    String getGuardianEmail();

    /**
     * 监护人状态（0未绑定，1已绑定，2无效监护人）
     */
    int getGuardianStatus();

    /**
     * 监护人年龄组（0到6周岁，7到14岁，15到17岁，18）
     */
    int getAgeGroup();

    /**
     * 监护人真实姓名
     */
    String getRealName();

    /**
     * 是否已成年 0-未知,1-未成年，2-成人
     */
    int getIsAdult();
}
