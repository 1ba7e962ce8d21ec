/*
 * Builds image URLs on the content-service host from ServerUrl for room covers, the default room
 * cover and user avatars. Room cover URLs end with a "&version=" value from one shared timestamp,
 * set on first use and cleared by resetTimeStamp. Until a reset, every cover URL carries the same
 * version.
 */
package com.nd.android.im.chatroom_sdk.sdk.utils;

import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.sdp.android.common.urlfactory.image.ImageUrlFactory;
import com.nd.smartcan.content.CsManager;

public class CSUtils {
    /**
     * 房间封面地址的版本时间戳
     */
    private static long mRoomAvatarTimeStamp = 0;

    /**
     * 获取房间的封面地址
     *
     * @param roomId 房间ID
     * @param size   图片尺寸
     * @return 封面地址URL
     */
    public static String getRoomCoverUrl(String roomId, CsManager.CS_FILE_SIZE size) {
        String path = String.format(ServerUrl.getCsServerName() + "/room/%s.png", roomId);
        // The timestamp is set only when it is 0, so all rooms share one version value until
        // resetTimeStamp clears it. The next call then picks up the current time, which changes
        // every cover URL.
        if (mRoomAvatarTimeStamp == 0) {
            mRoomAvatarTimeStamp = System.currentTimeMillis();
        }
        String timeStamp = "&version=" + mRoomAvatarTimeStamp;
        // A null size builds the URL with no size parameter.
        if (size == null) {
            return ImageUrlFactory
                    .staticUrl()
                    .path(path)
                    .url() + timeStamp;
        }
        return ImageUrlFactory
                .staticUrl()
                .path(path)
                .size(size.getSize())
                .url() + timeStamp;
    }

    /**
     * 获取房间的默认封面地址
     *
     * @param size 图片尺寸
     * @return 封面地址URL
     */
    public static String getDefaultCoverUrl(CsManager.CS_FILE_SIZE size) {
        String path = ServerUrl.getCsServerName() + "/room/room1.jpg";
        if (size == null) {
            return ImageUrlFactory
                    .staticUrl()
                    .path(path)
                    .url();
        }
        return ImageUrlFactory
                .staticUrl()
                .path(path)
                .size(size.getSize())
                .url();
    }

    /**
     * 获取头像文件的路径
     *
     * @param id 文件ID
     * @return 头像路径
     */
    private static String getAvatarPath(String id) {
        return String.format("/%s/%s/avatar/%s.png", ServerUrl.getCsServerName(), id, id);
    }

    /**
     * 获取用户头像的地址
     *
     * @param userId 用户id
     * @return 头像地址
     */
    public static String getUserAvatarUrl(String userId) {
        // Plain concatenation with no ImageUrlFactory step and no version suffix.
        return ServerUrl.getCsServerName() + "/user/" + userId + ".png";
    }

    /**
     * Setting 0 makes the next getRoomCoverUrl call take a fresh time as the version.
     */
    public static void resetTimeStamp() {
        mRoomAvatarTimeStamp = 0;
    }

}
