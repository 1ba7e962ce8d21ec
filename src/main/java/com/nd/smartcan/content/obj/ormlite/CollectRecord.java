/*
 * Maps one row of CollectTable: a generated id, the owning task id, an integer event code,
 * optional content text and a timestamp. Download codes lie in 1–8, upload codes in 11–18 and
 * progress is 21. CollectOrmDao writes and filters rows by these codes, so stored rows rely on the
 * values staying fixed.
 */
package com.nd.smartcan.content.obj.ormlite;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.smartcan.frame.dao.OrmDao;

@DatabaseTable(tableName = "CollectTable")
public class CollectRecord extends OrmDao<CollectRecord, Integer> {
  /**
   * Matching upload and download events differ by 10, e.g. start download 1 and start upload 11.
   */
  public static final int EVENT_TYPE_START_DOWNLOAD = 1;
  public static final int EVENT_TYPE_DOWNLOAD_FINISH = 3;
  public static final int EVENT_TYPE_DOWNLOAD_ERROR = 4;
  public static final int EVENT_TYPE_DOWNLOAD_PREPARED = 5;
  public static final int EVENT_TYPE_DOWNLOAD_FAILOVER = 6;
  public static final int EVENT_TYPE_BEFORE_DOWNLOAD = 7;
  public static final int EVENT_TYPE_AFTER_DOWNLOAD = 8;
  public static final int EVENT_TYPE_START_UPLOAD = 11;
  public static final int EVENT_TYPE_UPLOAD_FINISH = 13;
  public static final int EVENT_TYPE_UPLOAD_ERROR = 14;
  public static final int EVENT_TYPE_UPLOAD_PREPARED = 15;
  public static final int EVENT_TYPE_UPLOAD_FAILOVER = 16;
  public static final int EVENT_TYPE_BEFORE_UPLOAD = 17;
  public static final int EVENT_TYPE_AFTER_UPLOAD = 18;
  public static final int EVENT_TYPE_PROGRESS = 21;

  /**
   * The database assigns this id on insert; CollectOrmDao reads it from queried rows to delete
   * records by id.
   */
  @DatabaseField(generatedId = true)
  private Integer id;

  @DatabaseField
  private String taskId;

  @DatabaseField
  private int eventType;

  /**
   * Holds event JSON for start records and "speed:duration" text for progress records, and stays
   * unset for marker records.
   */
  @DatabaseField
  private String taskContent;

  /**
   * Milliseconds, either from System.currentTimeMillis() or passed in by the caller.
   */
  @DatabaseField
  private long timestamp;

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public String getTaskId() {
    return taskId;
  }

  public void setTaskId(String taskId) {
    this.taskId = taskId;
  }

  /**
   * The column is a primitive int, so the getter boxes it and the setter unboxes it; passing null
   * to setEventType throws NullPointerException.
   */
  public Integer getEventType() {
    return eventType;
  }

  public void setEventType(Integer eventType) {
    this.eventType = eventType;
  }

  public String getTaskContent() {
    return taskContent;
  }

  public void setTaskContent(String taskContent) {
    this.taskContent = taskContent;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }
}
