/*
 * Holds a multi-account JSON response whose "items" array becomes a list of
 * AccountPublicInfoInternal. Jackson binds the outer class only through its annotated field and
 * skips unknown keys. Each item keeps user_id and account_id as the strings received. The long
 * values behind the AccountPublicInfo getters are not bound from JSON; they stay 0 until setUserId
 * and setAccountId store converted numbers.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.bean.AccountPublicInfo;

import java.util.List;

/**
 * 多账号实体
 *
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccountPublicInfos {

    /**
     * Null when the response has no "items" key. getItems returns this list itself, not a copy.
     */
    @JsonProperty("items")
    private List<AccountPublicInfoInternal> mItems;

    public List<AccountPublicInfoInternal> getItems() {
        return mItems;
    }

    /**
     * One account entry. The has_account, mobile_status and email_status values default to false
     * or 0 when their keys are absent.
     */
    public static class AccountPublicInfoInternal implements AccountPublicInfo {
        @JsonProperty("has_account")
        private boolean mHasAccount;
        @JsonProperty("account_type")
        private String mAccountType;
        /**
         * Raw string from JSON. getUserId does not read it, so callers convert it and pass the
         * number to setUserId.
         */
        @JsonProperty("user_id")
        private String mUserIdStr;
        /**
         * Has no JSON mapping, so it stays 0 until setUserId runs. For example, a parsed user_id
         * "123" still leaves this at 0 until setUserId(123L) is called.
         */
        private long mUserId;
        @JsonProperty("account_id")
        private String mAccountIdStr;
        /**
         * Follows the same rule as mUserId: only setAccountId fills it, otherwise it reads 0.
         */
        private long mAccountId;
        @JsonProperty("avatar_data")
        private String mAvatarData;
        @JsonProperty("nick_name")
        private String mNickName;
        @JsonProperty("login_credential")
        private String mLoginCredential;
        @JsonProperty("mobile_status")
        private int mobileStatus;
        @JsonProperty("email_status")
        private int emailStatus;
        /**
         * Null when the key is absent, and getBindedThirdPlatforms returns it without copying.
         */
        @JsonProperty("binded_third_platforms")
        private List<String> bindedThirdPlatforms;

        @Override
        public boolean isHasAccount() {
            return mHasAccount;
        }

        @Override
        public String getAccountType() {
            return mAccountType;
        }

        @Override
        public long getUserId() {
            return mUserId;
        }

        @Override
        public long getAccountId() {
            return mAccountId;
        }

        @Override
        public String getAvatarData() {
            return mAvatarData;
        }

        @Override
        public String getNickName() {
            return mNickName;
        }

        @Override
        public String getLoginCredential() {
            return mLoginCredential;
        }

        public void setUserId(long mUserId) {
            this.mUserId = mUserId;
        }

        public void setAccountId(long mAccountId) {
            this.mAccountId = mAccountId;
        }

        /**
         * Lets the login credential read from JSON be replaced after parsing.
         */
        public void setLoginCredential(String mLoginCredential) {
            this.mLoginCredential = mLoginCredential;
        }

        public String getUserIdStr() {
            return mUserIdStr;
        }

        public String getAccountIdStr() {
            return mAccountIdStr;
        }

        @Override
        public int getMobileStatus() {
            return mobileStatus;
        }

        @Override
        public int getEmailStatus() {
            return emailStatus;
        }

        @Override
        public List<String> getBindedThirdPlatforms() {
            return bindedThirdPlatforms;
        }

        /**
         * Prints both the string and the numeric ids, so a 0 beside a non-null string shows that
         * the number was never set.
         */
        @Override
        public String toString() {
            return "AccountPublicInfoInternal{" +
                    "mHasAccount=" + mHasAccount +
                    ", mAccountType='" + mAccountType + '\'' +
                    ", mUserIdStr='" + mUserIdStr + '\'' +
                    ", mUserId=" + mUserId +
                    ", mAccountIdStr='" + mAccountIdStr + '\'' +
                    ", mAccountId=" + mAccountId +
                    ", mAvatarData='" + mAvatarData + '\'' +
                    ", mNickName='" + mNickName + '\'' +
                    ", mLoginCredential='" + mLoginCredential + '\'' +
                    ", mobileStatus=" + mobileStatus +
                    ", emailStatus=" + emailStatus +
                    '}';
        }
    }
}
