/*
 * Asks the user whether a damaged course file should be played anyway or downloaded again. Each
 * button click is forwarded to the registered OnReDownloadListener together with the dialog and
 * the launch config. The dialog never dismisses itself, so closing it is up to the listener. When
 * no listener is set, clicks do nothing.
 */
package com.nd.hy.android.lesson.core.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.nd.hy.android.lesson.core.R;
import com.nd.hy.android.lesson.core.views.base.BaseCourseDialogFragment;

/**
 * 文件损坏，重新下载弹窗页面.
 */
public class ReDownloadDialogFragment extends BaseCourseDialogFragment implements View.OnClickListener {
    /**
     * Bound to the layout's cancel button; a click on it means play anyway.
     */
    Button mBtnPlay;
    Button mBtnReDownload;

    /**
     * Only the one-argument constructor sets this; after the no-argument constructor it stays
     * null, and listeners then receive null.
     */
    CoursePlayerLauncher.Config mConfig;

    OnReDownloadListener mOnReDownloadListener;
    public ReDownloadDialogFragment(CoursePlayerLauncher.Config config) {
        mConfig = config;
    }

    public ReDownloadDialogFragment() {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A theme of 0 keeps the default dialog theme while the title bar is removed.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ele_lesson_course_resource_redownload, container);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The cancel id maps to play and the confirm id maps to re-download.
        mBtnPlay = findViewById(R.id.btn_cancel, Button.class);
        mBtnReDownload = findViewById(R.id.btn_confirm, Button.class);

        mBtnPlay.setOnClickListener(this);
        mBtnReDownload.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        // Buttons are told apart by identity, so a click from any other view is ignored.
        if (v == mBtnPlay) {
            if (mOnReDownloadListener != null) {
                mOnReDownloadListener.onPlay(this, mConfig);
            }
        } else if (v == mBtnReDownload){

            if (mOnReDownloadListener != null) {
                mOnReDownloadListener.onReDownload(this, mConfig);
            }
        }
    }
    public void setOnReDownloadListener(OnReDownloadListener onReDownloadListener) {
        mOnReDownloadListener = onReDownloadListener;
    }

    @Override
    protected int getAnimStyle() {
        return 0;
    }

    /**
     * Each callback receives the dialog so the receiver can dismiss it, plus the config of the
     * resource concerned.
     */
    public interface OnReDownloadListener {
        /**
         * 播放
         */
        void onPlay(DialogFragment reDownloadDialogFragment, CoursePlayerLauncher.Config config);

        /**
         * 再次下载
         */
        void onReDownload(DialogFragment reDownloadDialogFragment, CoursePlayerLauncher.Config config);

    }
}
