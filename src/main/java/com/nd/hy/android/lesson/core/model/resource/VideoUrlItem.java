/*
 * Holds one address for a video file: the Video.Type from the video library, a size, the URL, an
 * encrypt flag with an encryption string and secret key, and a service name, each set and read
 * through its own accessor.
 */
package com.nd.hy.android.lesson.core.model.resource;

import com.nd.sdp.ele.android.video.core.model.Video;

import java.io.Serializable;

/**
 * 视频文件Url的解析数据结构
 */
public class VideoUrlItem implements Serializable {

  private Video.Type type;
  private long size;
  /**
   * Stored separately from encryption and secretKey; setting one does not change the others.
   */
  private boolean encrypt;
  private String url;
  private String encryption;
  private String secretKey;
  private String serviceName;

  public void setServiceName(String serviceName) {
    this.serviceName = serviceName;
  }

  public String getServiceName() {
    return serviceName;
  }

  public void setType(Video.Type type) {
    this.type = type;
  }

  public Video.Type getType() {
    return type;
  }

  public void setSize(long size) {
    this.size = size;
  }

  public long getSize() {
    return size;
  }

  /**
   * The parameter is named path but is stored as the url that getUrl returns.
   */
  public void setUrl(String path) {
    url = path;
  }

  public void setEncrypt(boolean encrypt) {
    this.encrypt = encrypt;
  }

  public void setEncryption(String encryption) {
    this.encryption = encryption;
  }

  public void setSecretKey(String secretKey) {
    this.secretKey = secretKey;
  }

  public String getUrl() {
    return url;
  }

  public boolean isEncrypt() {
    return encrypt;
  }

  public String getEncryption() {
    return encryption;
  }

  public String getSecretKey() {
    return secretKey;
  }
}
