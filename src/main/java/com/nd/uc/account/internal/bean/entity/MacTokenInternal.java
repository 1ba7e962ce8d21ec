/*
 * Stores a MAC token whose string secrets may be held encrypted, and decrypts them lazily.
 * setMacKey records the key together with an encryption mode, and each getter for the access
 * token, refresh token, MAC key or algorithm calls checkEncrypt first. Expiry, service time and
 * password-policy values are never encrypted and are returned directly.
 */
package com.nd.uc.account.internal.bean.entity;

import com.nd.uc.account.bean.MacToken;
import com.nd.uc.account.internal.util.DataEntryptionUtil;

import java.io.Serializable;

public class MacTokenInternal implements MacToken, Serializable {

    private static final long serialVersionUID = -7536578001020150468L;

    private String mStrAccessToken;

    private long mExpireAt;

    private String mStrRefreshToken;

    private String mStrMacKey;

    // 0: 未加密, 1: 仅 mac key 加密, 2: 全部字段加密
    private volatile int mEncryptType = 0;

    private String mStrMacAlgorithm;

    private long mServiceTime;

    private String mSourceTokenAccountType;

    /**
     * 密码规则，是否间隔特定时间提示更改密码（可以点击忽略）
     */
    private int mPswChangeRegularlyClaim;
    /**
     * 是否为弱密码
     */
    private boolean mIsWeakPsw;

    @Override
    public String getAccessToken() {
        checkEncrypt();
        return mStrAccessToken;
    }

    public void setAccessToken(String accessToken) {
        this.mStrAccessToken = accessToken;
    }

    @Override
    public long getExpireAt() {
        return mExpireAt;
    }

    public void setExpireAt(long expireAt) {
        this.mExpireAt = expireAt;
    }

    @Override
    public String getRefreshToken() {
        checkEncrypt();
        return mStrRefreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.mStrRefreshToken = refreshToken;
    }

    @Override
    public String getMacKey() {
        checkEncrypt();
        return mStrMacKey;
    }

    /**
     * Uses a double-checked pattern: the unlocked read of mode 0 is the fast path, and the mode is
     * re-read inside the lock so two threads cannot decrypt the same value twice. Mode 1 decrypts
     * only the MAC key; mode 2 decrypts all four string fields.
     */
    private void checkEncrypt() {
        if (mEncryptType == 0) {
            return;
        }

        synchronized (this) {
            if (mEncryptType == 1) {
                mStrMacKey = DataEntryptionUtil.decryptStr(mStrMacKey);
                // The mode is reset only after the fields are written, so the volatile write
                // publishes the decrypted values to threads taking the fast path.
                mEncryptType = 0;
            } else if (mEncryptType == 2) {
                mStrMacKey = DataEntryptionUtil.decryptStr(mStrMacKey);
                mStrAccessToken = DataEntryptionUtil.decryptStr(mStrAccessToken);
                mStrRefreshToken = DataEntryptionUtil.decryptStr(mStrRefreshToken);
                mStrMacAlgorithm = DataEntryptionUtil.decryptStr(mStrMacAlgorithm);
                mEncryptType = 0;
            }
        }
    }

    /**
     * With mode 2, the access token, refresh token and algorithm must also hold ciphertext before
     * the first getter call, because any of those getters decrypts all four fields.
     */
    public void setMacKey(String macKey, final int encryptType) {
        this.mStrMacKey = macKey;
        mEncryptType = encryptType;
    }

    @Override
    public String getMacAlgorithm() {
        checkEncrypt();
        return mStrMacAlgorithm;
    }

    public void setMacAlgorithm(String macAlgorithm) {
        this.mStrMacAlgorithm = macAlgorithm;
    }

    @Override
    public long getServiceTime() {
        return mServiceTime;
    }

    public void setServiceTime(long serviceTime) {
        this.mServiceTime = serviceTime;
    }

    public void setSourceTokenAccountType(String sourceTokenAccountType) {
        mSourceTokenAccountType = sourceTokenAccountType;
    }

    @Override
    public String getSourceTokenAccountType() {
        return mSourceTokenAccountType;
    }

    @Override
    public int getPswChangeRegularlyClaim() {
        return mPswChangeRegularlyClaim;
    }

    public void setPswChangeRegularlyClaim(int pswChangeRegularlyClaim) {
        this.mPswChangeRegularlyClaim = pswChangeRegularlyClaim;
    }

    @Override
    public boolean isWeakPsw() {
        return mIsWeakPsw;
    }

    public void setIsWeakPsw(boolean isWeakPsw) {
        this.mIsWeakPsw = isWeakPsw;
    }
}
