/*
 * Asks the user to allow downloads on networks other than Wi-Fi. Cancel and the close icon only
 * dismiss the dialog. Confirm turns off the download manager's Wi-Fi-only setting, stores false in
 * WifiSetCache, calls the optional listener and then dismisses. The listener is a plain field set
 * through setOnDownloadClickListener, so it must be set before the confirm tap and is not kept
 * across fragment recreation.
 */
package com.nd.hy.android.platform.course.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.nd.hy.android.course.download.util.WifiSetCache;
import com.nd.hy.android.platform.course.core.R;
import com.nd.hy.android.platform.course.core.views.base.BaseCourseDialogFragment;
import com.nd.sdp.ele.android.download.core.DownloadManager;

/**
 * Description:
 * 非WiFi下载提示对话框
 */
public class DownloadNotWifiDialogFragment extends BaseCourseDialogFragment {
    public final static String TAG = "DownloadTypeDialogFragment";
    private                         ImageView   mIvClose;        // 关闭按钮
    private                         Button      mBtnCancel;      // 取消按钮
    private                         Button      mBtnConfirm;     // 确认按钮
    private                         OnConfirmListener onConfirmListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; a theme of 0 keeps the default dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.e_course_dialog_not_wifi_download_tip, container);
    }

    @Override
    protected void afterCreate(Bundle bundle) {
        // The views are looked up by id with their expected classes before any listener is
        // attached, so the layout must contain all three ids.
        mIvClose = findViewById(R.id.iv_close, ImageView.class);
        mBtnCancel = findViewById(R.id.btn_cancel, Button.class);
        mBtnConfirm = findViewById(R.id.btn_confirm, Button.class);


        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both settings change before the listener runs, so the listener already sees
                // downloads allowed off Wi-Fi.
                DownloadManager.getInstance().setDownloadOnlyWifi(false);
                WifiSetCache.set(false);
                // With no listener set, the settings change still applies and the dialog still
                // closes.
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
                dismiss();
            }
        });
    }



    /**
     * Replaces any earlier listener; passing null means confirm only changes the settings.
     */
    public void setOnDownloadClickListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    protected int getAnimStyle() {
        return 0;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
