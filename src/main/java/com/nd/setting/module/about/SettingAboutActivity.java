package com.nd.setting.module.about;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnerel.nd.social.settingui.R;
import com.nd.setting.base.BaseActivity;
import com.nd.setting.event.EventConstant;
import com.nd.setting.guide.ComponentPageFactory;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 关于: 应用图标、名称、版本号, 以及版本历史和检查更新入口
 */
public class SettingAboutActivity extends BaseActivity {

    private String mTitle;

    @Override
    protected int getContentViewLayout() {
        return R.layout.setting_about_activity;
    }

    @Override
    protected void initIntent() {
        mTitle = getIntent().getStringExtra(ComponentPageFactory.INTENT_KEY_TITLE);
    }

    @Override
    protected String getPageTitle() {
        return TextUtils.isEmpty(mTitle) ? getString(R.string.setting_about) : mTitle;
    }

    @Override
    protected void initView() {
        ((ImageView) findViewById(R.id.iv_app_icon)).setImageDrawable(getApplicationInfo().loadIcon(getPackageManager()));
        ((TextView) findViewById(R.id.tv_app_name)).setText(getApplicationInfo().loadLabel(getPackageManager()));
        String versionName = "";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // 取不到版本号时不显示
        }
        ((TextView) findViewById(R.id.tv_app_version))
                .setText(getString(R.string.setting_version_name_format_in_root_page, versionName));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ll_version_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComponentPageFactory.INSTANCE.goPage(SettingAboutActivity.this, ComponentPageFactory.CMP_URL_VERSION_HISTORY);
            }
        });
        findViewById(R.id.ll_check_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppFactory.instance().triggerEvent(SettingAboutActivity.this,
                        EventConstant.EVENT_BEGIN_CHECK_NEW_VERSION_COMMON, null);
            }
        });
    }

    @Override
    protected void initData() {
    }
}
