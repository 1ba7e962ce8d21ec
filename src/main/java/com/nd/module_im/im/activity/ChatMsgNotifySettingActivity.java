/*
 * Settings screen for new-message notifications: it shows whether system notifications are on,
 * lets the user toggle sound, vibration and group recommendation, and opens the system
 * notification settings from the top row. Loading and saving go through an IComCfgPresenter
 * created in initData and bound to the anonymous IView in mView, which the presenter calls back to
 * fill the switches, show or hide a progress dialog, or show toasts. The sound and vibration
 * toggles write straight to CommonConfig, while the group-recommend toggle goes through the
 * presenter. newMsgDisturb keeps the loaded system-notify state so that onBackPressed can pass it
 * to changeThirdPushState.
 */
package com.nd.module_im.im.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.singleton.CommonConfig;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.presenter.IComCfgPresenter;
import com.nd.module_im.im.presenter.impl.ComCfgPresenter;
import com.nd.module_im.notification.IMNotificationManager;

import java.util.Map;

public class ChatMsgNotifySettingActivity extends BaseIMCompatActivity {

    private TextView mNewMsgText;
    private SwitchCompat mVoiceSwitch, mVibrateSwitch;
    private TextView mSoundTv, mVibrateTv;

    private LinearLayout mLlGroupRecommend;
    private SwitchCompat mGroupRecommendSwitch;

    private IComCfgPresenter mPresenter;
    private MaterialDialog mProgressDialog;
    private TextView tvDisturbExtraTip;
    /**
     * Stays -1 until onLoadConfigSucs sees the system-notify key, then becomes 1 for open or 0 for
     * closed; onBackPressed skips the push-state update while it is still -1.
     */
    int newMsgDisturb = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.im_chat_activity_msg_notify_setting);
        // initData must run before initEvent and onResume, because the group-recommend listener
        // and onResume both use mPresenter, which initData creates.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setTitle(R.string.im_chat_new_msg_notify_setting);

        mNewMsgText = (TextView) findViewById(R.id.tv_new_msg_disturb);
        mVoiceSwitch = (SwitchCompat) findViewById(R.id.tb_voice_disturb);
        mVibrateSwitch = (SwitchCompat) findViewById(R.id.tb_vibrate_disturb);
        mSoundTv = (TextView) findViewById(R.id.tv_sound);
        mVibrateTv = (TextView) findViewById(R.id.tv_vibrate);
        mLlGroupRecommend = (LinearLayout) findViewById(R.id.ll_group_recommend);
        mGroupRecommendSwitch = (SwitchCompat) findViewById(R.id.tb_group_recommend);
        tvDisturbExtraTip = findViewById(R.id.tv_new_msg_disturb_extra_tip);
        // findViewById returns null if the layout has no such view; the format string receives the
        // app name as both of its arguments.
        if (tvDisturbExtraTip != null) {
            String appName = getAppName(getApplication());
            String text = String.format(getResources().getString(R.string.im_chat_notify_setting_open_extra_tip), appName, appName);
            tvDisturbExtraTip.setText(text);
        }
    }

    /**
     * Reads the application's label resource id from the package manager and resolves it to a
     * string; if this package cannot be found it logs the exception and returns an empty string.
     */
    private String getAppName(Context context) {
        int labelRes = 0;
        try {
            labelRes = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        return context.getResources().getString(labelRes);
    }
    private void initData() {
        mPresenter = new ComCfgPresenter(mView);
        mPresenter.loadConfig();

        // The group-recommend row stays hidden until the presenter reports a status through
        // setGroupRecommendSwitch, which makes it visible.
        mLlGroupRecommend.setVisibility(View.GONE);
        mPresenter.getGroupRecommendStatus();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the notify state is reloaded after the user comes back from the
        // system settings opened by the top row.
        mPresenter.loadNotifyConfig();
    }

    private void initEvent() {
        mVoiceSwitch.setOnCheckedChangeListener(mCheckChangeListener);
        mVibrateSwitch.setOnCheckedChangeListener(mCheckChangeListener);
        mGroupRecommendSwitch.setOnCheckedChangeListener(mCheckChangeListener);
        findViewById(R.id.ll_new_msg_disturb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IMNotificationManager.INSTANCE.gotoSetting(view.getContext());
            }
        });

    }

    /**
     * Sound and vibration are stored as ints, checked giving 1 and unchecked 0; for example,
     * turning vibration on calls setVibrate(1). Only the group-recommend switch goes through the
     * presenter, which can flip it back with reverseGroupRecommendSwitch.
     */
    private CompoundButton.OnCheckedChangeListener mCheckChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            int id = compoundButton.getId();
            if (id == R.id.tb_voice_disturb) {
                if(b){
                    CommonConfig.getInstance().setSilent(1);
                } else {
                    CommonConfig.getInstance().setSilent(0);
                }
            } else if (id == R.id.tb_vibrate_disturb) {
                if(b){
                    CommonConfig. getInstance().setVibrate(1);
                } else {
                    CommonConfig. getInstance().setVibrate(0);
                }
            } else if (id == R.id.tb_group_recommend) {
                if(b){
                    mPresenter.setGroupRecommendStatus(true);
                } else {
                    mPresenter.setGroupRecommendStatus(false);
                }
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled; the home arrow finishes directly, which does not pass
        // through onBackPressed and so does not call changeThirdPushState.
        if (item.getItemId() == android.R.id.home){
            finish();
        }
        return true;
    }

    /**
     * The sound and vibration switches are usable only while system notifications are on, and the
     * two labels take one of two fixed colors to match.
     */
    private void setEnabled(boolean isEnabled){
        if (isEnabled) {
            mSoundTv.setTextColor(-12959933);
            mVibrateTv.setTextColor(-12959933);
        } else {
            mSoundTv.setTextColor(-7829368);
            mVibrateTv.setTextColor(-7829368);
        }
        mVoiceSwitch.setEnabled(isEnabled);
        mVibrateSwitch.setEnabled(isEnabled);
    }

    /**
     * 不触发checkChanged，点击后变化的为代码更新，不能回调对应checkChange事件
     */
    private void setCheckedFromCode(boolean isChecked) {
        // Without detaching, an update driven by the presenter would call setGroupRecommendStatus
        // again and send the same value back.
        mGroupRecommendSwitch.setOnCheckedChangeListener(null);
        mGroupRecommendSwitch.setChecked(isChecked);
        mGroupRecommendSwitch.setOnCheckedChangeListener(mCheckChangeListener);
    }

    private IComCfgPresenter.IView mView = new IComCfgPresenter.IView() {
        @Override
        public void onLoadConfigSucs(Map<String, Boolean> result) {
            // Each key is optional, so a result holding only some keys updates only those views; a
            // true system-notify value enables the sound and vibration switches and a false one
            // disables them.
            if (result.containsKey(CommonConfig.SYSTEM_MSG_NOTIFY)) {
                if (result.get(CommonConfig.SYSTEM_MSG_NOTIFY)) {
                    newMsgDisturb = 1;
                    mNewMsgText.setText(R.string.im_chat_notify_setting_open);
                    setEnabled(true);
                } else {
                    newMsgDisturb = 0;
                    mNewMsgText.setText(R.string.im_chat_notify_setting_closed);
                    setEnabled(false);
                }
            }

            if (result.containsKey(CommonConfig.SILENT)) {
                // If the listener is already attached and the state changes, setChecked fires
                // mCheckChangeListener, which writes the loaded value back to CommonConfig.
                mVoiceSwitch.setChecked(result.get(CommonConfig.SILENT));
            }

            if (result.containsKey(CommonConfig.VIBRATE)) {
                mVibrateSwitch.setChecked(result.get(CommonConfig.VIBRATE));
            }
        }

        @Override
        public void showPending(int stringID) {
            // The dialog is built only once, so its text is the stringID of the first call; later
            // calls show it again with that same text.
            if (mProgressDialog == null) {
                mProgressDialog = new MaterialDialog.Builder(ChatMsgNotifySettingActivity.this)
                        .progress(true, 0)
                        .cancelable(false)
                        .progressIndeterminateStyle(false)
                        .content(stringID)
                        .build();
            }

            mProgressDialog.show();
        }

        @Override
        public void dismissPending() {
            // Does nothing if showPending has never built the dialog.
            if (mProgressDialog != null) {
                mProgressDialog.cancel();
            }
        }

        @Override
        public void toast(int stringID) {
            ToastUtils.display(ChatMsgNotifySettingActivity.this, stringID);
        }

        @Override
        public void toast(String message) {
            ToastUtils.display(ChatMsgNotifySettingActivity.this, message);
        }

        @Override
        public void setGroupRecommendSwitch(boolean isChecked) {
            mLlGroupRecommend.setVisibility(View.VISIBLE);
            setCheckedFromCode(isChecked);
        }

        @Override
        public void reverseGroupRecommendSwitch() {
            // Flips the switch to the opposite of its current state without notifying the
            // presenter; for example, checked becomes unchecked.
            setCheckedFromCode(!mGroupRecommendSwitch.isChecked());
        }

        @Override
        public Context getContext(){
            return getApplicationContext();
        }
    };


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // newMsgDisturb 1 passes true and 0 passes false; the check skips the call when no
        // system-notify value has been loaded yet.
        if(mNewMsgText!= null && newMsgDisturb!=-1){
            mPresenter.changeThirdPushState(getApplication(),newMsgDisturb==1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }

        // Cancels a dialog that is still showing so that it is not left open when the activity is
        // destroyed.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
    }
}
