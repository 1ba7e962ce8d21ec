/*
 * Process-wide singleton that opens SetPasswordActivity and passes its outcome back to the caller.
 * The callback given to showPasswordView is kept until the activity reports success or cancel
 * through the protected methods.
 */
package com.nd.uc.auth2.gridpasswordview;

import android.app.Activity;
import android.content.Intent;

public class PasswordViewManager {

    /** 单例相关 */
    private volatile static PasswordViewManager sInstance = null;

    /** 密码结果回调 */
    private IPasswordCallback mIPasswordCallback = null;

    public static PasswordViewManager getInstance() {
        if (sInstance == null) {
            synchronized (PasswordViewManager.class) {
                if (sInstance == null) {
                    sInstance = new PasswordViewManager();
                }
            }
        }
        return sInstance;
    }

    public void showPasswordView(final Activity context, boolean isConfirm, IPasswordCallback iPasswordCallback){
        // Only one callback is held, so a second launch replaces the first caller's callback.
        mIPasswordCallback = iPasswordCallback;
        final Intent i = new Intent(context, SetPasswordActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Read in SetPasswordActivity.onCreate: "Confirm" asks for the code twice and compares the
        // two, while "Password" accepts a single entry.
        i.putExtra("PAGE_TYPE", isConfirm ? "Confirm":"Password");
        context.startActivity(i);
    }

    /**
     * 密码操作成功
     */
    protected void doPasswordSuccess(String password) {
        // A null callback makes the result a silent no-op.
        if(mIPasswordCallback != null){
            mIPasswordCallback.onSuccess(password);
        }
    }

    /**
     * 密码操作取消
     */
    protected void doPasswordCancle() {
        if(mIPasswordCallback != null){
            mIPasswordCallback.onCancel();
        }
    }
}
