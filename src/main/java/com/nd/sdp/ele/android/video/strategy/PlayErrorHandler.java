/*
 * Turns a playback error into a strategy callback by shrinking the candidate list. Unsupported
 * media asks VideoTypeManager to drop the current video's type. Early completion does the same
 * after setting every video to resume at the reported position. Any other error removes only the
 * current video. A non-empty list goes to reloadPlay and an empty one to errorFinish. The context
 * is held weakly, so log calls may receive null after it is collected.
 */
package com.nd.sdp.ele.android.video.strategy;

import android.content.Context;

import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.VideoEngineManager;
import com.nd.sdp.ele.android.video.engine.model.ErrorInfo;
import com.nd.sdp.ele.android.video.tools.LogUtil;
import com.nd.sdp.ele.android.video.tools.VideoTypeManager;

import java.lang.ref.WeakReference;
import java.util.List;

public class PlayErrorHandler {

    private WeakReference<Context> mContext;

    public interface HandleStrategy {
        void reloadPlay(ErrorInfo info, List<Video> videoList);

        void errorFinish(ErrorInfo info);

        void retryPlay(ErrorInfo info);
    }

    private VideoTypeManager mVideoTypeManager;

    public PlayErrorHandler(Context context) {
        mContext = new WeakReference<>(context);
        mVideoTypeManager = new VideoTypeManager(context, VideoEngineManager.getEngineType());
    }

    /**
     * 播放错误策略处理
     */
    public void handleError(ErrorInfo errorInfo, Video currentPlayVideo, List<Video> videoList, HandleStrategy strategy) {
        if (strategy == null) {
            return;
        }

        switch (errorInfo.getErrorType()) {
            case UNSUPPORTED_MEDIA:
                handlerUnsupportedMedia(errorInfo, currentPlayVideo, videoList, strategy);
                LogUtil.unsupportedMedia(mContext.get(), currentPlayVideo);
                break;
            // 恢复播放位置
            case EARLY_COMPLETE:
                // Extra info must be a decimal number, or parseLong throws NumberFormatException.
                // Every video, not only the current one, is set to resume manually from it.
                long earlyPositionType = Long.parseLong(errorInfo.getExtraInfo());
                for (Video v : videoList) {
                    v.setLastPositionType(Video.LastPositionType.Manual);
                    v.setLastPosition(earlyPositionType);
                }
                handlerUnsupportedMedia(errorInfo, currentPlayVideo, videoList, strategy);
                break;
            default:
                tryNextVideo(errorInfo, currentPlayVideo, videoList, strategy);
        }
    }

    private void handlerUnsupportedMedia(ErrorInfo errorInfo, Video currentPlayVideo, List<Video> videoList, HandleStrategy strategy) {
        // The list VideoTypeManager returns for the current video's type name decides the outcome,
        // and an empty result ends playback.
        List<Video> newList = mVideoTypeManager.removeVideoType(currentPlayVideo.getType().getTypeName(), videoList);
        if (newList.size() > 0) {
            strategy.reloadPlay(errorInfo, newList);
        } else {
            strategy.errorFinish(errorInfo);
        }
    }

    private void tryNextVideo(ErrorInfo errorInfo, Video currentPlayVideo, List<Video> videoList, HandleStrategy strategy) {
        // 移除当前无效视频
        for (Video v : videoList) {
            // The break right after remove stops the for-each from advancing over the modified
            // list, which would throw ConcurrentModificationException. Only the first equal entry
            // goes, and the caller's own list is changed.
            if (v.equals(currentPlayVideo)) {
                videoList.remove(v);
                LogUtil.removeVideo(mContext.get(), currentPlayVideo);
                break;
            }
        }

        if (videoList.size() > 0) {
            LogUtil.reLoadPlay(mContext.get(), currentPlayVideo);
            strategy.reloadPlay(errorInfo, videoList);
        } else {
            strategy.errorFinish(errorInfo);
        }
    }
}
