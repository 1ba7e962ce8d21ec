package com.nd.module_im.im.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.nd.module_im.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.singleton.CommonConfig;
import com.nd.module_im.im.presenter.IComCfgPresenter;
import com.nd.module_im.im.presenter.impl.ComCfgPresenter;

import java.util.Map;

/**
 * IM设置页：静音、振动、系统消息通知、群推荐
 */
public class ComCfgActivity extends BaseIMCompatActivity implements IComCfgPresenter.IView {

    private IComCfgPresenter mPresenter;
    private SwitchCompat mSwSilent;
    private SwitchCompat mSwVibrate;
    private SwitchCompat mSwSystemMsgNotify;
    private SwitchCompat mSwGroupRecommend;
    private ProgressDialog mPending;
    // 程序设置开关时不当作用户的操作
    private boolean mIsSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_com_cfg);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.im_chat_com_cfg_title);

        mSwSilent = (SwitchCompat) findViewById(R.id.sw_silent);
        mSwVibrate = (SwitchCompat) findViewById(R.id.sw_vibrate);
        mSwSystemMsgNotify = (SwitchCompat) findViewById(R.id.sw_system_msg_notify);
        mSwGroupRecommend = (SwitchCompat) findViewById(R.id.sw_group_recommend);
        // 系统消息通知跟随系统设置，这里只显示
        mSwSystemMsgNotify.setEnabled(false);

        mSwSilent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mIsSetting) {
                    CommonConfig.getInstance().setSilent(isChecked ? CommonConfig.VALUE_ON : CommonConfig.VALUE_OFF);
                }
            }
        });
        mSwVibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mIsSetting) {
                    CommonConfig.getInstance().setVibrate(isChecked ? CommonConfig.VALUE_ON : CommonConfig.VALUE_OFF);
                }
            }
        });
        // 开关打开表示接收群推荐，即没有关闭
        mSwGroupRecommend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mIsSetting) {
                    mPresenter.setGroupRecommendStatus(!isChecked);
                }
            }
        });

        mPresenter = new ComCfgPresenter(this);
        mPresenter.loadConfig();
        mPresenter.loadNotifyConfig();
        mPresenter.getGroupRecommendStatus();
    }

    @Override
    protected void onDestroy() {
        mPresenter.destroy();
        dismissPending();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setChecked(SwitchCompat switchCompat, boolean checked) {
        mIsSetting = true;
        switchCompat.setChecked(checked);
        mIsSetting = false;
    }

    @Override
    public void setGroupRecommendSwitch(boolean isGroupRecommendClosed) {
        setChecked(mSwGroupRecommend, !isGroupRecommendClosed);
    }

    @Override
    public void reverseGroupRecommendSwitch() {
        setChecked(mSwGroupRecommend, !mSwGroupRecommend.isChecked());
    }

    @Override
    public void toast(int res) {
        Toast.makeText(this, res, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadConfigSucs(Map<String, Boolean> configMap) {
        if (configMap.containsKey(CommonConfig.SILENT)) {
            setChecked(mSwSilent, Boolean.TRUE.equals(configMap.get(CommonConfig.SILENT)));
        }
        if (configMap.containsKey(CommonConfig.VIBRATE)) {
            setChecked(mSwVibrate, Boolean.TRUE.equals(configMap.get(CommonConfig.VIBRATE)));
        }
        if (configMap.containsKey(CommonConfig.SYSTEM_MSG_NOTIFY)) {
            setChecked(mSwSystemMsgNotify, Boolean.TRUE.equals(configMap.get(CommonConfig.SYSTEM_MSG_NOTIFY)));
        }
    }

    @Override
    public void showPending(int msgRes) {
        dismissPending();
        mPending = ProgressDialog.show(this, null, getString(msgRes), true, false);
    }

    @Override
    public void dismissPending() {
        if (mPending != null) {
            mPending.dismiss();
            mPending = null;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
