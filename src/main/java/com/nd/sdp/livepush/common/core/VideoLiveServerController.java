/*
 * Abstract server side of a session: subclasses connect and disconnect, handle network events,
 * toggle recording and release resources.
 */
package com.nd.sdp.livepush.common.core;

public abstract class VideoLiveServerController {

  public abstract void connect();

  public abstract void disConnect();

  public abstract void destroy();


  public abstract void onNetWorkChange(Object o);

  public abstract void startRecording();
  public abstract void stopRecording();

  public abstract void enableMutiVideoSizeSupport(boolean listMode);
}
