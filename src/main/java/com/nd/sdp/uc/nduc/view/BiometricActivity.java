/*
 * Shows a switch that turns face or fingerprint verification on or off for the current signed-in
 * user, plus two links that open other pages through the AppFactory page router. The switch starts
 * from the per-user flag in PreferencesConfig and defaults to off. Turning it on stores true only
 * when BiometricUtil.INSTANCE.enableBiometric() succeeds. Turning it off stores false.
 */
package com.nd.sdp.uc.nduc.view;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.helper.H5PageHelper;
import com.nd.sdp.uc.nduc.util.BiometricUtil;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.uc.account.NdUc;

/**
 * 生物识别开关
 */

public class BiometricActivity extends NdUcBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nduc_activity_biometric);
        setTitle("");
        init();
    }

    private void init() {
        final Switch switchBiometric = (Switch) findViewById(R.id.switch_biometric);
        // The stored flag is keyed by the current user id, so each account keeps its own setting,
        // and an account with no stored value reads as false.
        switchBiometric.setChecked(PreferencesConfig.getInstance(this).getBiometricConfig(NdUc.getIAuthenticationManager().getOrgUser().getCurrentUserId(), false));

        switchBiometric.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked) {
                    if(BiometricUtil.INSTANCE.enableBiometric()) {
                        PreferencesConfig.getInstance(BiometricActivity.this).setBiometricConfig(NdUc.getIAuthenticationManager().getOrgUser().getCurrentUserId(), true);
                    } else {
                        Toast.makeText(BiometricActivity.this, "您的设备未启用或者不具备人脸/指纹验证功能", Toast.LENGTH_SHORT).show();
                        // Reverting the switch fires this listener again with checked false, which
                        // writes false for the user, so a failed enable leaves the stored flag
                        // off.
                        switchBiometric.setChecked(false);
                    }
                } else {
                    PreferencesConfig.getInstance(BiometricActivity.this).setBiometricConfig(NdUc.getIAuthenticationManager().getOrgUser().getCurrentUserId(), false);
                }
            }
        });

        // 设置密码管理
        findViewById(R.id.t3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the account security page, with the URI first passed through
                // H5PageHelper.getAccountManageUri before it is routed.
                AppFactory.instance().getIApfPage().goPage(BiometricActivity.this, H5PageHelper.getAccountManageUri(new PageUri("cmp://com.nd.sdp.component.nduccomponent/account_security")).toString());
            }
        });

        // 人脸采集、认证
        findViewById(R.id.t2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppFactory.instance().getIApfPage().goPage(BiometricActivity.this, "cmp://com.nd.sdp.component.facecertification/face");
            }
        });
    }
}
