/*
 * Holds process-wide live push state in static fields: whether a push is running, the active push
 * configuration and the camera facing flag. initConfiguration must run before startPush, because
 * startPush writes the RTMP address into the stored configuration.
 */
package com.nd.sdp.livepush.imp.mlivepush;

import com.nd.livepush.core.config.VideoLivePushConfigurationImp;
import com.nd.sdp.livepush.core.common.dao.bean.dao.GetOrgConfigDao;

public class LivePushSession {

    private static boolean isPush = false;
    private static VideoLivePushConfigurationImp mConfiguration;
    private static boolean cameraFacing = true;

    public static void startPush(String pushRtmp){
        isPush = true;
        mConfiguration.setPushRtmp(pushRtmp);
    }

    public static void stopPush(){
        isPush = false;
    }

    public static boolean isPush() {
        return isPush;
    }

    public static void initConfiguration(VideoLivePushConfigurationImp configuration) {
        mConfiguration = configuration;
        // While a push is running, only the configuration is replaced and the current camera
        // facing is kept.
        if (isPush()){
            return;
        }

        // Product type 2 starts with cameraFacing true; any other product type starts with false.
        if (GetOrgConfigDao.OrgConfig.PRODUCT_TYPE == 2){
            cameraFacing = true;
        }else {
            cameraFacing = false;
        }
        isPush = false;
    }

    public static VideoLivePushConfigurationImp getConfiguration() {
        return mConfiguration;
    }

    /**
     * Toggles regardless of push state, and getCameraFacing reflects the change at once.
     */
    public static void switchCameraFacing(){
        cameraFacing = !cameraFacing;
    }

    public static boolean getCameraFacing(){
        return cameraFacing;
    }

    /**
     * 判断推流配置是否为空或不合法
     * @return true 配置为空或不合法
     */
    public static boolean isConfigurationValid() {
        if ((mConfiguration == null) || (!mConfiguration.isValid())) {
            return true;
        }
        return false;
    }
}
