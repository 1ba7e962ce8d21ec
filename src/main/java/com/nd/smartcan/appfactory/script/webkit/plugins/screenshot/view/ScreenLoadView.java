/*
 * A dialog shown while a web view is captured. After show, it waits one second and then asks
 * ScreenShotManager to capture the given web view, unless the user has already pressed cancel. The
 * capture callback closes the dialog. On success it opens ScreenShotPreActivity with the saved
 * file path, and on failure it shows a toast. The isCancel flag is set by the cancel text and read
 * by the delayed task and by both callbacks, so a cancelled capture opens no preview and shows no
 * message.
 */
package com.nd.smartcan.appfactory.script.webkit.plugins.screenshot.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.sdp.android.apf.h5.R;
import com.nd.smartcan.appfactory.script.webkit.plugins.screenshot.ScreenShotManager;
import com.nd.smartcan.appfactory.script.webkit.plugins.screenshot.internal.IScreenShotCallBack;
import com.nd.smartcan.appfactory.script.webkit.plugins.screenshot.model.ScreenBitmap;
import com.nd.smartcan.appfactory.script.webkit.plugins.screenshot.model.ScreenErrorCode;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.webview.outerInterface.AbsWebviewExt;

/**
 * 加载效果框
 */
public class ScreenLoadView extends Dialog{

    private final static String TAG = ScreenLoadView.class.getSimpleName();

    private TextView tvCancel;
    private Activity mContext;
    private AbsWebviewExt webviewExt;
    /**
     * Set to true only by the cancel text's click handler, and nothing here sets it back to false.
     */
    private boolean isCancel;

    /**
     * The Activity is kept for the screenshot call, the preview launch and the failure toast.
     */
    public ScreenLoadView(Activity context, AbsWebviewExt webviewExt) {
        super(context, R.style.ApfBottomDialog);
        mContext = context;
        this.webviewExt = webviewExt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_webview_screen);
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCancel = true;
                dismiss();
            }
        });
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The dialog width is three quarters of the screen width, using integer division, so a
        // 1080 px screen gives 810 px.
        params.width = Tools.getScreenWidth(mContext) * 3 / 4;
        getWindow().setAttributes(params);
    }

    @Override
    public void show() {
        super.show();
        // 延迟一秒后开始截图，期间可取消
        tvCancel.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the user cancels before the one-second delay ends, the capture never starts.
                if (!isCancel){
                    screenShot();
                }
            }
        }, 1000);
    }


    private void screenShot(){
        // The result may arrive after the user has cancelled, so each branch dismisses the dialog
        // only if it is still showing and then checks isCancel before doing anything else.
        ScreenShotManager.getInstance().screenShot(mContext, webviewExt, new IScreenShotCallBack() {
            @Override
            public void onScreenShotResult(ScreenBitmap screenBitmap) {
                Logger.d(TAG,"====截图成功，关闭加载对话框====");
                if (isShowing()){
                    dismiss();
                }
                // A null ScreenBitmap takes the same path as a cancelled capture: it is only
                // logged, and no toast is shown.
                if (!isCancel&&screenBitmap!=null){
                    Logger.d(TAG,"screenBitmap 当前截图路径：" + screenBitmap.getFilePath());
                    ScreenShotPreActivity.startActivty(mContext,screenBitmap.getFilePath());
                }else{
                    Logger.e(TAG,"screenBitmap 截图失败，是否是已取消：" + isCancel);
                }
            }

            @Override
            public void onFail(ScreenErrorCode code) {
                Logger.d(TAG,"====截图失败，关闭加载对话框====");
                if (isShowing()){
                    dismiss();
                }
                if (isCancel){
                    return;
                }
                // Every code other than TOO_LONG, including FAIL_CODE, falls back to this generic
                // error text.
                String msg = mContext.getResources().getString(R.string.h5_implement_screen_shot_error2);
                if (code == ScreenErrorCode.TOO_LONG) {
                    msg = mContext.getResources().getString(R.string.h5_implement_screen_shot_error);
                }
                Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }
}
