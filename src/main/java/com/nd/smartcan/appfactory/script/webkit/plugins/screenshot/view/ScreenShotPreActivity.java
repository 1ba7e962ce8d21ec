/*
 * Shows a screenshot file whose path arrives in the Intent extra that startActivty sets. onCreate
 * decodes the file for display, narrowing the image to two thirds of the screen width and centring
 * it when it is shorter than one screen. It then saves a copy to the system gallery. On API levels
 * 23 to 28, that save waits for write-storage permission, and a refusal deletes the screenshot
 * file instead. Tapping the close icon or the content area finishes the activity.
 */
package com.nd.smartcan.appfactory.script.webkit.plugins.screenshot.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nd.sdp.android.apf.h5.R;
import com.nd.sdp.android.common.permission.outinterface.OnPermissionFailCallBack;
import com.nd.sdp.android.common.permission.outinterface.OnPermissionSuccessCallBack;
import com.nd.sdp.android.common.permission.outinterface.PermissionExternalUseUtils;
import com.nd.sdp.android.common.permission.outinterface.PermissionState;
import com.nd.sdp.smartcan.appfactoryjssdk.utils.ImageUtils;
import com.nd.smartcan.appfactory.script.webkit.plugins.screenshot.ApfBitmapUtils;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.io.FileUtils;

import java.util.List;

/**
 * 截图预览页，打开时将截图保存到系统相册
 */
public class ScreenShotPreActivity extends Activity implements View.OnClickListener {

    /**
     * The Intent extra key that startActivty writes and onCreate reads back.
     */
    private static final String SCREEN_PATH = "screen_path";
    private String mScreenPath;
    private ImageView ivClose;
    private RelativeLayout rlContent;
    private ImageView ivScreen;
    private LinearLayout lyPre;


    /**
     * ScreenLoadView calls this with the file path of a successful ScreenBitmap.
     */
    public static void startActivty(Context mContext,String screenPath){
        Intent intent = new Intent(mContext,ScreenShotPreActivity.class);
        intent.putExtra(SCREEN_PATH,screenPath);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_shot_pre);
        rlContent = (RelativeLayout) findViewById(R.id.rl_content);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        ivScreen = (ImageView) findViewById(R.id.iv_screen);
        lyPre = (LinearLayout) findViewById(R.id.ly_pre);
        mScreenPath = getIntent().getStringExtra(SCREEN_PATH);
        // The width is then narrowed to two thirds of the screen, so 1080 px
        // gives 720 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        params.width = Tools.getScreenWidth(this) * 2 / 3;
        ivScreen.setLayoutParams(params);
        // If decoding fails, only a warning is logged and the image view stays empty; the save
        // step below still runs on the same path.
        Bitmap bitmap = ApfBitmapUtils.decodeBitmap(this,mScreenPath);
        if (null!=bitmap){
            int screenHeight = Tools.getScreenHeight(this);
            Logger.d("ScreenShotPreActivity","bitmap height = " + bitmap.getHeight() + " ， screenHeight " + screenHeight);
            // A bitmap shorter than one screen is centred at wrap-content height. Taller
            // bitmaps keep the layout's own parameters.
            if (bitmap.getHeight()<screenHeight){
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                lyPre.setLayoutParams(layoutParams);
                Logger.d("ScreenShotPreActivity","未超过一屏");
            }
            ivScreen.setImageBitmap(bitmap);
        }else{
            Logger.w("ScreenShotPreActivity","bitmap is null");
        }
        // Runtime permission for external storage is requested only from API 23 up to, but not
        // including, 29. On all other levels, saveImage runs at once without asking.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            PermissionExternalUseUtils.requestPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    new OnPermissionSuccessCallBack() {
                        @Override
                        public void onSuccess() {
                            saveImage();
                        }
                    },
                    new OnPermissionFailCallBack() {
                        @Override
                        public void onFail(List<String> list, PermissionState permissionState) {
                            // On refusal, the source screenshot file is deleted and no gallery
                            // copy is made, but the bitmap already set on the image view stays on
                            // screen.
                            FileUtils.deleteFile(mScreenPath);
                            Toast.makeText(ScreenShotPreActivity.this,getResources().getString(R.string.h5_implement_screen_shot_save_fail),Toast.LENGTH_SHORT).show();
                        }
                    });
        }else{
            saveImage();
        }
        ivClose.setOnClickListener(this);
        rlContent.setOnClickListener(this);
    }

    /**
     * Copies the screenshot to the path that ImageUtils.getImagePath picks and registers that
     * copy, not the original, with the system gallery. The file at mScreenPath is left in place.
     * The replace listener answers true whenever copyFile asks it.
     */
    private void saveImage(){
        String copyPath =  ImageUtils.getImagePath(this,mScreenPath, false);
        FileUtils.copyFile(mScreenPath, copyPath, new FileUtils.OnReplaceListener() {
            @Override
            public boolean onReplace() {
                return true;
            }
        });
        ImageUtils.saveToSystemGallery(this, copyPath,true);
    }

    @Override
    public void finish() {
        // super.finish runs first because overridePendingTransition only changes the transition of
        // the finish or startActivity call just before it.
        super.finish();
        // 关闭时不使用切换动画
        overridePendingTransition(0, 0);
    }

    /**
     * This listener is registered on both the close icon and the content area, so tapping either
     * one closes the preview.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
