package com.nd.module_im.im.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.nd.im.friend.sdk.concern.model.Concern;
import com.nd.module_im.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.im.presenter.IConcernPresenter;
import com.nd.module_im.im.presenter.impl.ConcernPresenter;

/**
 * 好友的特别关心设置页：关心开关，关心后可设置来消息时振动
 */
public class ConcernSettingActivity extends BaseIMCompatActivity implements IConcernPresenter.IView {
    private static final String KEY_URI = "uri";

    private IConcernPresenter mPresenter;
    private SwitchCompat mSwConcern;
    private SwitchCompat mSwShake;
    private ProgressDialog mProgress;
    // 程序设置开关时不当作用户的操作
    private boolean mIsSetting;

    public static void startConcernSettingActivity(Context context, String uri) {
        Intent intent = new Intent(context, ConcernSettingActivity.class);
        intent.putExtra(KEY_URI, uri);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_concern_setting);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.im_chat_concern_title);

        mSwConcern = (SwitchCompat) findViewById(R.id.sw_concern);
        mSwShake = (SwitchCompat) findViewById(R.id.sw_concern_shake);
        mSwShake.setVisibility(View.GONE);
        mSwConcern.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mIsSetting) {
                    return;
                }
                if (isChecked) {
                    mPresenter.addConcern();
                } else {
                    mPresenter.removeConcern();
                }
            }
        });
        mSwShake.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mIsSetting) {
                    mPresenter.setShake(isChecked);
                }
            }
        });

        mPresenter = new ConcernPresenter(this, this);
        mPresenter.init(getIntent().getStringExtra(KEY_URI));
        mPresenter.initConcern();
    }

    @Override
    protected void onDestroy() {
        mPresenter.quit();
        dismissProgress();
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

    private void showConcern(boolean isConcern) {
        setChecked(mSwConcern, isConcern);
        mSwShake.setVisibility(isConcern ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showProgress() {
        if (mProgress == null) {
            mProgress = ProgressDialog.show(this, null, null, true, false);
        }
    }

    @Override
    public void dismissProgress() {
        if (mProgress != null) {
            mProgress.dismiss();
            mProgress = null;
        }
    }

    @Override
    public void toast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInitComplete(Concern concern) {
        showConcern(concern != null);
        setChecked(mSwShake, concern != null && concern.shake == Concern.SHAKE);
    }

    @Override
    public void onAddConcernResult(boolean success) {
        showConcern(success);
    }

    @Override
    public void onRemoveConcernResult(boolean success) {
        showConcern(!success);
    }

    @Override
    public void onSetShake(boolean isShake) {
        setChecked(mSwShake, isShake);
    }

    @Override
    public void onAddConcern() {
        showConcern(true);
    }

    @Override
    public void onRemoveConcern() {
        showConcern(false);
    }
}
