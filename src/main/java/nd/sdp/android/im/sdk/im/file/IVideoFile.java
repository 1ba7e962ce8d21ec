package nd.sdp.android.im.sdk.im.file;

import nd.sdp.android.im.sdk.im.enumConst.VideoType;

/**
 * 文件接口--视频文件
 */
public interface IVideoFile extends ISDPFile {

    /**
     * 获取视频文件的类型
     *
     * @return VideoType
     */
    VideoType getVideoType();

    /**
     * 获取视频文件的宽
     *
     * @return 宽（像素）
     */
    int getWidth();

    /**
     * 获取视频文件的高
     *
     * @return 高（像素）
     */
    int getHeight();

    /**
     * 获取视频的时长
     *
     * @return 时长
     */
    int getDuration();
}
