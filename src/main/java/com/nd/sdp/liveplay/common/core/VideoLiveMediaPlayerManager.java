/*
 * Keeps players under unique names in a concurrent map and relays device network events to them.
 * init creates a NetworkChecker once, seeds the last connectivity status from whether WiFi is
 * active, and registers a NetworkEvents receiver. That receiver's bus wrapper passes connectivity
 * changes (filtered by continuePost) and WiFi signal changes to each player's onNetWorkChange.
 * Subclasses build players in createPlayer and store them with addVideoLiveMediaPlayer.
 * removePlayer destroys one player and then drops it, unregistering network events once the map is
 * empty, while destory unregisters and tears down every player. After either kind of
 * unregistration, init must run again for network events to reach players.
 */
package com.nd.sdp.liveplay.common.core;

import android.content.Context;

import com.nd.sdp.liveplay.common.LiveSdkDebugUtils;
import com.nd.sdp.liveplay.common.core.config.MediaPlayerProviderType;
import com.nd.sdp.liveplay.common.core.config.VideoLivePlayConfiguration;
import com.nd.sdp.liveplay.common.exception.BaseVideoLiveError;
import com.nd.sdp.liveplay.common.network.NetworkChecker;
import com.nd.sdp.liveplay.common.network.NetworkEvents;
import com.nd.sdp.liveplay.common.network.constants.ConnectivityStatus;
import com.nd.sdp.liveplay.common.network.event.ConnectivityChanged;
import com.nd.sdp.liveplay.common.network.event.WifiSignalStrengthChanged;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 直播媒体播放器管理
 */
public abstract class VideoLiveMediaPlayerManager<C extends VideoLivePlayConfiguration> {
    /**
     * A non-null value marks network monitoring as set up. init checks it, and removePlayer and
     * destory null it so that a later init registers again.
     */
    private NetworkChecker networkChecker;
    private NetworkEvents networkEvents;

    /**
     * This default is always overwritten by init before any event arrives, and every connectivity
     * event handled in post becomes the new baseline.
     */
    private ConnectivityStatus lastConnectivityStatus = ConnectivityStatus.WIFI_CONNECTED;

    /**
     * Iterating this map in post tolerates players being put or removed at the same time without
     * ConcurrentModificationException. ConcurrentHashMap rejects null keys and values.
     */
    private Map<String, VideoLiveMediaPlayer> playerMap = new ConcurrentHashMap<>();

    private NetworkEvents.BusWrapper netWorkBusWrapper;
    /**
     * Only init uses this lock. removePlayer, destory and addVideoLiveMediaPlayer synchronize on
     * the manager instance instead.
     */
    private Object registerBroadcastLock = new Object();

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public void init(Context context) {
        // The outer check skips locking once set up. The inner check stops two concurrent callers
        // from both creating a checker and registering the receiver.
        if (networkChecker == null) {
            synchronized (registerBroadcastLock) {
                if (networkChecker == null) {
                    networkChecker = new NetworkChecker(context);
                    // Any state that is not WiFi, including having no connection at all, seeds
                    // MOBILE_CONNECTED.
                    if (networkChecker.isWifi(context)) {
                        lastConnectivityStatus = ConnectivityStatus.WIFI_CONNECTED;
                    } else {
                        lastConnectivityStatus = ConnectivityStatus.MOBILE_CONNECTED;
                    }
                    registerNetworkBC(context);
                }
            }
        }
    }

    /**
     * 监听网络状态变化
     */
    private void registerNetworkBC(Context context) {
        // register and unregister only log. All dispatch to players happens in post.
        netWorkBusWrapper = new NetworkEvents.BusWrapper() {

            @Override
            public void register(Object subscriber) {
                LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "NetworkEvents receiver register");
            }

            @Override
            public void unregister(Object subscriber) {
                LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "NetworkEvents receiver unregister");
            }

            @Override
            public void post(Object event) {
                if (event == null) {
                    return;
                }
                LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "NetworkEvents post ,class = " + event.getClass().getSimpleName());
                try {
                    if (event instanceof ConnectivityChanged) {
                        LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "ConfNetworkObserverPresenter ConnectivityChanged");
                        ConnectivityStatus connectivityStatus = ((ConnectivityChanged) event).getConnectivityStatus();
                        // The baseline is updated even when the change is filtered out, so each
                        // call compares against the latest status rather than the last one that
                        // was passed on.
                        if (continuePost(connectivityStatus)) {
                            for (Map.Entry<String, VideoLiveMediaPlayer> playerEntry : getPlayerMap().entrySet()) {
                                playerEntry.getValue().onNetWorkChange(event);
                            }
                        }
                        lastConnectivityStatus = connectivityStatus;
                    } else if (event instanceof WifiSignalStrengthChanged) {
                        // Signal-strength changes skip the continuePost filter and reach every
                        // player.
                        for (Map.Entry<String, VideoLiveMediaPlayer> playerEntry : getPlayerMap().entrySet()) {
                            playerEntry.getValue().onNetWorkChange(event);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        networkEvents = new NetworkEvents(context, netWorkBusWrapper);
        networkEvents.register();

    }

    /**
     * This returns true only for a real change that is not between the two WiFi states. Examples:
     * last WIFI_CONNECTED, new WIFI_CONNECTED_HAS_NO_INTERNET gives false; last MOBILE_CONNECTED,
     * new WIFI_CONNECTED gives true; an unchanged status gives false.
     */
    private boolean continuePost(ConnectivityStatus connectivityStatusCode) {
        if (lastConnectivityStatus == ConnectivityStatus.WIFI_CONNECTED && (connectivityStatusCode == ConnectivityStatus.WIFI_CONNECTED || connectivityStatusCode == ConnectivityStatus
                .WIFI_CONNECTED_HAS_NO_INTERNET)) {
            return false;
        } else if (lastConnectivityStatus == ConnectivityStatus.WIFI_CONNECTED_HAS_NO_INTERNET && (connectivityStatusCode == ConnectivityStatus.WIFI_CONNECTED || connectivityStatusCode ==
                ConnectivityStatus.WIFI_CONNECTED_HAS_NO_INTERNET)) {
            return false;
        } else {
            if (lastConnectivityStatus != connectivityStatusCode) {
                return true;
            }
        }
        return false;
    }

    /**
     * 移除直播播放器，并且释放资源
     *
     * @param playName 直播播放器唯一名称
     * @return 是否成功移除
     */
    public synchronized boolean removePlayer(String playName) {
        LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "method(removePlayer) start, playName = " + playName);
        // checkArray is also false when the map is empty, so removing from an empty manager
        // returns false without a lookup.
        if (!checkArray()) {
            LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "removePlayer: getPlayerMap is null");
            return false;
        }
        if (playName == null || playName.length() < 0) {
            LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "removePlayer: playName is null");
            return false;
        }

        VideoLiveMediaPlayer videoLiveMediaPlayer = getPlayer(playName);
        if (videoLiveMediaPlayer == null) {
            LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "removePlayer: player no find");
            return false;
        }

        // 先销毁，再移除
        try {
            videoLiveMediaPlayer.destoryPlayer();
        } catch (BaseVideoLiveError baseVideoLiveError) {
            LiveSdkDebugUtils.loges(this.getClass().getSimpleName(), "destory", baseVideoLiveError);
            return false;
        }
        playerMap.remove(playName);
        LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "removePlayer: player destory player");
        // Network events are unregistered for the whole manager only once the last player is
        // removed. A later init registers them again.
        if (networkEvents != null && playerMap.isEmpty()) {
            LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "networkEvents.unregister()");
            networkEvents.unregister();
            networkEvents = null;
            networkChecker = null;
        }

        return true;
    }

    /**
     * 快速销毁所有播放器
     */
    public synchronized void destory() {
        LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "method(destory) start ");
        // Unregistering first means no network event reaches a player while it is being destroyed.
        if (networkEvents != null) {
            LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "networkEvents.unregister()");
            networkEvents.unregister();
            networkEvents = null;
            networkChecker = null;
        }

        Map<String, VideoLiveMediaPlayer> map = getPlayerMap();
        if (map != null) {
            // A failure from one player is logged and the loop goes on, so every other player is
            // still destroyed.
            for (Map.Entry<String, VideoLiveMediaPlayer> playerEntry : map.entrySet()) {
                try {
                    VideoLiveMediaPlayer videoLiveMediaPlayer = playerEntry.getValue();
                    if (videoLiveMediaPlayer != null) {
                        videoLiveMediaPlayer.destoryPlayer();
                    }
                } catch (BaseVideoLiveError baseVideoLiveError) {
                    LiveSdkDebugUtils.loges(this.getClass().getSimpleName(), "destory", baseVideoLiveError);
                }
            }
        }

        // Clearing happens whether or not destruction failed, so a player that threw is dropped
        // without a retry.
        playerMap.clear();
    }

    /**
     * 创建播放器
     *
     * @param context               上下文
     * @param playName              直播播放器唯一名称
     * @param videoLivePlayConfig   直播播放参数
     * @param mediaPlayerProviderType 播放器来源
     * @return 一个媒体播放器或者null
     * @throws BaseVideoLiveError 异常
     */
    public abstract VideoLiveMediaPlayer createPlayer(Context context, String playName, C videoLivePlayConfig, MediaPlayerProviderType
            mediaPlayerProviderType) throws BaseVideoLiveError;

    /**
     * 提前初始化kit
     * @param context 上下文
     */
    public abstract void preInitKit(Context context);

    /**
     * An existing player with the same name is replaced without being destroyed, which leaves the
     * old instance's resources to the caller.
     */
    protected synchronized void addVideoLiveMediaPlayer(String playName, VideoLiveMediaPlayer videoLiveMediaPlayer) {
        playerMap.put(playName, videoLiveMediaPlayer);
    }

    /**
     * 获取 播放器 通过playName
     *
     * @param playName 播放器名称
     * @return 一个媒体播放器或者null
     */
    public VideoLiveMediaPlayer getPlayer(String playName) {
        // An empty map and a missing name both give null, each logged the same way.
        if (!checkArray()) {
            LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "method(getPlayer) fail");
            return null;
        }
        if (getPlayerMap().containsKey(playName)) {
            return getPlayerMap().get(playName);
        } else {
            LiveSdkDebugUtils.logd(this.getClass().getSimpleName(), "method(getPlayer) fail");
            return null;
        }
    }

    public Map<String, VideoLiveMediaPlayer> getPlayerMap() {
        return playerMap;
    }

    /**
     * This returns true only when at least one player is stored. The null branch matters only if a
     * subclass overrides getPlayerMap.
     */
    private boolean checkArray() {
        if (getPlayerMap() == null) {
            return false;
        }
        return getPlayerMap().size() > 0;
    }
}
