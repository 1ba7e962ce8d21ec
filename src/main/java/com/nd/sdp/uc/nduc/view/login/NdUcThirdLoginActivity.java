/*
 * Runs a third-party platform login as soon as it is created and returns the outcome to whoever
 * started it through setResult, then finishes. The platform comes from the "platform" intent
 * extra. Success returns RESULT_OK with the login way under "flag" and, for every login way except
 * 3, the open id, app key, source platform, access token and host. Cancel and failure both return
 * RESULT_CANCELED, and failure also shows a toast.
 */
package com.nd.sdp.uc.nduc.view.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.nd.sdp.uc.nduc.R;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.thirdLogin.ThirdLoginManager;
import com.nd.uc.thirdLogin.common.ThirdLoginParam;
import com.nd.uc.thirdLogin.userInterface.IThirdLoginParam;
import com.nd.uc.thirdLogin.userInterface.IThirdPlatformLoginInfo;
import com.nd.uc.thirdLogin.userInterface.IThirdPlatformLoginListener;

/**
 * Description:获取第三方登录信息,并将获取的信息返回activity
 */
public class NdUcThirdLoginActivity extends AppCompatActivity {
    private static final String TAG = NdUcThirdLoginActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doThirdLogin();
    }

    private void doThirdLogin() {
        String platform = getIntent().getStringExtra("platform");

        // A fixed JSON object sent as extra info with every login request.
        String extraInfo = "{\"uc_version\":1}";
        ThirdLoginParam thirdLoginParam = new ThirdLoginParam.LoginParamBuilder()
                .setPlatFormType(platform)
                .setExtraInfo(extraInfo)
                .build();

        ThirdLoginManager.getInstance().login(NdUcThirdLoginActivity.this, thirdLoginParam,
                new IThirdPlatformLoginListener() {

                    @Override
                    public void onSuccess(IThirdPlatformLoginInfo iThirdPlatformLoginInfo,
                                          int loginWay, IThirdLoginParam iThirdLoginParam) {
                        Intent intent = new Intent();
                        intent.putExtra("flag", loginWay);
                        // For login way 3 only the "flag" extra is returned, with no account or
                        // token fields.
                        if (3 != loginWay) {
                            intent.putExtra("open_id", iThirdPlatformLoginInfo.getUserID());
                            intent.putExtra("app_key", iThirdLoginParam.getAppKey());
                            intent.putExtra("source_plat", iThirdLoginParam.getPlatformType());
                            intent.putExtra("third_access_token",
                                    iThirdPlatformLoginInfo.getAccessToken());
                            intent.putExtra("host", iThirdPlatformLoginInfo.getHost());
                        }
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onCancel(int loginWay, IThirdLoginParam iThirdLoginParam) {
                        setResult(Activity.RESULT_CANCELED);
                        Logger.w(TAG, "Third login cancel!!!");
                        finish();
                    }

                    @Override
                    public void onFail(int errorCode, int i1, IThirdLoginParam iThirdLoginParam) {
                        // Every failure logs its error code. Code 16 is logged as the platform app
                        // not being installed and gets its own toast; every other code gets the
                        // generic login failure toast.
                        Logger.w(TAG, "第三方登录失败，错误码：" + errorCode);
                        if (16 == errorCode) {
                            Logger.w(TAG, "third login failed : apk is not installed");
                            Toast.makeText(AppContextUtils.getContext(),
                                    R.string.nduc_apk_not_installed, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(AppContextUtils.getContext(),
                                    R.string.nduc_login_fail, Toast.LENGTH_SHORT).show();
                        }
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results are passed to the login manager before super so the platform SDK can
        // finish its flow and invoke the listener above.
        ThirdLoginManager.getInstance().doActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
