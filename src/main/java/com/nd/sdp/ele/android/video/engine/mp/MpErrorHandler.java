/*
 * Converts a MediaPlayer error callback's what and extra codes into an ErrorInfo carrying a
 * PlayErrorType and a Chinese description. getErrorType starts from UNKNOWN and lets a server-died
 * what replace it. A recognized extra code then overwrites that, so extra takes priority over
 * what. For malformed and system extras it splits on the file extension of path through the two
 * private helpers.
 */
package com.nd.sdp.ele.android.video.engine.mp;

import android.media.MediaPlayer;

import com.nd.sdp.ele.android.video.common.util.VideoTypeUtil;
import com.nd.sdp.ele.android.video.engine.model.ErrorInfo;
import com.nd.sdp.ele.android.video.engine.model.PlayErrorType;

/**
 * 播放动作的错误处理
 */
public class MpErrorHandler {

    public ErrorInfo getErrorType(MediaPlayer mp, String path, int what, int extra) {
        ErrorInfo info = new ErrorInfo();
        info.setErrorType(PlayErrorType.UNKNOWN);
        info.setErrorDesc("无法检测错误类型");
        // Set once and never overwritten, so the raw pair survives every branch; what 1 with extra
        // -1004 gives "1 -- -1004".
        info.setExtraInfo(what + " -- " + extra);

        // Runs before the switch, so a matching extra replaces it: server-died with extra -1004
        // ends as IO_ERROR.
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            info.setErrorType(PlayErrorType.MEDIA_PLAYER_DEATH);
            info.setErrorDesc("媒体服务器死亡");
        }

        // There is no default, so an unlisted extra keeps the UNKNOWN or MEDIA_PLAYER_DEATH result
        // set above.
        switch (extra) {
            case MediaPlayer.MEDIA_ERROR_MALFORMED://-1007
                checkErrorMalformed(path, info);
                break;
            case MediaPlayer.MEDIA_ERROR_IO://-1004
                //文件或网络相关的IO操作错误
                info.setErrorType(PlayErrorType.IO_ERROR);
                info.setErrorDesc("文件或网络相关的操作错误");
                break;
            case MediaPlayer.MEDIA_ERROR_SYSTEM://-2147483648
                checkErrorSystem(path, info);
                break;
            // Codes -1005 through -1000 all yield NETWORK_ERROR and differ only in description.
            case -1005:
                //失去连接
                info.setErrorType(PlayErrorType.NETWORK_ERROR);
                info.setErrorDesc("失去连接");
                break;
            case -1003:
                //无法连接
                info.setErrorType(PlayErrorType.NETWORK_ERROR);
                info.setErrorDesc("无法连接");
                break;
            case -1002:
                //未知的主机
                info.setErrorType(PlayErrorType.NETWORK_ERROR);
                info.setErrorDesc("未知的主机");
                break;
            case -1001:
                //无连接
                info.setErrorType(PlayErrorType.NETWORK_ERROR);
                info.setErrorDesc("无连接");
                break;
            case -1000:
                info.setErrorType(PlayErrorType.NETWORK_ERROR);
                info.setErrorDesc("已经连接");
                break;
        }

        return info;
    }

    private void checkErrorMalformed(String path, ErrorInfo info) {
        // Any extension other than exactly ".mp4" is reported as unsupported format; an mp4 is
        // reported as undecodable instead.
        if (!VideoTypeUtil.getVideoType(path).equals(".mp4")) {
            info.setErrorType(PlayErrorType.UNSUPPORTED_MEDIA);
            info.setErrorDesc("不支持的视频格式");
        } else {
            info.setErrorType(PlayErrorType.UNDECODE_MEDIA);
            info.setErrorDesc("比特流不符合相关的编码标准或文件规范");
        }
    }

    private void checkErrorSystem(String path, ErrorInfo info) {
        // Same extension split as checkErrorMalformed, but an mp4 here is reported as
        // SYSTEM_ERROR.
        if (!VideoTypeUtil.getVideoType(path).equals(".mp4")) {
            info.setErrorType(PlayErrorType.UNSUPPORTED_MEDIA);
            info.setErrorDesc("不支持的视频格式");
        } else {
            info.setErrorType(PlayErrorType.SYSTEM_ERROR);
            info.setErrorDesc("系统错误");
        }
    }
}
