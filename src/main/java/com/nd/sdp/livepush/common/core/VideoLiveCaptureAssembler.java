/*
 * Base for the capture side of a live session. It holds the display, the context and the push
 * configuration, a map of active capture sources, and five listener lists for errors, push info,
 * device info, statistics and snapshots. Subclasses implement the preview and push lifecycle and
 * fire the listeners. VideoLiveManager adds and removes listeners here for each attached session,
 * and VideoLiveSession forwards configuration and network changes into it.
 */
package com.nd.sdp.livepush.common.core;

import android.content.Context;

import com.nd.sdp.livepush.common.capturer.VideoLiveCapture;
import com.nd.sdp.livepush.common.core.config.VideoLivePushConfiguration;
import com.nd.sdp.livepush.common.core.event.ISnapshotListener;
import com.nd.sdp.livepush.common.core.event.IStatisticsListener;
import com.nd.sdp.livepush.common.core.event.OnDeviceInfoListener;
import com.nd.sdp.livepush.common.core.event.OnLivePushErrorListener;
import com.nd.sdp.livepush.common.core.event.OnLivePushInfoListener;
import com.nd.sdp.livepush.common.core.view.VideoLiveDisplay;
import com.nd.sdp.livepush.common.execption.BaseError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class VideoLiveCaptureAssembler<PC extends VideoLivePushConfiguration> {

  protected  VideoLiveDisplay videoLiveDisplay;
  protected Context context;

  /**推流配置*/
  protected PC pushConfig;

  public VideoLiveDisplay getVideoLiveDisplay() {
    return videoLiveDisplay;
  }

  /**
   * 错误监听**/
  protected List<OnLivePushErrorListener> mErrorListeners = new ArrayList<>();

  /**
   * 推流信息变更监听**/
  protected List<OnLivePushInfoListener> mInfoListeners = new ArrayList<>();

  /**
   * 设备信息变化监听**/
  protected List<OnDeviceInfoListener> mDeviceInfoListeners = new ArrayList<>();

  /**
   * Statistics 监听**/
  protected List<IStatisticsListener> mStatisticsListeners = new ArrayList<>();

  /**
   * Snapshot 监听**/
  protected List<ISnapshotListener> mSnapshotListeners = new ArrayList<>();

  /**
   * Capture sources keyed by their capturer id; a source with an id already present replaces the
   * earlier one.
   */
  private Map<String, VideoLiveCapture> captureMap = new ConcurrentHashMap<>();

  /**
   * Returns the live map itself, so changes made by the caller show up in the assembler.
   */
  public Map<String, VideoLiveCapture> getCaptureMap() {
    return captureMap;
  }

  /**
   * Uses getCapturerId() as the key, so a null id makes ConcurrentHashMap.put throw
   * NullPointerException.
   */
  public void addCaptureMap(VideoLiveCapture videoLiveCapture) {
    if (captureMap == null) {
      captureMap = new ConcurrentHashMap<>();
    }
    captureMap.put(videoLiveCapture.getCapturerId(), videoLiveCapture);
  }

  public void removeCaptureMap(String captureId) {
    if (captureMap != null) {
      captureMap.remove(captureId);
    }
  }

  /**
   * The listener lists are plain ArrayLists: the same listener can be added twice, and each remove
   * call drops only one occurrence.
   */
  public void addErrorListener(OnLivePushErrorListener listener) {
    mErrorListeners.add(listener);
  }

  public void removeErrorListeners(OnLivePushErrorListener listener) {
    mErrorListeners.remove(listener);
  }

  public void addPushInfoListener(OnLivePushInfoListener listener) {
    mInfoListeners.add(listener);
  }

  public void removePushInfoListener(OnLivePushInfoListener listener) {
    mInfoListeners.remove(listener);
  }

  public void addDeviceInfoListener(OnDeviceInfoListener listener) {
    mDeviceInfoListeners.add(listener);
  }

  public void removeDeviceInfoListener(OnDeviceInfoListener listener) {
    mDeviceInfoListeners.remove(listener);
  }

  public void addStatisticsListener(IStatisticsListener listener) {
    mStatisticsListeners.add(listener);
  }

  public void removeStatisticsListener(IStatisticsListener listener) {
    mStatisticsListeners.remove(listener);
  }

  public void addSnapshotListener(ISnapshotListener listener) {
    mSnapshotListeners.add(listener);
  }

  public void removeSnapshotListener(ISnapshotListener listener) {
    mSnapshotListeners.remove(listener);
  }

  /**
   * Replaces only the stored configuration and applies nothing to a running capture;
   * VideoLiveSession.setConfiguration calls this.
   */
  public void setConfiguration(PC configuration) {
    pushConfig = configuration;
  }

  /**
   * Stores the context and configuration only; capture setup is left to init, which
   * VideoLiveManager.attachSession calls before startPreview.
   */
  public VideoLiveCaptureAssembler(Context context, PC configuration) {
    pushConfig = configuration;
    this.context = context;
  }

  public abstract void init(Context context);

  //手动重置
  public abstract void reset();

  public abstract void destroy();

  public abstract void startPush(Context context) throws BaseError;

  public abstract void stopPreview() throws BaseError;

  public abstract void startPreview() throws BaseError;

  public abstract void stopPush() throws BaseError;

  public abstract void pausePush() throws BaseError;

  public abstract void resumePush() throws BaseError;

  public abstract void preInit(Context context);

  public abstract void orientationCamera(int changeOrientation);

  public abstract void switchCamera();

  public abstract void showWaterMask();

  public abstract void hideWaterMask();

  public abstract void onNetWorkChange(Object o);

}
