/*
 * Handles playback errors. Each error is logged, handed to a PlayErrorHandler that picks a
 * strategy and calls back into retryPlay, reloadPlay or errorFinish, and then reported as an
 * UploadErrorMessage. Automatic retries share one counter across retryPlay and onBeforeTryPlay,
 * capped at five for the ORIGINAL engine and three otherwise. When onPlayErrorFinish is reached,
 * the error description appears in an overlay; its retry button resets the counter and retries
 * from the last position, and its close button finishes the player.
 */
package com.nd.sdp.ele.android.video.plugins;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.hy.android.error.log.model.ErrorMessage;
import com.nd.hy.android.error.log.model.ResourceType;
import com.nd.hy.android.error.log.model.UploadErrorMessage;
import com.nd.hy.android.error.log.util.MessageBuilder;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.R;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.common.exception.ExceptionMessage;
import com.nd.sdp.ele.android.video.common.log.Logger;
import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.core.listener.OnVideoTryListener;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.VideoEngineManager;
import com.nd.sdp.ele.android.video.engine.model.EngineType;
import com.nd.sdp.ele.android.video.engine.model.ErrorInfo;
import com.nd.sdp.ele.android.video.engine.model.VideoState;
import com.nd.sdp.ele.android.video.strategy.PlayErrorHandler;
import com.nd.sdp.ele.android.video.tools.LogUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Description : 负责播放的具体视频错误的处理策略
 */
public class VideoErrorStrategyPlugin extends VideoPlugin implements OnVideoTryListener, PlayErrorHandler.HandleStrategy {

    // 重试次数:三次
    private static final int VLC_TRY_MAX_COUNT = 3;
    // 原生重连次数
    private static final int ORIGINAL_TRY_MAX_COUNT = 5;
    /**
     * Only the retry button resets this counter to zero; onVideoPlayStart leaves it as it is.
     */
    private int mErrorTryCount = 0;

    private TextView mTvErrorDesc;
    private Button mRetryButton;
    private Button mCloseButton;

    private PlayErrorHandler mPlayErrorHandler;

    public VideoErrorStrategyPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.plt_vd_play_error2, null);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        mTvErrorDesc = (TextView) findViewById(R.id.error_desc);
        mRetryButton = (Button) findViewById(R.id.btn_retry);
        mCloseButton = (Button) findViewById(R.id.btn_close);
        // The overlay starts hidden, and only onPlayErrorFinish shows it.
        hide();

        mRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Video video = getVideo();
                if (video != null) {
                    hide();
                    mErrorTryCount = 0;
                    NotificationService.get(getAppId()).onShowFromError();
                    // Retries from the video's last recorded position.
                    retryPlay(video.getLastPosition());
                    Logger.debug(this, "视频播放错误，需要重试 --> 重试次数" + mErrorTryCount);
                }
            }
        });
        mCloseButton.setOnClickListener(v -> {
            if (getVideoPlayer() != null) {
                getVideoPlayer().finish();
            }
        });
    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
    }


    @Override
    public void onVideoFinish(VideoState finishedType) {
        super.onVideoFinish(finishedType);
        Video video = getVideo();
        if (video == null) {
            return;
        }
        // Sends the finish as a try-play request with result false, for which onTryPlay below does
        // nothing.
        NotificationService.get(getAppId()).onTryPlay(video, video.getLastPosition(), false);
    }

    @Override
    public void onPlayError(VideoState state, ErrorInfo errorInfo) {
        super.onPlayError(state, errorInfo);
        Video video = getVideo();
        // With no current video or player there is nothing to retry or report, so the error is
        // dropped.
        if (video == null || getVideoPlayer() == null) {
            return;
        }
        //播放错误日志上报
        LogUtil.onPlayError(getContext(), errorInfo);

        //处理播放错误
        getPlayErrorHandler().handleError(errorInfo, video, getVideoPlayer().getVideoList(), this);
        //上报错误消息
        uploadErrorInfo(getVideo(), errorInfo);
    }

    @Override
    public boolean onBeforeTryPlay(Video video, long retryPos) {
        // Allows a retry only when the saved position is more than 1500 away from the length and
        // tries remain; the counter rises only if the first test passes. Example: length 60000 and
        // saved 59000 give 1000, so there is no retry and no count.
        return Math.abs(video.getLastPositionBack() - video.getLength()) > 1500 && mErrorTryCount++ < getMaxTryCount();
    }

    @Override
    public void onTryPlay(Video video, long retryPos, boolean result) {
        //可以重试
        if (result) {
            // Replays from the position given with the request.
            replay(retryPos);
            Logger.debug(this, "=== 产生错误，视频进行重试播放");
        }
    }

    @Override
    public void onPlayErrorFinish(ErrorInfo errorInfo) {
        setDesc(errorInfo);
        show();
    }


    @Override
    public void retryPlay(ErrorInfo errorInfo) {
        // Example with a non-ORIGINAL engine: the first three calls retry with counts 1, 2 and 3,
        // and the fourth finishes with the error.
        if (mErrorTryCount < getMaxTryCount()) {
            mErrorTryCount += 1;
            Video video = getVideo();
            // With no video the counter still rises, but no retry starts.
            if (video != null) {
                retryPlay(video.getLastPosition());
                Logger.debug(this, "视频播放错误，需要重试 --> 重试次数" + mErrorTryCount);
            }
        } else {
            errorFinish(errorInfo);
        }
    }

    @Override
    public void reloadPlay(ErrorInfo errorInfo, List<Video> list) {
        // Asks the app to reload using the list chosen by the strategy.
        NotificationService.get(getAppId()).onReload(list);
    }

    @Override
    public void errorFinish(ErrorInfo errorInfo) {
        NotificationService.get(getAppId()).onPlayErrorFinish(errorInfo);
    }

    /**
     * 设置错误详情
     *
     * @param errorInfo
     */

    private void setDesc(ErrorInfo errorInfo) {
        // If either one is null, the previous text stays.
        if (mTvErrorDesc != null && errorInfo != null) {
            mTvErrorDesc.setText(errorInfo.getErrorDesc());
        }
    }

    private int getMaxTryCount() {
        // Read on every call, so a change of engine type changes the limit at once.
        return (EngineType.ORIGINAL == VideoEngineManager.getEngineType()) ? ORIGINAL_TRY_MAX_COUNT : VLC_TRY_MAX_COUNT;
    }

    public PlayErrorHandler getPlayErrorHandler() {
        // Created lazily on the first error and bound to the plugin's context.
        if (mPlayErrorHandler == null) {
            mPlayErrorHandler = new PlayErrorHandler(getContext());
        }
        return mPlayErrorHandler;
    }

    private void uploadErrorInfo(Video video, ErrorInfo errorInfo) {
        UploadErrorMessage uploadErrorMessage = UploadErrorMessage.builder().
                errorMessage(ErrorMessage.builder().
                        code(1005).
                        message(errorInfo.getErrorDesc() + "(" + errorInfo.getExtraInfo() + ")").
                        cause(ExceptionMessage.getDetail(errorInfo.getCauseException(), 1000)).
                        build()).
                resourceMessage(MessageBuilder.buildResourceMessage(ResourceType.VIDEO, video.getTitle(),
                        video.getVideoId(), video.getVideoUrl())).
                requestMessage(MessageBuilder.buildRequestMessage(video.getVideoUrl(), "", "", "")).
                build();

        // Sent through NotificationService rather than uploaded directly here.
        NotificationService.get(getAppId()).onVideoError(uploadErrorMessage);
    }


    private void finishDelay(long delay) {
        // Finishes the player on the main thread after the delay; timer errors are only logged.
        Observable.timer(delay, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> getVideoPlayer().finish(), Logger::printStackTrace);
    }


}
