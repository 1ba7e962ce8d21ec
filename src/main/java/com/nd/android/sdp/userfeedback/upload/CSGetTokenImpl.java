/*
 * Supplies the auth side of the same upload through one lazily created shared instance. CSHelper
 * asks it for a token, which is fetched through FeedbackOperatorImpl, and reads a fixed auth type,
 * a fixed scope and a null session from it.
 */
package com.nd.android.sdp.userfeedback.upload;

import android.util.Log;

import com.nd.android.sdp.userfeedback.sdk.FeedbackOperatorImpl;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.cshelper.IHelperGetAuthInfo;
import com.nd.social3.cshelper.TokenRequestEntity;

/**
 * 从服务器获取Token实现
 */
public class CSGetTokenImpl implements IHelperGetAuthInfo {

    private static final String TAG = "CSGetTokenImpl";

    private static volatile CSGetTokenImpl instance = null;
    /**
     * 获取实例对象
     * @return 实例对象
     */
    public static CSGetTokenImpl getInstance() {
        if (instance == null) {
            synchronized (CSGetTokenImpl.class) {
                if (instance == null) {
                    instance = new CSGetTokenImpl();
                }
            }
        }
        return instance;
    }
    @Override
    public String getToken(TokenRequestEntity tokenRequestEntity) {
        // A new FeedbackOperatorImpl is built on each call. A DaoException is logged and returned
        // as a null token rather than thrown, so the caller sees a failure only as null.
        try {
            return new FeedbackOperatorImpl().getToken(tokenRequestEntity);
        } catch (DaoException de) {
            Log.e(TAG, de.getMessage(), de);
            return null;
        }
    }

    @Override
    public int getAuthType() {
        // 文件上传到CS的类型：1-云文件上传
        return 1;
    }

    @Override
    public int getScope() {
        // 文件访问权限：1-自己可读写
        return 1;
    }

    @Override
    public String getSession() {
        return null;
    }

}
