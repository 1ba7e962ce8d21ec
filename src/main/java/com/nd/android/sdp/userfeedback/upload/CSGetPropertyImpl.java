/*
 * Supplies the property side of a cloud-storage upload. CSHelper.uploadFileByToken in
 * FeedbackUploadCom receives the shared instance and reads three values from it: the signed-in
 * user's id from UCManager, a fixed component id string and a fixed expiry value.
 */
package com.nd.android.sdp.userfeedback.upload;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.social3.cshelper.IHelperGetProperty;

/**
 * 拼装上传的ctx
 */
public class CSGetPropertyImpl implements IHelperGetProperty {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile CSGetPropertyImpl instance = null;
    /**
     * 获取实例对象
     * @return 实例对象
     */
    public static CSGetPropertyImpl getInstance() {
        if (instance == null) {
            synchronized (CSGetPropertyImpl.class) {
                if (instance == null) {
                    instance = new CSGetPropertyImpl();
                }
            }
        }
        return instance;
    }
    @Override
    public long getCurrentUid() {
        return UCManager.getInstance().getCurrentUserId();
    }

    @Override
    public String getCmpId() {
        return "com.nd.oa.user_feedback";
    }

    @Override
    public long getExpireAt() {
        return 86400000;
    }

}
