/*
 * A dialog offering two choices for a video: re-download it or play it. The config given to the
 * constructor is kept and handed unchanged to whichever listener callback matches the tapped
 * button. The dialog does not dismiss itself on click, so closing it is up to the listener.
 */
package com.nd.hy.android.platform.course.core.player;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.nd.hy.android.platform.course.core.R;
import com.nd.hy.android.platform.course.core.views.base.BaseCourseDialogFragment;

/**
 * @Description 视频播放重新缓存对话框
 */
@SuppressLint("ValidFragment")
public class ReDownloadDialogFragment extends BaseCourseDialogFragment implements View.OnClickListener {

    /**
     * Set only by the one-argument constructor; an instance made with the no-argument constructor
     * passes null to the listener.
     */
    CoursePlayerLauncher.Config mConfig;

    Button mBtnReDownload;
    Button mBtnPlay;

    OnReDownloadListener mOnReDownloadListener;

    public ReDownloadDialogFragment(CoursePlayerLauncher.Config config) {
        mConfig = config;
    }

    public ReDownloadDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar on the dialog window.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    protected int getAnimStyle() {
        return 0;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ele_cs_course_resource_redownload, container);
    }

    @Override
    protected void afterCreate(@Nullable Bundle savedInstanceState) {
        // The cancel-id button means "play" and the confirm-id button means "re-download".
        mBtnPlay = findViewById(R.id.btn_cancel, Button.class);
        mBtnReDownload = findViewById(R.id.btn_confirm, Button.class);

        mBtnPlay.setOnClickListener(this);
        mBtnReDownload.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Compared by identity against the two stored buttons. Any other view, or a missing
        // listener, makes the click do nothing.
        if (v == mBtnPlay) {
            if (mOnReDownloadListener != null) {
                mOnReDownloadListener.onPlay(this, mConfig);
            }
        } else if (v == mBtnReDownload) {
            if (mOnReDownloadListener != null) {
                mOnReDownloadListener.onReDownload(this, mConfig);
            }
        }
    }

    /**
     * Without a listener, both buttons are inert.
     */
    public void setOnReDownloadListener(OnReDownloadListener onReDownloadListener) {
        mOnReDownloadListener = onReDownloadListener;
    }

    /**
     * Both callbacks receive the dialog, so the receiver can dismiss it, and the config it was
     * built with.
     */
    public interface OnReDownloadListener {
        /**
         * 重新下载事件
         * @param dialogFragment
         * @param config
         */
        void onReDownload(DialogFragment dialogFragment, CoursePlayerLauncher.Config config);
        void onPlay(DialogFragment dialogFragment, CoursePlayerLauncher.Config config);
    }
}
