package com.nd.android.common.widget.recorder.library;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;


/**
 * 录音时屏幕中间的提示框：话筒（随音量变化透明度）和提示文字
 */
public class AudioRecordPopWindow extends PopupWindow {

    private static final int MAX_VOLUME = 32767;

    private final Activity mActivity;
    private final ImageView mIvMic;
    private final TextView mTvHint;

    public AudioRecordPopWindow(Activity activity) {
        super(activity);
        mActivity = activity;
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.argb(0xAA, 0, 0, 0));

        mIvMic = new ImageView(activity);
        mIvMic.setImageResource(android.R.drawable.ic_btn_speak_now);
        content.addView(mIvMic, new LinearLayout.LayoutParams((int) (64 * density), (int) (64 * density)));

        mTvHint = new TextView(activity);
        mTvHint.setTextColor(Color.WHITE);
        mTvHint.setGravity(Gravity.CENTER);
        content.addView(mTvHint, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(content);
        setWidth((int) (160 * density));
        setHeight((int) (160 * density));
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(false);
        setTouchable(false);
    }

    /**
     * 在页面中间显示（页面已关闭时不显示）
     */
    public void show() {
        if (mActivity.isFinishing() || isShowing()) {
            return;
        }
        View root = mActivity.getWindow().getDecorView();
        try {
            showAtLocation(root, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            // 页面的窗口已不存在
        }
    }

    /**
     * 正常录音：上滑取消
     */
    public void showNormal() {
        mIvMic.setImageResource(android.R.drawable.ic_btn_speak_now);
        mTvHint.setText(R.string.audio_record_slide_up_to_cancel);
    }

    /**
     * 手指已移出：松开取消
     */
    public void showCancel() {
        mIvMic.setImageResource(android.R.drawable.ic_menu_revert);
        mTvHint.setText(R.string.audio_record_release_to_cancel);
    }

    /**
     * 录音太短
     */
    public void showTooShort() {
        mIvMic.setImageResource(android.R.drawable.ic_dialog_alert);
        mTvHint.setText(R.string.audio_record_too_short);
    }

    /**
     * @param volume 最大振幅（0~32767）
     */
    public void setVolume(int volume) {
        float level = Math.min(Math.max(volume, 0), MAX_VOLUME) / (float) MAX_VOLUME;
        mIvMic.setAlpha(0.4f + 0.6f * level);
    }

    /**
     * 关闭提示框，页面已关闭时忽略窗口不存在的异常
     */
    public void patchDismiss() {
        try {
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception e) {
            // 页面的窗口已不存在
        }
    }
}
