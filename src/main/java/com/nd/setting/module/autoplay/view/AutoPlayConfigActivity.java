package com.nd.setting.module.autoplay.view;

import android.text.TextUtils;
import android.widget.RadioGroup;

import com.elnerel.nd.social.settingui.R;
import com.nd.setting.base.BaseActivity;
import com.nd.setting.event.EventConstant;
import com.nd.setting.module.setting.event.entity.StatusRefreshEvent;
import com.nd.setting.utils.PreferenceHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import de.greenrobot.event.EventBus;
import setting.lib.internal.module.autoplay.config.AppConfigDefaults;

/**
 * 视频自动播放设置: 流量或WIFI / 仅WIFI / 关闭, 按用户保存
 */
public class AutoPlayConfigActivity extends BaseActivity {

    /**
     * 保存设置的键, 后接用户 uid
     */
    public static final String SP_KEY_AUTO_PLAY_CONFIG = "sp_key_auto_play_config";

    private RadioGroup mRadioGroup;
    private String mStatusEvent;

    @Override
    protected int getContentViewLayout() {
        return R.layout.setting_autoplay_config_activity;
    }

    @Override
    protected void initIntent() {
        // 设置项的状态事件, 修改后通知设置页刷新该项
        mStatusEvent = getIntent().getStringExtra("statusEvent");
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.setting_title_autoplay);
    }

    @Override
    protected void initView() {
        mRadioGroup = (RadioGroup) findViewById(R.id.rg_autoplay_type);
        switch (getConfig()) {
            case AppConfigDefaults.AUTO_PLAY_FLOW_OR_WIFI:
                mRadioGroup.check(R.id.rb_autoplay_flow_or_wifi);
                break;
            case AppConfigDefaults.AUTO_PLAY_CLOSE:
                mRadioGroup.check(R.id.rb_autoplay_close);
                break;
            default:
                mRadioGroup.check(R.id.rb_autoplay_wifi);
                break;
        }
    }

    @Override
    protected void initListener() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int value;
                if (checkedId == R.id.rb_autoplay_flow_or_wifi) {
                    value = AppConfigDefaults.AUTO_PLAY_FLOW_OR_WIFI;
                } else if (checkedId == R.id.rb_autoplay_close) {
                    value = AppConfigDefaults.AUTO_PLAY_CLOSE;
                } else {
                    value = AppConfigDefaults.AUTO_PLAY_WIFI;
                }
                saveConfig(value);
            }
        });
    }

    @Override
    protected void initData() {
    }

    private int getConfig() {
        return PreferenceHelper.getInt(this, SP_KEY_AUTO_PLAY_CONFIG + AppFactory.instance().getUid(),
                AppConfigDefaults.getDefaultAutoPlayConfig());
    }

    /**
     * 保存后通知其他组件, 并刷新设置页中该项的状态
     */
    private void saveConfig(int value) {
        PreferenceHelper.putInt(this, SP_KEY_AUTO_PLAY_CONFIG + AppFactory.instance().getUid(), value);
        MapScriptable<String, Object> data = new MapScriptable<>();
        data.put(EventConstant.KEY_AUTO_PLAY_CONFIG, value);
        AppFactory.instance().triggerEvent(this, EventConstant.EVENT_AUTO_PLAY_CONFIG_CHANGE, data);
        if (!TextUtils.isEmpty(mStatusEvent)) {
            EventBus.getDefault().post(new StatusRefreshEvent(mStatusEvent));
        }
    }
}
