/*
 * Serves as the generic base for one push-SDK wrapper, pairing it with a VideoLiveManager subclass
 * and a matching configuration type. The constructor asks the subclass for its manager once, and
 * the kit keeps that instance for its whole life. Pre-init, init, session build, detach and
 * update, watermark and camera calls are forwarded to the manager unchanged. Push start, stop,
 * pause and resume, destruction, resource streams and the SDK version are left to each subclass.
 * The add and remove methods register and unregister network, error, device-info, push-info,
 * statistics and snapshot listeners on the same manager.
 */
package com.nd.sdp.livepush.common;

import android.content.Context;

import com.nd.sdp.livepush.common.capturer.VideoLiveResourceStream;
import com.nd.sdp.livepush.common.core.VideoLiveManager;
import com.nd.sdp.livepush.common.core.config.VideoLivePushConfiguration;
import com.nd.sdp.livepush.common.core.event.ISnapshotListener;
import com.nd.sdp.livepush.common.core.event.IStatisticsListener;
import com.nd.sdp.livepush.common.core.event.OnDeviceInfoListener;
import com.nd.sdp.livepush.common.core.event.OnLivePushErrorListener;
import com.nd.sdp.livepush.common.core.event.OnLivePushInfoListener;
import com.nd.sdp.livepush.common.core.event.OnVideoLiveNetworkListener;
import com.nd.sdp.livepush.common.execption.BaseError;

/**
 * 直播推流工具类
 */
public abstract class VideoLivePushKit<VLM extends VideoLiveManager, CONFIG extends VideoLivePushConfiguration> {

    /**
     * Assigned once in the constructor and never replaced, so every forwarded call reaches the
     * same manager.
     */
    private VLM mVideoLiveManager = null;

    public VideoLivePushKit() {
        // Runs inside the base constructor, before the subclass's own field initializers, so a
        // buildVideoLiveManager override cannot rely on subclass instance fields.
        mVideoLiveManager = buildVideoLiveManager();
    }

    public void preInit(Context context, VideoLiveManager.PreInitListener listener) {
        // SmartLivePushComponent calls this right after creating a kit, and the listener's
        // callbacks decide whether initKitObservable succeeds or fails.
        getVideoLiveManager().preInit(context, listener);
    }

    /**
     * 初始化
     *
     * @param context context
     */
    public void initKit(Context context) {
        getVideoLiveManager().init(context);
    }

    /**
     * 添加直播会话，CONFIG为个性化配置参数
     *
     * @param configuration configuration
     */
    public void attachSession(CONFIG configuration) {
        getVideoLiveManager().buildSession(configuration);
    }

    /**
     * 移除直播会话
     *
     * @param configuration 会话配置
     */
    public void detachSession(CONFIG configuration) {
        try {
            // Only the configuration's name is passed to the manager. A BaseError is printed and
            // swallowed, so callers never learn that detaching failed.
            getVideoLiveManager().detachSession(configuration.getName());
        } catch (BaseError e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新session
     *
     * @param configuration configuration
     */
    public void updateSessionConfig(CONFIG configuration) {
        getVideoLiveManager().updateSessionConfig(configuration);
    }

    public abstract void configResourceLive(VideoLiveResourceStream videoLiveResourceStream);

    public abstract void startPush();

    public abstract void stopPush();

    public abstract void pausePush();

    public abstract void resumePush();

    public abstract void destroyKit();

    public abstract String sdkVersion();

    /**
     * Called once from the constructor, and the returned manager backs every forwarding method for
     * the kit's lifetime.
     */
    public abstract VLM buildVideoLiveManager();

    /**
     * 开启水印
     */
    @Deprecated
    public void showWaterMark() {
        getVideoLiveManager().showWaterMark();
    }

    /**
     * 关闭水印
     */
    @Deprecated
    public void hideWaterMark() {
        getVideoLiveManager().hideWaterMark();
    }

    /**
     * 切换前后摄像头
     */
    public void switchCamera() {
        getVideoLiveManager().switchCamera();
    }

    public void orientationCamera(int i) {
        // The int is passed through without any range check.
        getVideoLiveManager().orientationCamera(i);
    }

    /**
     * 返回VideoLiveManager实例对象
     *
     * @return VideoLiveManager子类实例
     */
    protected VLM getVideoLiveManager() {
        // Subclasses reach the manager through this getter in its concrete VLM type.
        return mVideoLiveManager;
    }


    public void addNetworkListener(OnVideoLiveNetworkListener listener) {
        // Every add and remove method below does nothing when buildVideoLiveManager returned null.
        if (getVideoLiveManager() != null) {
            getVideoLiveManager().addNetworkListener(listener);
        }
    }

    public void removeNetworkListener(OnVideoLiveNetworkListener listener) {
        if (getVideoLiveManager() != null) {
            getVideoLiveManager().removeNetworkListener(listener);
        }
    }

    public void addPushErrorListener(OnLivePushErrorListener listener) {
        if (getVideoLiveManager() != null) {
            getVideoLiveManager().addPushErrorListener(listener);
        }
    }

    public void removePushErrorListener(OnLivePushErrorListener listener) {
        if (getVideoLiveManager() != null) {
            getVideoLiveManager().removePushErrorListener(listener);
        }
    }

    public void addDeviceInfoListener(OnDeviceInfoListener listener) {
        if (getVideoLiveManager() != null) {
            getVideoLiveManager().addDeviceInfoListener(listener);
        }
    }

    public void removeDeviceInfoListener(OnDeviceInfoListener listener) {
        if (getVideoLiveManager() != null) {
            getVideoLiveManager().removeDeviceInfoListener(listener);
        }
    }

    public void addPushInfoListener(OnLivePushInfoListener listener) {
        if (getVideoLiveManager() != null) {
            getVideoLiveManager().addPushInfoListener(listener);
        }
    }

    public void removePushInfoListener(OnLivePushInfoListener listener) {
        if (getVideoLiveManager() != null) {
            getVideoLiveManager().removePushInfoListener(listener);
        }
    }

    public void addStatisticsListener(IStatisticsListener listener) {
        if (getVideoLiveManager() != null) {
            getVideoLiveManager().addStatisticsListener(listener);
        }
    }

    public void removeStatisticsListener(IStatisticsListener listener) {
        if (getVideoLiveManager() != null) {
            getVideoLiveManager().removeStatisticsListener(listener);
        }
    }

    public void addSnapshotListener(ISnapshotListener listener) {
        if (getVideoLiveManager() != null) {
            getVideoLiveManager().addSnapshotListener(listener);
        }
    }

    public void removeSnapshotListener(ISnapshotListener listener) {
        if (getVideoLiveManager() != null) {
            getVideoLiveManager().removeSnapshotListener(listener);
        }
    }

}
