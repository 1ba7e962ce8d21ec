/*
 * Keeps the attached live sessions by tag and drives their lifecycle, and shares one
 * network-change watcher among them. init registers a NetworkEvents receiver once. Its callbacks
 * forward connectivity and Wi-Fi signal events to every session and then to the manager's network
 * listeners, skipping connectivity events that do not change the connection kind. The add and
 * remove listener methods reach into each session's capture assembler. destroy tears down every
 * session and unregisters the receiver, so init can register again afterwards.
 */
package com.nd.sdp.livepush.common.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.torsavio.smartbaseutils.net.network.NetworkChecker;
import com.torsavio.smartbaseutils.net.network.NetworkEvents;
import com.torsavio.smartbaseutils.net.network.constants.ConnectivityStatus;
import com.torsavio.smartbaseutils.net.network.event.ConnectivityChanged;
import com.torsavio.smartbaseutils.net.network.event.WifiSignalStrengthChanged;
import com.nd.sdp.livepush.common.core.config.VideoLivePushConfiguration;
import com.nd.sdp.livepush.common.core.event.ISnapshotListener;
import com.nd.sdp.livepush.common.core.event.IStatisticsListener;
import com.nd.sdp.livepush.common.core.event.OnDeviceInfoListener;
import com.nd.sdp.livepush.common.core.event.OnLivePushErrorListener;
import com.nd.sdp.livepush.common.core.event.OnLivePushInfoListener;
import com.nd.sdp.livepush.common.core.event.OnVideoLiveNetworkListener;
import com.nd.sdp.livepush.common.execption.BaseError;
import com.nd.sdp.livepush.common.utils.DebugUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 *
 * video live session管理类
 */
public abstract class VideoLiveManager<SESSION extends VideoLiveSession, PC extends VideoLivePushConfiguration> {

    /**
     * Returned by getContext() and passed to each assembler's init in attachSession; nothing shown
     * here assigns it.
     */
    protected Context context;

    /**
     * 网络监听
     **/
    protected List<OnVideoLiveNetworkListener> mNetworkListeners = new ArrayList<OnVideoLiveNetworkListener>();
    /**
     * Non-null once the network receiver is registered; destroy sets it back to null so init can
     * register again.
     */
    private NetworkChecker networkChecker;
    private NetworkEvents networkEvents;
    private NetworkEvents.BusWrapper netWorkBusWrapper;
    /**
     * Guards the one-time receiver registration in init against concurrent calls.
     */
    private Object registerBroadcastLock = new Object();
    /**
     * Last connectivity state seen, compared against each new ConnectivityChanged event to
     * suppress repeats.
     */
    private ConnectivityStatus lastConnectivityStatus = ConnectivityStatus.WIFI_CONNECTED;
    /**
     * Sessions keyed by tag. ConcurrentHashMap lets the network callback iterate while sessions
     * are attached or detached, and it rejects null tags.
     */
    private Map<String, SESSION> liveMap = new ConcurrentHashMap<>();

    protected VideoLiveManager() {

    }

    /**
     * The context parameter is used only for the network watcher; it is not stored in the context
     * field.
     */
    public void init(Context context) {
        /*初始化网络监听器*/
        if (networkChecker == null) {
            // Checked a second time inside the lock so that two racing callers register only one
            // receiver.
            synchronized (registerBroadcastLock) {
                if (networkChecker == null) {
                    networkChecker = new NetworkChecker(context);
                    // Seeds the baseline from the current network: Wi-Fi gives WIFI_CONNECTED, and
                    // anything else, including no connection, gives MOBILE_CONNECTED.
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
     * @param sessionTag 会话标签
     * @param session    会话实体
     */
    public void attachSession(String sessionTag, SESSION session) throws BaseError {
        // A null tag is not rejected here; ConcurrentHashMap.put then throws NullPointerException
        // after init and startPreview have already run.
        if (session == null) {
            throw new BaseError("attachSession fail, session is null...");
        }

        // Init and preview start before the session is stored, so a BaseError from startPreview
        // leaves the session out of the map.
        session.getInnerCaptureAssembler().init(getContext());
        session.getInnerCaptureAssembler().startPreview();
        // A session already under the same tag is replaced without being destroyed.
        liveMap.put(sessionTag, session);

    }

    /**
     * @param sessionTag 会话标签
     */
    public void detachSession(String sessionTag) throws BaseError {
        // The tag is removed even if no session was found; if destroySession throws, the session
        // stays in the map.
        SESSION session = getLiveSession(sessionTag);
        if (session != null) {
            session.destroySession();
        }
        liveMap.remove(sessionTag);
    }

    /**
     * A BaseError from any session stops the loop, and then the map is not cleared and the
     * receiver stays registered.
     */
    public void destroy() throws BaseError {
        for (Map.Entry<String, SESSION> entry : liveMap.entrySet()) {
            VideoLiveSession videoLiveSession = entry.getValue();
            if (videoLiveSession != null) {
                videoLiveSession.destroySession();
            }

        }
        liveMap.clear();
        // netWorkBusWrapper is non-null only after registerNetworkBC, so this skips the unregister
        // when init never ran.
        if (netWorkBusWrapper != null) {
            networkEvents.unregister();
            networkEvents = null;
            netWorkBusWrapper = null;
            networkChecker = null;
        }
    }

    public abstract void buildSession(PC pushConfig);

    /**
     * 更新session直播配置**/
    public void updateSessionConfig(PC pushConfig) {
        // Sessions are matched by name against pushConfig.getName(). Sessions with an empty name
        // are never updated, and every session sharing the name gets the same config.
        for (Map.Entry<String, SESSION> entry : liveMap.entrySet()) {
            VideoLiveSession videoLiveSession = entry.getValue();
            if (!TextUtils.isEmpty(videoLiveSession.getSessionName()) && videoLiveSession.getSessionName().equals(pushConfig.getName())) {
                videoLiveSession.setConfiguration(pushConfig);
            }
        }
    }

    public interface PreInitListener {

        void onSuccess();

        void onFail();
    }

    /**
     * 预初始化SDK
     */
    public abstract void preInit(Context context, PreInitListener listener);

    public abstract void startPreview(final ViewGroup videoLayout) throws BaseError;

    public abstract void startPush() throws BaseError;

    public abstract void stopPreview() throws BaseError;

    public abstract void stopPush() throws BaseError;

    public abstract void pausePush() throws BaseError;

    public abstract void resumePush() throws BaseError;

    public abstract void orientationCamera(int changeOrientation);

    public abstract void switchCamera();

    public abstract void showWaterMark();

    public abstract void hideWaterMark();

    /**
     * Builds the receiver callback and registers it. The callback's post fans each network event
     * out to the sessions and then to mNetworkListeners.
     */
    private void registerNetworkBC(Context ctx) {

        // register and unregister only log; all the work happens in post.
        netWorkBusWrapper = new NetworkEvents.BusWrapper() {
            @Override
            public void register(Object o) {
                DebugUtils.get().logd(getClass().getSimpleName(), "NetworkEvents receiver register");
            }

            @Override
            public void unregister(Object o) {
                DebugUtils.get().logd(getClass().getSimpleName(), "NetworkEvents receiver unregister");
            }

            @Override
            public void post(Object event) {
                if (event == null) {
                    return;
                }
                DebugUtils.get().logd(getClass().getSimpleName(), "NetworkEvents post ,class = " + event.getClass().getSimpleName());

                // An exception from any session or listener ends the dispatch for this event and
                // is only printed. A connectivity event that fails before the status update leaves
                // the old baseline in place.
                try {
                    if (event instanceof ConnectivityChanged) {
                        DebugUtils.get().logd(getClass().getSimpleName(), "ConfNetworkObserverPresenter ConnectivityChanged");
                        ConnectivityStatus status = ((ConnectivityChanged) event).getConnectivityStatus();
                        // For example, going from WIFI_CONNECTED to MOBILE_CONNECTED is posted,
                        // but going from WIFI_CONNECTED to WIFI_CONNECTED_HAS_NO_INTERNET is not.
                        boolean shouldPost = continuePost(status);
                        if (shouldPost) {
                            for (Map.Entry<String, SESSION> entry : liveMap.entrySet()) {
                                VideoLiveSession videoLiveSession = entry.getValue();
                                videoLiveSession.onNetWorkChange(event);
                            }
                            postNetworkObserver(event);
                        }
                        // The baseline is updated even when the event was suppressed, so the next
                        // comparison uses the newest state.
                        lastConnectivityStatus = status;
                    } else if (event instanceof WifiSignalStrengthChanged) {
                        // Wi-Fi signal strength events are never filtered; every one reaches all
                        // sessions and listeners.
                        for (Map.Entry<String, SESSION> entry : liveMap.entrySet()) {
                            VideoLiveSession videoLiveSession = entry.getValue();
                            videoLiveSession.onNetWorkChange(event);
                        }
                        postNetworkObserver(event);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        networkEvents = new NetworkEvents(ctx, netWorkBusWrapper);
        networkEvents.register();
    }

    /**
     * Returns false when the status is unchanged, or when it moves between WIFI_CONNECTED and
     * WIFI_CONNECTED_HAS_NO_INTERNET, because both count as Wi-Fi. Every other change, such as
     * mobile to Wi-Fi, returns true.
     */
    private boolean continuePost(ConnectivityStatus status) {
        boolean shouldPost = true;
        if ((lastConnectivityStatus == ConnectivityStatus.WIFI_CONNECTED && (status == ConnectivityStatus.WIFI_CONNECTED || status == ConnectivityStatus.WIFI_CONNECTED_HAS_NO_INTERNET))
                || (lastConnectivityStatus == ConnectivityStatus.WIFI_CONNECTED_HAS_NO_INTERNET && (status == ConnectivityStatus.WIFI_CONNECTED || status == ConnectivityStatus.WIFI_CONNECTED_HAS_NO_INTERNET))
                || lastConnectivityStatus == status) {
            shouldPost = false;
        }
        return shouldPost;
    }

    private void postNetworkObserver(Object event) {
        for (OnVideoLiveNetworkListener listener : mNetworkListeners) {
            // Type code passed to listeners: 1 for ConnectivityChanged, 2 for
            // WifiSignalStrengthChanged, 0 for any other event. The third argument is always null
            // here.
            int type = 0;
            if (event instanceof ConnectivityChanged) {
                type = 1;
            } else if (event instanceof WifiSignalStrengthChanged) {
                type = 2;
            }
            listener.onNetworkChange(type, event, null);
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns null for a null or empty tag, or for a tag that is not attached.
     */
    public SESSION getLiveSession(String sessionTag) {
        if (!TextUtils.isEmpty(sessionTag)) {
            if (liveMap.containsKey(sessionTag)) {
                return liveMap.get(sessionTag);
            }
        }
        return null;
    }

    /**
     * Returns the live map itself, not a copy.
     */
    public Map<String, SESSION> getLiveSessionList() {
        return liveMap;
    }

    public void addNetworkListener(OnVideoLiveNetworkListener listener) {
        mNetworkListeners.add(listener);
    }

    public void removeNetworkListener(OnVideoLiveNetworkListener listener) {
        mNetworkListeners.remove(listener);
    }


    /**
     * 错误监听**/
    public void addPushErrorListener(OnLivePushErrorListener listener) {
        // Registers the listener only on sessions attached now; a session attached later does not
        // get it unless this is called again. The same holds for each add and remove method below.
        for (Map.Entry<String, SESSION> entry : getLiveSessionList().entrySet()) {
            VideoLiveSession videoLiveSession = entry.getValue();
            if (videoLiveSession != null) {
                VideoLiveCaptureAssembler videoLiveCaptureAssembler = videoLiveSession.getInnerCaptureAssembler();
                if (videoLiveCaptureAssembler != null) {
                    videoLiveCaptureAssembler.addErrorListener(listener);
                }
            }
        }
    }

    /**
     * Removes the listener from the assemblers of the sessions attached now; a session detached
     * earlier keeps its copy.
     */
    public void removePushErrorListener(OnLivePushErrorListener listener) {
        for (Map.Entry<String, SESSION> entry : getLiveSessionList().entrySet()) {
            VideoLiveSession videoLiveSession = entry.getValue();
            if (videoLiveSession != null) {
                VideoLiveCaptureAssembler videoLiveCaptureAssembler = videoLiveSession.getInnerCaptureAssembler();
                if (videoLiveCaptureAssembler != null) {
                    videoLiveCaptureAssembler.removeErrorListeners(listener);
                }
            }
        }
    }

    /**
     * 设备信息变化监听**/
    public void addDeviceInfoListener(OnDeviceInfoListener listener) {
        // Adds to each current session's assembler; a session attached afterwards misses this
        // listener.
        for (Map.Entry<String, SESSION> entry : getLiveSessionList().entrySet()) {
            VideoLiveSession videoLiveSession = entry.getValue();
            if (videoLiveSession != null) {
                VideoLiveCaptureAssembler videoLiveCaptureAssembler = videoLiveSession.getInnerCaptureAssembler();
                if (videoLiveCaptureAssembler != null) {
                    videoLiveCaptureAssembler.addDeviceInfoListener(listener);
                }
            }
        }
    }

    public void removeDeviceInfoListener(OnDeviceInfoListener listener) {
        for (Map.Entry<String, SESSION> entry : getLiveSessionList().entrySet()) {
            VideoLiveSession videoLiveSession = entry.getValue();
            if (videoLiveSession != null) {
                VideoLiveCaptureAssembler videoLiveCaptureAssembler = videoLiveSession.getInnerCaptureAssembler();
                if (videoLiveCaptureAssembler != null) {
                    videoLiveCaptureAssembler.removeDeviceInfoListener(listener);
                }
            }
        }
    }

    /**
     * 推流消息通知监听**/
    public void addPushInfoListener(OnLivePushInfoListener listener) {
        // Push info listeners follow the same rule: only assemblers of the sessions attached at
        // this moment receive the listener.
        for (Map.Entry<String, SESSION> entry : getLiveSessionList().entrySet()) {
            VideoLiveSession videoLiveSession = entry.getValue();
            if (videoLiveSession != null) {
                VideoLiveCaptureAssembler videoLiveCaptureAssembler = videoLiveSession.getInnerCaptureAssembler();
                if (videoLiveCaptureAssembler != null) {
                    videoLiveCaptureAssembler.addPushInfoListener(listener);
                }
            }
        }
    }

    public void removePushInfoListener(OnLivePushInfoListener listener) {
        for (Map.Entry<String, SESSION> entry : getLiveSessionList().entrySet()) {
            VideoLiveSession videoLiveSession = entry.getValue();
            if (videoLiveSession != null) {
                VideoLiveCaptureAssembler videoLiveCaptureAssembler = videoLiveSession.getInnerCaptureAssembler();
                if (videoLiveCaptureAssembler != null) {
                    videoLiveCaptureAssembler.removePushInfoListener(listener);
                }
            }
        }
    }

    /**
     * Statistics信息监听**/
    public void addStatisticsListener(IStatisticsListener listener) {
        // Statistics listeners go to each attached session's assembler; calling this twice adds
        // the listener twice to every one.
        for (Map.Entry<String, SESSION> entry : getLiveSessionList().entrySet()) {
            VideoLiveSession videoLiveSession = entry.getValue();
            if (videoLiveSession != null) {
                VideoLiveCaptureAssembler videoLiveCaptureAssembler = videoLiveSession.getInnerCaptureAssembler();
                if (videoLiveCaptureAssembler != null) {
                    videoLiveCaptureAssembler.addStatisticsListener(listener);
                }
            }
        }
    }

    public void removeStatisticsListener(IStatisticsListener listener) {
        for (Map.Entry<String, SESSION> entry : getLiveSessionList().entrySet()) {
            VideoLiveSession videoLiveSession = entry.getValue();
            if (videoLiveSession != null) {
                VideoLiveCaptureAssembler videoLiveCaptureAssembler = videoLiveSession.getInnerCaptureAssembler();
                if (videoLiveCaptureAssembler != null) {
                    videoLiveCaptureAssembler.removeStatisticsListener(listener);
                }
            }
        }
    }


    /**
     * Snapshot listeners are copied to every attached session's assembler, skipping null sessions
     * and null assemblers.
     */
    public void addSnapshotListener(ISnapshotListener listener) {
        for (Map.Entry<String, SESSION> entry : getLiveSessionList().entrySet()) {
            VideoLiveSession videoLiveSession = entry.getValue();
            if (videoLiveSession != null) {
                VideoLiveCaptureAssembler videoLiveCaptureAssembler = videoLiveSession.getInnerCaptureAssembler();
                if (videoLiveCaptureAssembler != null) {
                    videoLiveCaptureAssembler.addSnapshotListener(listener);
                }
            }
        }
    }

    public void removeSnapshotListener(ISnapshotListener listener) {
        for (Map.Entry<String, SESSION> entry : getLiveSessionList().entrySet()) {
            VideoLiveSession videoLiveSession = entry.getValue();
            if (videoLiveSession != null) {
                VideoLiveCaptureAssembler videoLiveCaptureAssembler = videoLiveSession.getInnerCaptureAssembler();
                if (videoLiveCaptureAssembler != null) {
                    videoLiveCaptureAssembler.removeSnapshotListener(listener);
                }
            }
        }
    }
}
