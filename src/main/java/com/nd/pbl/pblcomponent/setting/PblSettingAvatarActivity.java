package com.nd.pbl.pblcomponent.setting;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.BaseActivity;
import com.nd.pbl.pblcomponent.base.uc.UcCmd;
import com.nd.pbl.pblcomponent.command.URLParam;
import com.nd.pbl.pblcomponent.setting.photo.PhotoCropFragment;
import com.nd.pbl.pblcomponent.setting.photo.PhotoCropListener;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.image.GlideImageLoader;
import com.nd.sdp.star.starmodule.util.ToastUtil;

/**
 * 头像设置页: 显示当前头像, 拍照或从相册选图裁剪后上传为新头像
 */
public class PblSettingAvatarActivity extends BaseActivity implements View.OnClickListener, PhotoCropListener {

    private ImageView avatar;
    private PhotoCropFragment cropFragment;

    @Override
    protected void onBasicCreate(Bundle savedInstanceState) {
        setContentView(R.layout.starapp_life_activity_setting_avatar);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.starapp_life_setting_avatar_title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        avatar = (ImageView) findViewById(R.id.iv_setting_avatar);
        findViewById(R.id.btn_setting_avatar_camera).setOnClickListener(this);
        findViewById(R.id.btn_setting_avatar_album).setOnClickListener(this);
        cropFragment = PhotoCropFragment.attachActivity(this, this);
        loadData();
    }

    @Override
    public void loadData() {
        UcCmd.getAvatar(weakWrap(new StarCallBack<String>() {
            @Override
            public void onSuccess(String url) {
                showAvatar(url);
            }
        }), URLParam.getUserId());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_setting_avatar_camera) {
            cropFragment.takePhoto();
        } else if (v.getId() == R.id.btn_setting_avatar_album) {
            cropFragment.selectPhoto();
        }
    }

    /**
     * 裁剪好的图片上传为头像, 成功后显示新头像
     */
    @Override
    public void onPhotoCropped(Uri uri) {
        UcCmd.uploadPortrait(weakWrap(new StarCallBack<String>() {
            @Override
            public void onSuccess(String url) {
                showAvatar(url);
            }

            @Override
            public void onFail(Exception ex) {
                super.onFail(ex);
                ToastUtil.show(R.string.starapp_life_setting_photo_failed);
            }
        }), uri);
    }

    private void showAvatar(String url) {
        if (url != null) {
            GlideImageLoader.with(this).loadImage(url, avatar);
        }
    }
}
