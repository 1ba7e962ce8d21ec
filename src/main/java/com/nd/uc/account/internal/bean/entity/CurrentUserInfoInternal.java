/*
 * Assembles a CurrentUserInfo for the current user from values pushed in one by one through its
 * setters, while keeping the source object it was built from. The fields carry no Jackson
 * annotations, so this type is filled in code rather than by JSON mapping. Its getters return what
 * the setters stored, while toString describes the wrapped source object instead of these fields.
 * Fields that are never set stay at null or zero.
 */
package com.nd.uc.account.internal.bean.entity;

import com.nd.uc.account.bean.CurrentUserInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The type parameter only fixes the type of the wrapped source object; no getter exposes it, and
 * toString is its only use.
 */
public class CurrentUserInfoInternal<T> implements CurrentUserInfo {
    private long mCurrentUserId;
    private String mRealName;
    private String mMobile;
    private String mEmail;
    private int mMobileStatus;
    private int mEmailStatus;
    private String mRealNamePinyin;
    private String mRealNamePy;
    private String mCountryCode;
    private int mGender;
    private String mPassport;
    private String mIdCard;
    /**
     * Date is mutable and is stored as given, so the setter and getter share one instance with the
     * caller.
     */
    private Date mBirthday;
    private String mNickName;
    private String mNickNamePy;
    private String mNickNamePinyin;
    /**
     * Kept apart from mCurrentUserId; setting one does not touch the other.
     */
    private long mAccountIdWithOrgUser;
    private long mOrgId;
    private String mOrgUserCode;
    private String mOrgName;
    /**
     * Starts as null, so getExtInfo returns null until setExtInfo is called.
     */
    private Map<String, Object> mExtInfo;
    /**
     * Starts as an empty HashMap, so getExtByStandard is non-null unless setExtByStandard(null) is
     * called.
     */
    private Map<String, Object> mExtByStandard = new HashMap<>();
    private int mIsRealNameAuthen;

    /**
     * Source object given to the constructor; toString calls its toString, so a null entity makes
     * toString throw NullPointerException.
     */
    private T mEntity;

    public CurrentUserInfoInternal(T entity) {
        mEntity = entity;
    }

    public void setCurrentUserId(long currentUserId) {
        mCurrentUserId = currentUserId;
    }

    public void setRealName(String realName) {
        mRealName = realName;
    }

    public void setMobile(String mobile) {
        mMobile = mobile;
    }

    public void setMobileStatus(int mobileStatus) {
        mMobileStatus = mobileStatus;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setEmailStatus(int emailStatus) {
        mEmailStatus = emailStatus;
    }

    public void setRealNamePinyin(String realNamePinyin) {
        mRealNamePinyin = realNamePinyin;
    }

    public void setRealNamePy(String realNamePy) {
        mRealNamePy = realNamePy;
    }

    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    public void setGender(int gender) {
        mGender = gender;
    }

    public void setPassport(String passport) {
        mPassport = passport;
    }

    public void setIdCard(String idCard) {
        mIdCard = idCard;
    }

    public void setBirthday(Date birthday) {
        mBirthday = birthday;
    }

    public void setNickName(String nickName) {
        mNickName = nickName;
    }

    public void setNickNamePy(String nickNamePy) {
        mNickNamePy = nickNamePy;
    }

    public void setNickNamePinyin(String nickNamePinyin) {
        mNickNamePinyin = nickNamePinyin;
    }

    public void setAccountIdWithOrgUser(long accountIdWithOrgUser) {
        mAccountIdWithOrgUser = accountIdWithOrgUser;
    }

    public void setOrgId(long orgId) {
        mOrgId = orgId;
    }

    public void setOrgUserCode(String orgUserCode) {
        mOrgUserCode = orgUserCode;
    }

    public void setOrgName(String orgName) {
        mOrgName = orgName;
    }

    /**
     * Stores the caller's map itself, not a copy, so later changes to that map show through
     * getExtInfo.
     */
    public void setExtInfo(Map<String, Object> extInfo) {
        mExtInfo = extInfo;
    }

    /**
     * Replaces the initial empty map with the caller's map, again without copying.
     */
    public void setExtByStandard(Map<String, Object> extByStandard) {
        mExtByStandard = extByStandard;
    }

    public void setIsRealNameAuthen(int isRealNameAuthen) {
        mIsRealNameAuthen = isRealNameAuthen;
    }

    @Override
    public long getCurrentUserId() {
        return mCurrentUserId;
    }

    @Override
    public String getRealName() {
        return mRealName;
    }

    @Override
    public String getMobile() {
        return mMobile;
    }

    @Override
    public int getMobileStatus() {
        return mMobileStatus;
    }

    @Override
    public String getEmail() {
        return mEmail;
    }

    @Override
    public int getEmailStatus() {
        return mEmailStatus;
    }

    @Override
    public String getNickName() {
        return mNickName;
    }

    @Override
    public String getNickNamePy() {
        return mNickNamePy;
    }

    @Override
    public String getNickNamePinyin() {
        return mNickNamePinyin;
    }

    @Override
    public String getRealNamePinyin() {
        return mRealNamePinyin;
    }

    @Override
    public String getRealNamePy() {
        return mRealNamePy;
    }

    @Override
    public String getCountryCode() {
        return mCountryCode;
    }

    @Override
    public int getGender() {
        return mGender;
    }

    @Override
    public String getPassport() {
        return mPassport;
    }

    @Override
    public String getIdCard() {
        return mIdCard;
    }

    @Override
    public Date getBirthday() {
        return mBirthday;
    }

    @Override
    public long getAccountIdWithOrgUser() {
        return mAccountIdWithOrgUser;
    }

    @Override
    public long getOrgId() {
        return mOrgId;
    }

    @Override
    public String getOrgUserCode() {
        return mOrgUserCode;
    }

    @Override
    public String getOrgName() {
        return mOrgName;
    }

    /**
     * Returns the held map itself, so callers that modify it change this object's state.
     */
    @Override
    public Map<String, Object> getExtInfo() {
        return mExtInfo;
    }

    @Override
    public Map<String, Object> getExtByStandard() {
        return mExtByStandard;
    }

    @Override
    public int getIsRealNameAuthen() {
        return mIsRealNameAuthen;
    }

    @Override
    public String toString() {
        return mEntity.toString();
    }
}
