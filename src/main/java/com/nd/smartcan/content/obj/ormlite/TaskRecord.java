/*
 * Maps one row of TaskTable, which holds the state of a single transfer task: identifiers, remote
 * and local file locations, signature and key data, lengths, status and error text. TaskOrmDao
 * filters on taskId, taskType, tag, status, sign, dentryId and remotePath by name, so those field
 * names are also the column names its filter maps use. Fields are plain storage with matching
 * getters and setters and no validation.
 */
package com.nd.smartcan.content.obj.ormlite;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "TaskTable")
public final class TaskRecord {
  /**
   * The database generates this id on insert. TaskOrmDao.delete removes rows by this id, since
   * several rows may share one task id.
   */
  @DatabaseField(generatedId = true)
  private Integer saveId;

  /**
   * Not unique on its own; TaskOrmDao.create treats task id together with taskType as the key.
   */
  @DatabaseField
  private String taskId;

  @DatabaseField
  private int taskType;

  @DatabaseField
  private String serviceName;

  @DatabaseField
  private String dentryId;

  @DatabaseField
  private String dentryInfo;

  @DatabaseField
  private int scope;

  @DatabaseField
  private String remotePath;

  @DatabaseField
  private String localFilePath;

  /**
   * Unlike the other columns, this field is public, so it can be set directly as well as through
   * its setter.
   */
  @DatabaseField
  public String localTmpFilePath;

  @DatabaseField
  private String signType;

  /**
   * Matched by TaskOrmDao.queryByMd5 and getSecretkeyByMd5.
   */
  @DatabaseField
  private String sign;

  /**
   * JSON text that getSecretkeyByMd5 parses into a Secretkey; a row whose text does not parse is
   * skipped there.
   */
  @DatabaseField
  private String secretkey;
  /**
   * Held as long, so lengths past the int range are stored without overflow.
   */
  @DatabaseField
  private long totalLength;

  @DatabaseField
  private long processedLength;

  @DatabaseField
  private long thumbSize;

  @DatabaseField
  private String tag;

  /**
   * TaskOrmDao treats zero or less as no status filter, and its dentry and remote-path queries fix
   * status at 2.
   */
  @DatabaseField
  private int status;

  @DatabaseField
  private String statusInfo;

  @DatabaseField
  private int authType;

  @DatabaseField
  private String errorInfo;

  @DatabaseField
  private long lastModify;

  @DatabaseField
  private String tempUrl;

  public Integer getSaveId() {
    return saveId;
  }

  public void setSaveId(Integer saveId) {
    this.saveId = saveId;
  }

  public String getTaskId() {
    return taskId;
  }

  public void setTaskId(String taskId) {
    this.taskId = taskId;
  }

  public int getTaskType() {
    return taskType;
  }

  public void setTaskType(int taskType) {
    this.taskType = taskType;
  }

  public String getServiceName() {
    return serviceName;
  }

  public void setServiceName(String serviceName) {
    this.serviceName = serviceName;
  }

  public String getDentryId() {
    return dentryId;
  }

  public void setDentryId(String dentryId) {
    this.dentryId = dentryId;
  }

  public String getDentryInfo() {
    return dentryInfo;
  }

  public void setDentryInfo(String dentryInfo) {
    this.dentryInfo = dentryInfo;
  }

  public int getScope() {
    return scope;
  }

  public void setScope(int scope) {
    this.scope = scope;
  }

  public String getRemotePath() {
    return remotePath;
  }

  public void setRemotePath(String remotePath) {
    this.remotePath = remotePath;
  }

  public String getLocalFilePath() {
    return localFilePath;
  }

  public void setLocalFilePath(String localFilePath) {
    this.localFilePath = localFilePath;
  }

  public String getLocalTmpFilePath() {
    return localTmpFilePath;
  }

  public void setLocalTmpFilePath(String localTmpFilePath) {
    this.localTmpFilePath = localTmpFilePath;
  }

  public String getSignType() {
    return signType;
  }

  public void setSignType(String signType) {
    this.signType = signType;
  }

  public String getSign() {
    return sign;
  }

  public void setSign(String sign) {
    this.sign = sign;
  }

  public long getTotalLength() {
    return totalLength;
  }

  public void setTotalLength(long totalLength) {
    this.totalLength = totalLength;
  }

  public long getProcessedLength() {
    return processedLength;
  }

  public void setProcessedLength(long processedLength) {
    this.processedLength = processedLength;
  }

  public long getThumbSize() {
    return thumbSize;
  }

  public void setThumbSize(long thumbSize) {
    this.thumbSize = thumbSize;
  }

  public String getTag() {
    return tag;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public String getStatusInfo() {
    return statusInfo;
  }

  public void setStatusInfo(String statusInfo) {
    this.statusInfo = statusInfo;
  }

  public int getAuthType() {
    return authType;
  }

  public void setAuthType(int authType) {
    this.authType = authType;
  }

  public String getErrorInfo() {
    return errorInfo;
  }

  public void setErrorInfo(String errorInfo) {
    this.errorInfo = errorInfo;
  }

  public long getLastModify() {
    return lastModify;
  }

  public void setLastModify(long lastModify) {
    this.lastModify = lastModify;
  }

  public String getTempUrl() {
    return tempUrl;
  }

  public void setTempUrl(String tempUrl) {
    this.tempUrl = tempUrl;
  }

  public String getSecretkey() {
    return secretkey;
  }

  public void setSecretkey(String secretkey) {
    this.secretkey = secretkey;
  }

  /**
   * Returns an empty string, so printing or logging a record shows none of its fields.
   */
  @Override
  public String toString() {
    return "";
  }
}
