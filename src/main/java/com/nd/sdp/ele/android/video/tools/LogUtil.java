/*
 * Writes the video player's diagnostic messages, gated by a static enable flag and routed by
 * output type to Logcat, standard output and/or a file logger that init sets up. Most helpers
 * format a string resource with the video URL or a value, pass it to outputLog and catch any
 * exception. The check and buffer helpers work in pairs: checkVideoStart/checkVideoEnd and
 * bufferVideoStart/bufferVideoEnd share named timers in RecordTimeUtil. The first check's duration
 * is kept until checkVideoFinish, so each buffer end can also log the check-plus-buffer total.
 */
package com.nd.sdp.ele.android.video.tools;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.nd.hy.android.logger.core.Logger;
import com.nd.sdp.ele.android.video.R;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.ErrorInfo;

import java.util.List;
import java.util.Map;

/**
 * video播放器log类
 */
public class LogUtil {

    /** 日志输出类型：只输出到Logcat */
    public static final int ANDROID_LOG = 0;
    /** 日志输出类型：输出到Logcat和文件 */
    public static final int ANDROID_LOG_AND_WRITE = 1;
    /** 日志输出类型：输出到控制台 */
    public static final int SYSTEM_OUT_LOG = 2;
    /** 日志输出类型：输出到控制台和文件 */
    public static final int SYSTEM_OUT_LOG_AND_WRITE = 3;
    /** 日志输出类型，默认：ANDROID_LOG */
    private static int mLogOutputType = ANDROID_LOG;
    /** tag名称 */
    public static final String TAG = "VideoLog";
    /** true为记录log */
    private static boolean mEnableOutputLog = false;

    /**
     * Duration of the first check ended since the last reset; firstVideoInfo adds it to each
     * buffer duration.
     */
    private static long mFirstCheckTime;

    /**
     * Acts as a flag: 0 means the next checkVideoEnd stores its time as the first check, and
     * checkVideoFinish sets it back to 0.
     */
    private static int mCheckCount;

    /**
     * 初始化
     * @param mContext 上下文
     * @param isEnableLog 是否记录
     */
    public static void init(Context mContext, boolean isEnableLog, int logOutputType) {
        LogUtil.mEnableOutputLog = isEnableLog;
        LogUtil.mLogOutputType = logOutputType;
        // The file logger is set up only when logging is enabled; outputLog(String) returns before
        // it reaches that logger while logging is disabled.
        if (isEnableLog) {
            Logger.init(mContext);
        }
    }

    /**
     * 初始化
     * @param mApplication application的上下文
     * @param isEnableLog 是否记录
     */
    public static void init(Application mApplication, boolean isEnableLog, int logOutputType) {
        // Passes on the application context, so the Application must be non-null.
        init(mApplication.getApplicationContext(), isEnableLog, logOutputType);
    }

    /**
     * 调试log
     * @param object 对象
     * @param log 内容
     */
    public static void showDebugLog(Object object, String log) {
        // Tagged with the caller's simple class name and not gated by mEnableOutputLog; object
        // must be non-null or getClass throws.
        Log.d(object.getClass().getSimpleName(), log);
    }

    /**
     * 普通log
     * @param log 内容
     */
    public static void outputLog(String log) {
        // Every helper from checkVideosInfo onward goes through this method, so a disabled flag
        // silences them all.
        if (!mEnableOutputLog) {
            return;
        }
        // A value other than the four output-type constants matches no case, and nothing is
        // written.
        switch (mLogOutputType) {
            case ANDROID_LOG:
                Log.d(TAG, log);
                break;
            case ANDROID_LOG_AND_WRITE:
                Log.d(TAG, log);
                Logger.getRootLogger().debug(log);
                break;
            case SYSTEM_OUT_LOG:
                System.out.println(log);
                break;
            case SYSTEM_OUT_LOG_AND_WRITE:
                System.out.println(log);
                Logger.getRootLogger().debug(log);
                break;
        }
    }

    /**
     * 普通log
     * @param log 内容
     * @param isOutput 是否输出
     */
    public static void outputLog(String log, boolean isOutput) {
        // Ignores both the enable flag and the output type: when isOutput is true, the message
        // always goes to Logcat and the file logger.
        if (isOutput) {
            Log.d(TAG, log);
            Logger.getRootLogger().debug(log);
        }
    }
    /**
     * 检测视频信息
     * @param context 上下文
     * @param map 视频信息
     */
    public static void checkVideosInfo(Context context, Map<String, List<Video>> map) {
        // Each helper wraps its work in try/catch, so a failing resource lookup, a bad format or a
        // null argument is printed instead of thrown to the caller.
        try {
            // formatInfo returns an empty string when it fails itself, so this message still logs,
            // with an empty body.
            outputLog(context.getString(R.string.plt_vd_log_check_videos_info
                    , formatInfo(context, map)));
        } catch (Exception e) {
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }
    }

    /**
     * 检测开始
     * @param context 上下文
     * @param video 视频信息
     */
    public static void checkVideoStart(Context context, Video video) {

        try {
            String log = context.getString(R.string.plt_vd_log_check_video_start, video.getVideoUrl());
            // Starts the check timer that checkVideoEnd reads; a start must come before that end,
            // because a missing entry makes recordTimeEnd throw.
            RecordTimeUtil.recordTimeStart("check");
            outputLog(log);
        } catch (Exception e) {
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }

    }

    /**
     * 检测响应
     * @param code 响应码
     */
    public static void responseCode(int code) {
        try {
            outputLog("response code --> " + code);
        } catch (Exception e) {
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }
    }

    /**
     * 内容类型
     * @param type 类型
     */
    public static void contentType(String type) {
        try {
            outputLog("content type --> " + type);
        } catch (Exception e) {
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }

    }

    /**
     * 读取数据成功
     */
    public static void readByteSuccess() {
        try {
            outputLog("read byte success");
        } catch (Exception e) {
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }

    }

    /**
     * 地址格式错误
     * @param context 上下文
     * @param video 视频信息
     */
    public static void checkFormatError(Context context, Video video) {
        try {
            outputLog(context.getString(R.string.plt_vd_log_url_format_error));
        } catch (Exception e) {
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }

    }

    /**
     * 连接超时
     * @param context 上下文
     * @param video 视频信息
     */
    public static void checkConnectTimeout(Context context, Video video) {
        try {
            outputLog(context.getString(R.string.plt_vd_log_url_connect_timeout));
        } catch (Exception e) {
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }

    }

    /**
     * 读取超时
     * @param context 上下文
     * @param video 视频信息
     */
    public static void checkReadTimeout(Context context, Video video) {
        try {
            outputLog(context.getString(R.string.plt_vd_log_url_read_timeout));
        } catch (Exception e) {
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }

    }


    /**
     * 检测视频地址结束
     * @param context 上下文
     * @param video 视频信息
     * @param success 是否成功
     */
    public static void checkVideoEnd(Context context, Video video, boolean success) {
        try {
            // Elapsed milliseconds since checkVideoStart under the same check key.
            long useTime = RecordTimeUtil.recordTimeEnd("check");

            // Only the first check after a reset is kept: checks of 120 ms and then 80 ms leave
            // mFirstCheckTime at 120 until checkVideoFinish.
            if (mCheckCount == 0) {
                mFirstCheckTime = useTime;
                mCheckCount++;
            }
            String log = context.getString(R.string.plt_vd_log_check_video_end, useTime);


            // The result picks which suffix resource is appended after the duration message.
            String checkTime = success ? log + context.getString(R.string.plt_vd_log_check_video_success) : log + context.getString(R.string.plt_vd_log_check_video_fail);
            outputLog(checkTime);
        } catch (Exception e) {
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }

    }

    /**
     * Buffer开始
     * @param context 上下文
     * @param video 视频信息
     */
    public static void bufferVideoStart(Context context, Video video) {
        try {
            String log = context.getString(R.string.plt_vd_log_buffer_video_start, video.getVideoUrl());
            // Starts the buffer timer that bufferVideoEnd reads under the same key.
            RecordTimeUtil.recordTimeStart("buffer");

            outputLog(log);
        } catch (Exception e) {
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }

    }

    /**
     * Buffer结束
     * @param context 上下文
     * @param video 视频信息
     */
    public static void bufferVideoEnd(Context context, Video video) {
        try {
            long useTime = RecordTimeUtil.recordTimeEnd("buffer");
            outputLog(context.getString(R.string.plt_vd_log_buffer_video_end, useTime));
            // Each buffer end also logs the first-check-plus-buffer total.
            firstVideoInfo(context, useTime);
        } catch (Exception e) {
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }

    }

    /**
     * 记录第一次检查与缓冲的总耗时
     * @param context 上下文
     * @param videoUseTime 缓冲耗时
     */
    private static void firstVideoInfo(Context context, long videoUseTime) {
        try {
            // A first check of 120 ms and a buffer of 300 ms log 420. mFirstCheckTime starts at 0
            // and changes only when a first check ends after a reset.
            outputLog(context.getString(R.string.plt_vd_log_first_video_info, mFirstCheckTime + videoUseTime));
        } catch (Exception e) {
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }
    }

    /**
     * 检测视频结束
     */
    public static void checkVideoFinish() {
        // Only the counter resets; mFirstCheckTime keeps its value until the next checkVideoEnd
        // overwrites it.
        mCheckCount = 0;
    }

    /**
     * 播放异常
     * @param context 上下文
     * @param mErrorCode 错误信息
     */
    public static void onPlayError(Context context, ErrorInfo mErrorCode) {
        try {
             outputLog(context.getString(R.string.plt_vd_log_play_error, mErrorCode.getExtraInfo()));
        } catch (Exception e) {
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }

    }

    /**
     * 重试播放
     * @param context 上下文
     * @param video 视频信息
     */
    public static void retryPlay(Context context, Video video) {
        try {
            outputLog(context.getString(R.string.plt_vd_log_play_error_retry, video.getVideoUrl()));
        } catch (Exception e) {
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }

    }

    /**
     * 不支持的类型
     * @param context 上下文
     * @param video 视频信息
     */
    public static void unsupportedMedia(Context context, Video video) {
        try {
            outputLog(context.getString(R.string.plt_vd_log_play_error_unsupported_type, video.getVideoUrl()));
        } catch (Exception e) {
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }

    }

    /**
     * 不能解码
     * @param context 上下文
     * @param video 视频信息
     */
    public static void undecode(Context context, Video video) {
        try {
            outputLog(context.getString(R.string.plt_vd_log_play_error_undecode, video.getVideoUrl()));
        } catch (Exception e) {
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }

    }

    /**
     * 未知异常
     * @param context 上下文
     * @param video 视频信息
     */
    public static void unknown(Context context, Video video) {
        try {
            outputLog(context.getString(R.string.plt_vd_log_play_error_unkonwn, video.getVideoUrl()));
        } catch (Exception e) {
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }

    }

    /**
     * 删除不可用地址
     * @param context 上下文
     * @param video 视频信息
     */
    public static void removeVideo(Context context, Video video) {
        try {
            outputLog(context.getString(R.string.plt_vd_log_play_error_remove_video, video.getVideoUrl()));
        } catch (Exception e) {
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }

    }

    /**
     * 无可用地址，重新load
     * @param context 上下文
     * @param video 视频信息
     */
    public static void reLoadPlay(Context context, Video video) {
        try {
            outputLog(context.getString(R.string.plt_vd_log_play_error_remove_reload));
        } catch (Exception e) {
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }

    }

    /**
     * 支持的视频格式
     * @param context 上下文
     * @param supportVideoTypes 视频格式
     */
    public static void supportVideoType(Context context, String supportVideoTypes) {
        try {
            outputLog(context.getString(R.string.plt_vd_log_support_video_type, supportVideoTypes));
        } catch (Exception e) {
            com.nd.sdp.ele.android.video.common.log.Logger.printStackTrace(e);
        }

    }

    /**
     * 美化格式
     * @param context 上下文
     * @param map 视频格式
     * @return 格式化后的格式
     */
    public static String formatInfo(Context context, Map<String, List<Video>> map) {

        // Starts with a newline, then writes, for each map key, a quality header line followed by
        // one url line per video. For example, HD mapped to [a, b] gives the HD header, then url:
        // a and url: b. Keys follow the map's own iteration order.
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("\n");
            //  循环遍历
            for (String key : map.keySet()) {
                sb.append(context.getString(R.string.plt_vd_log_check_video_quality, key.toString()));
                sb.append("\n");
                for (Video video : map.get(key)) {
                    sb.append("url: ");
                    sb.append(video.getVideoUrl());
                    sb.append("\n");
                }
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, such as a null list for a key, yields an empty string instead of a
            // partial result.
            e.printStackTrace();
        }
        return "";
    }
}
