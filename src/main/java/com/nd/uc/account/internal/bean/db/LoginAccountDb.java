/*
 * Maps one row of the ORMLite table "login_info". A row holds a signed-in account's identifiers,
 * its access and refresh tokens with their expiry, MAC signing parameters, server and client
 * times, an encryption type and an extra-info string. Every column is a plain field with a getter
 * and setter, and ORMLite creates instances through the empty constructor.
 */
package com.nd.uc.account.internal.bean.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "login_info")
public class LoginAccountDb {
    /**
     * Primary key, so the table holds at most one row per account type string, and a row saved
     * with an existing type refers to that same record.
     */
    @DatabaseField(columnName = "account_type", id = true)
    private String mAccountType;
    @DatabaseField(columnName = "account_id")
    private String mAccountId;
    @DatabaseField(columnName = "user_id")
    private String mUserId;
    @DatabaseField(columnName = "source_token_account_type")
    private String mSourceTokenAccountType;
    @DatabaseField(columnName = "access_token")
    private String mAccessToken;
    @DatabaseField(columnName = "refresh_token")
    private String mRefreshToken;
    /**
     * Stored as a plain long with no unit or time-zone rule in this class, so the code that writes
     * it and the code that reads it must agree on one.
     */
    @DatabaseField(columnName = "access_token_expires_at")
    private long mExpiresAt;
    @DatabaseField(columnName = "mac_key")
    private String mMacKey;
    @DatabaseField(columnName = "mac_algorithm")
    private String mMacAlgorithm;
    @DatabaseField(columnName = "server_time")
    private long mServerTime;
    /**
     * Held in mClientTime but written to the login_time column, so raw queries must use the column
     * name, not the field name.
     */
    @DatabaseField(columnName = "login_time")
    private long mClientTime;
    /**
     * The is_encrypt column stores an int, not a boolean, and the field keeps whatever type code
     * the caller sets.
     */
    @DatabaseField(columnName = "is_encrypt")
    private int mEncryptType;
    @DatabaseField(columnName = "ex_info")
    private String mExInfo;

    /**
     * ORMLite needs this no-argument constructor to create instances when it reads rows.
     */
    public LoginAccountDb() {
    }

    public String getAccountType() {
        return mAccountType;
    }

    public void setAccountType(String mAccountType) {
        this.mAccountType = mAccountType;
    }

    public String getAccountId() {
        return mAccountId;
    }

    public void setAccountId(String mAccountId) {
        this.mAccountId = mAccountId;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String mAccessToken) {
        this.mAccessToken = mAccessToken;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }

    public void setRefreshToken(String mRefreshToken) {
        this.mRefreshToken = mRefreshToken;
    }

    public long getExpiresAt() {
        return mExpiresAt;
    }

    public void setExpiresAt(long mExpiresAt) {
        this.mExpiresAt = mExpiresAt;
    }

    public String getMacKey() {
        return mMacKey;
    }

    public void setMacKey(String mMacKey) {
        this.mMacKey = mMacKey;
    }

    public String getMacAlgorithm() {
        return mMacAlgorithm;
    }

    public void setMacAlgorithm(String mMacAlgorithm) {
        this.mMacAlgorithm = mMacAlgorithm;
    }

    public long getServerTime() {
        return mServerTime;
    }

    public void setServerTime(long mServerTime) {
        this.mServerTime = mServerTime;
    }

    public long getClientTime() {
        return mClientTime;
    }

    public void setClientTime(long mClientTime) {
        this.mClientTime = mClientTime;
    }

    public int getEncryptType() {
        return mEncryptType;
    }

    public void setEncryptType(int mEncryptType) {
        this.mEncryptType = mEncryptType;
    }

    public String getExInfo() {
        return mExInfo;
    }

    public void setExInfo(String mExInfo) {
        this.mExInfo = mExInfo;
    }

    public String getSourceTokenAccountType() {
        return mSourceTokenAccountType;
    }

    public void setSourceTokenAccountType(String mSourceTokenAccountType) {
        this.mSourceTokenAccountType = mSourceTokenAccountType;
    }
}
