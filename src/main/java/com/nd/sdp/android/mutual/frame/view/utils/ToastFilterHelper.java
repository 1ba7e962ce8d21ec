/*
 * Singleton queue that shows toasts one at a time, in arrival order, and drops any text that is
 * already waiting or currently on screen. ToastBuilder resolves the text and duration and hands a
 * ToastInfo to toast(), which stores it in an insertion-ordered map keyed by text and starts the
 * runnable if nothing is showing. The runnable takes the oldest entry, shows it, and reposts
 * itself after that entry's duration. When it finds the map empty it clears mToastInfo, which lets
 * the next toast() call start it again.
 */
package com.nd.sdp.android.mutual.frame.view.utils;

import android.os.Handler;
import android.text.TextUtils;

import com.github.johnpersano.supertoasts.SuperToast;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 轻提示工具类。可以消除重复提示，并且维护提示间的提示间隔。
 *
 *
 * @see SuperToast
 */
public enum ToastFilterHelper {

    INSTANCE;

    private Map<String, ToastInfo> mToastInfoMap = new LinkedHashMap<>();

    /**
     * Holds the entry the runnable last displayed; null means the chain is idle.
     */
    private ToastFilterHelper.ToastInfo mToastInfo;

    private Handler mHandler = new Handler();

    private Runnable mToastRunnable = new Runnable() {

        @Override
        public void run() {
            ToastFilterHelper.ToastInfo info = null;
            // The LinkedHashMap keeps insertion order, so its first value is the oldest queued
            // toast.
            for (ToastFilterHelper.ToastInfo toastInfo : mToastInfoMap.values()) {
                info = toastInfo;
                break;
            }
            mToastInfo = info;
            if (info == null) {
                return ;
            }

            // 从队列中移除即将显示的Toast
            mToastInfoMap.remove(info.getToastMsg());

            // 显示Toast
            SuperToast.create(AppContextUtil.getContext(), info.getToastMsg(), info.getToastTime()).show();

            // 间隔执行下一个Toast
            mHandler.postDelayed(mToastRunnable, info.getToastTime());
        }
    };

    /**
     * toast information info
     */
    public static class ToastInfo {
        private String mToastMsg;
        private int mToastTime;

        public ToastInfo(String toastMsg, int toastTime) {
            mToastMsg = toastMsg;
            mToastTime = toastTime;
        }

        public String getToastMsg() {
            return mToastMsg;
        }

        public int getToastTime() {
            return mToastTime;
        }
    }


    /**
     * 提供统一的Toast提示风格。
     * @see SuperToast
     */
    public static class ToastBuilder {

        private int mToastTime;
        private String mToastMsg;
        private int mToastMsgId;

        public ToastBuilder() {
            mToastTime = 2000;
            mToastMsg = null;
            mToastMsgId = 0;
        }

        public ToastBuilder setToastTime(int toastTime) {
            this.mToastTime = toastTime;
            return this;
        }

        public ToastBuilder setToastMsg(String msg) {
            this.mToastMsg = msg;
            return this;
        }

        public ToastBuilder setToastMsg(int msgId) {
            this.mToastMsgId = msgId;
            return this;
        }

        /**
         * 显示Toast
         */
        public void show() {
            // A non-zero resource id takes precedence over any string that was set, and a null or
            // empty resulting text shows nothing.
            if (mToastMsgId != 0) {
                mToastMsg =  AppContextUtil.getString(mToastMsgId);
            }

            if (!TextUtils.isEmpty(mToastMsg)) {
                INSTANCE.toast(new ToastInfo(this.mToastMsg, this.mToastTime));
            }
        }
    }

    /**
     * 展现Toast
     * @param info toast info
     */
    public void toast(final ToastInfo info) {
        if (mToastInfoMap.containsKey(info.getToastMsg())) {
            return ;
        }
        if (mToastInfo != null && mToastInfo.getToastMsg().equals(info.getToastMsg())) {
            return ;
        }
        mToastInfoMap.put(info.getToastMsg(), info);
        // Example: "A" for 1500 ms arrives while the queue is idle and the runnable is posted. A
        // second "A" during its display is dropped by the check above. "B" waits and appears 1500
        // ms later. After B's own time the map is empty and the chain stops.
        if (mToastInfo == null) {
            mHandler.post(mToastRunnable);
        }
    }


}
