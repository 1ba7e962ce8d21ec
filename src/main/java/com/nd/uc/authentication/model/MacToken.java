package com.nd.uc.authentication.model;

import android.text.TextUtils;

import com.nd.uc.authentication.utils.DataEntryptionUtils;

import java.io.Serializable;
import java.util.Date;

/**
 * MAC Token
 */
public final class MacToken implements Serializable {

    /**
     * The fixed serialVersionUID keeps stored instances readable. Changing it, or making
     * incompatible field changes, breaks reading tokens saved earlier.
     */
    private static final long serialVersionUID = -7536578001020150468L;
    
    /** 移动终端的Access Token */
    private String mStrAccessToken;
    
    /** 移动终端的access Token过期时间 */
    private Date mExpireAt;
    
    /** 移动终端的Refresh Token */
    private String mStrRefreshToken;
    
    /** 移动终端的MAC KEY，作为RESTFul调用的校验key */
    private String mStrMacKey;
    
    /** MAC Key加密类型 */
    private volatile int mMacKeyEncryptType;
    
    /** MAC Key加密方式：未加密 */
    private static final int MAC_KEY_ENCRYPT_TYPE_NONE = 0;
    
    /** MAC Key加密方式：默认的Key加密方式 */
    private static final int MAC_KEY_ENCRYPT_TYPE_DEFAULT = 1;
    
    /** MAC 算法 */
    private String mStrMacAlgorithm;
    
    /** 当前时间 */
    private Date    mCurrentTime;
    
    public MacToken() {
        // A new token treats its key as plain text until setMacKey(String, int) marks it as
        // encrypted.
        mMacKeyEncryptType = MAC_KEY_ENCRYPT_TYPE_NONE;
    }

    /**
     * 获取 Access Token
     * @return  Access Token
     */
    public String getAccessToken() {
        return mStrAccessToken;
    }
    
    /**
     * 设置 Access Token
     * @param strAccessToken
     *          移动端 Access Token
     */
    public void setAccessToken(String strAccessToken) {
        this.mStrAccessToken = strAccessToken;
    }
    
    /**
     * 获取 Access Token失效时间
     * @return Access Token失效时间
     */
    public Date getExpireAt() {
        return mExpireAt;
    }
    
    /**
     * 设置 Access Token失效时间
     * @param expireAt
     *          失效时间
     */
    public void setExpireAt(Date expireAt) {
        this.mExpireAt = expireAt;
    }
    
    /**
     * 获取 Refresh Token
     * @return  Refresh Token
     */
    public String getRefreshToken() {
        return mStrRefreshToken;
    }
    
    /**
     * 设置 Refresh Token
     * @param refreshToken
     *          refresh token
     */
    public void setRefreshToken(String refreshToken) {
        this.mStrRefreshToken = refreshToken;
    }
    
    /**
     * 获取mac key，若为加密保存则先解密
     * @return mac key
     */
    public String getMacKey() {
        
        // A null or empty key is returned as stored and is never decrypted.
        if (!TextUtils.isEmpty(mStrMacKey)) {
            // An encrypted key is decrypted on each call. The field and the type are left as they
            // are, so serialization still stores the key encrypted.
            if (mMacKeyEncryptType == MAC_KEY_ENCRYPT_TYPE_DEFAULT) {
                // 并发情况下做多重保险
                synchronized (this) {
                    if (mMacKeyEncryptType == MAC_KEY_ENCRYPT_TYPE_DEFAULT) {
                        return DataEntryptionUtils.decryptStr(mStrMacKey);
                    }
                }
            }
        }
        
        return mStrMacKey;
    }
    
    /**
     * 设置mac key 
     * @param strMacKey
     *          mac key
     */
    public void setMacKey(String strMacKey) {
        // Leaves the encryption type unchanged. If the type is still DEFAULT, a key set here is
        // treated as encrypted by getMacKey.
        this.mStrMacKey = strMacKey;
    }
    
    /**
     * 设置macKey
     * @param strMacKey
     *          mac key
     * @param macKeyEncryptType
     *          MAC Key加密类型
     */
	public void setMacKey(String strMacKey, int macKeyEncryptType) {
		// Only MAC_KEY_ENCRYPT_TYPE_DEFAULT (1) makes getMacKey decrypt. Any other value returns
		// the key unchanged.
		this.mStrMacKey = strMacKey;
		this.mMacKeyEncryptType = macKeyEncryptType;
	}
    
    /**
     * 获取 mac algorithm
     * @return mac algorithm
     */
    public String getMacAlgorithm() {
        return mStrMacAlgorithm;
    }
    
    
    /**
     * 设置 mac algorithm
     * @param macAlgorithm
     *          mac algorithm
     */
    public void setMacAlgorithm(String macAlgorithm) {
        this.mStrMacAlgorithm = macAlgorithm;
    }
    
    public Date getCurrentTime() {
        return mCurrentTime;
    }

    public void setCurrentTime(Date currentTime) {
        this.mCurrentTime = currentTime;
    }
    
}
