/*
 * Holds an access token, refresh token, expiry time, MAC key, MAC algorithm name and server time,
 * where the string fields may be stored encrypted and are decrypted lazily on first read.
 * setMacKey(key, type) records which fields hold ciphertext. The four string getters each call
 * checkEncrypt first, which runs DataEntryptionUtils.decryptStr on the marked fields once and then
 * resets the type to none, so later reads return the stored plaintext. The two Date fields are
 * never touched by decryption.
 */
package com.nd.smartcan.accountclient.core;

import com.nd.smartcan.accountclient.utils.DataEntryptionUtils;

import java.io.Serializable;
import java.util.Date;

/**
 * MAC Token.
 */
public final class MacToken implements Serializable {

	private static final long serialVersionUID = -7536578001020150468L;

	/*MAC KEY 加密类型*/
    private static final int MAC_KEY_ENCRYPT_TYPE_DEFAULT = 1 ;
    /**
     * Type 2 marks the MAC key, access token, refresh token and algorithm as encrypted; type 1
     * marks only the MAC key.
     */
    private static final int MAC_KEY_ENCRYPT_TYPE_SENSITIVE_FIELDS = 2 ;
    private static final int MAC_KEY_ENCRYPT_TYPE_NONE = 0 ;

	/**AccessToken*/
    private String mStrAccessToken ;
 
    /***access_token过期时间*/
    private Date mExpireAt ;
    
    /**RefreshToken*/
    private String mStrRefreshToken ;
    
    /**用于MAC算法*/
    private String mStrMacKey ;
    
    /**MAC KEY解密类型*/
    private volatile int mMacKeyEncryptType = MAC_KEY_ENCRYPT_TYPE_NONE ;
    
    /** MAC 算法名称*/
    private String mStrMacAlgorithm ;
    
    /**服务端当前时间*/
    private Date mCurrentTime ;
    
    public String getAccessToken() {
    	checkEncrypt() ;
        return mStrAccessToken ;
    }

    public void setAccessToken(String accessToken) {
        mStrAccessToken = accessToken;
    }

    public Date getExpireAt() {
        return mExpireAt;
    }

    public void setExpireAt(Date expireAt) {
        mExpireAt = expireAt;
    }

    public String getRefreshToken() {
    	checkEncrypt() ;
        return mStrRefreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        mStrRefreshToken = refreshToken;
    }

    public String getMacKey() {
    	checkEncrypt() ;
        return mStrMacKey;
    }
  
    /**
     * 检查是否对字段进行了加密，解密获取到值
     */
    private void checkEncrypt(){
    	// The volatile read lets tokens that are already plaintext return without taking the lock.
    	if( mMacKeyEncryptType == MAC_KEY_ENCRYPT_TYPE_NONE ) {
    		return ;
    	}
    	
    	synchronized( this ){
    		// The type is checked again under the lock, so when two threads pass the fast check
    		// together the second one sees NONE and does not decrypt plaintext a second time. A
    		// type other than 0, 1 or 2 matches no branch and stays set, so each later getter
    		// enters this block again.
    		if( mMacKeyEncryptType == MAC_KEY_ENCRYPT_TYPE_DEFAULT ) {
    			mStrMacKey = DataEntryptionUtils.decryptStr(mStrMacKey) ;
    			mMacKeyEncryptType = MAC_KEY_ENCRYPT_TYPE_NONE ;
    		}
    		else if( mMacKeyEncryptType == MAC_KEY_ENCRYPT_TYPE_SENSITIVE_FIELDS ) {
    			mStrMacKey = DataEntryptionUtils.decryptStr(mStrMacKey) ;
    			mStrAccessToken = DataEntryptionUtils.decryptStr(mStrAccessToken) ;
    			mStrRefreshToken = DataEntryptionUtils.decryptStr(mStrRefreshToken) ;
    			mStrMacAlgorithm = DataEntryptionUtils.decryptStr(mStrMacAlgorithm) ;
    			mMacKeyEncryptType = MAC_KEY_ENCRYPT_TYPE_NONE ;
    		}
    	}
    }
    
    public void setMacKey(String macKey) {
    	mStrMacKey = macKey ;
    }

    /**
     * With type 2, the access token, refresh token and algorithm must already hold ciphertext when
     * the first string getter runs, because that call decrypts all four fields.
     */
    public void setMacKey(String macKey , int encryptType) {
        mStrMacKey = macKey;
        mMacKeyEncryptType = encryptType ;
    }

    public String getMacAlgorithm() {
    	checkEncrypt() ;
        return mStrMacAlgorithm;
    }

    public void setMacAlgorithm(String macAlgorithm) {
        mStrMacAlgorithm = macAlgorithm;
    }

    public Date getCurrentTime() {
        return mCurrentTime;
    }

    public void setCurrentTime(Date currentTime) {
        mCurrentTime = currentTime;
    }
}
