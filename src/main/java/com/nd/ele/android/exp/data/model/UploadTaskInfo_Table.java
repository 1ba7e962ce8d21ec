/*
 * Declares one typed column property for each column of the attachment_upload_task_info table and
 * lets callers look a property up by column name. The adapter uses these properties as
 * ContentValues keys and in query conditions, and getAllColumnProperties lists them in the table's
 * column order. Name lookup, both getProperty and PROPERTY_CONVERTER which delegates to it,
 * accepts a name with or without backticks and rejects any name that is not a column here.
 */
package com.nd.ele.android.exp.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class UploadTaskInfo_Table {
  public static final LongProperty primary_id = new LongProperty(UploadTaskInfo.class, "primary_id");

  public static final Property<String> task_id = new Property<>(UploadTaskInfo.class, "task_id");

  public static final Property<String> uploadToken = new Property<>(UploadTaskInfo.class, "uploadToken");

  public static final Property<String> dentry_id = new Property<>(UploadTaskInfo.class, "dentry_id");

  /**
   * Typed by the model field; in the table this value is TEXT produced by CsUploadParamConverter.
   */
  public static final Property<CsUploadParam> cs_upload_param = new Property<>(UploadTaskInfo.class, "cs_upload_param");

  public static final Property<String> local_path = new Property<>(UploadTaskInfo.class, "local_path");

  public static final Property<String> remote_path = new Property<>(UploadTaskInfo.class, "remote_path");

  public static final Property<String> user_id = new Property<>(UploadTaskInfo.class, "user_id");

  public static final Property<String> user_paper_answer_id = new Property<>(UploadTaskInfo.class, "user_paper_answer_id");

  public static final Property<String> question_id = new Property<>(UploadTaskInfo.class, "question_id");

  public static final IntProperty status = new IntProperty(UploadTaskInfo.class, "status");

  public static final Property<String> session_id = new Property<>(UploadTaskInfo.class, "session_id");

  public static final IntProperty percent = new IntProperty(UploadTaskInfo.class, "percent");

  /**
   * Typed by the model field; in the table this value is TEXT produced by
   * UploadReportStateConverter.
   */
  public static final Property<UploadReportState> report_state = new Property<>(UploadTaskInfo.class, "report_state");

  public static final LongProperty create_time = new LongProperty(UploadTaskInfo.class, "create_time");

  public static final IntProperty attachment_upload_progress_report_interval = new IntProperty(UploadTaskInfo.class, "attachment_upload_progress_report_interval");

  /**
   * Lets a content provider resolve column names from incoming requests through the same lookup as
   * getProperty, so an unknown name throws there as well.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return UploadTaskInfo_Table.getProperty(name);
    }
  };

  /**
   * Builds a new array on every call, in the column order of the creation query, so a caller can
   * change the array it gets without affecting later calls.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{primary_id, task_id, uploadToken, dentry_id, cs_upload_param, local_path, remote_path, user_id, user_paper_answer_id, question_id, status, session_id, percent, report_state, create_time, attachment_upload_progress_report_interval};
  }

  /**
   * quoteIfNeeded wraps a bare name in backticks, so both "status" and "`status`" reach the same
   * case; the switch then compares the quoted form exactly, so a name that differs only in letter
   * case does not match.
   */
  public static BaseProperty getProperty(String name) {
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`primary_id`": {
        return primary_id;
      }
      case "`task_id`": {
        return task_id;
      }
      case "`uploadToken`": {
        return uploadToken;
      }
      case "`dentry_id`": {
        return dentry_id;
      }
      case "`cs_upload_param`": {
        return cs_upload_param;
      }
      case "`local_path`": {
        return local_path;
      }
      case "`remote_path`": {
        return remote_path;
      }
      case "`user_id`": {
        return user_id;
      }
      case "`user_paper_answer_id`": {
        return user_paper_answer_id;
      }
      case "`question_id`": {
        return question_id;
      }
      case "`status`": {
        return status;
      }
      case "`session_id`": {
        return session_id;
      }
      case "`percent`": {
        return percent;
      }
      case "`report_state`": {
        return report_state;
      }
      case "`create_time`": {
        return create_time;
      }
      case "`attachment_upload_progress_report_interval`": {
        return attachment_upload_progress_report_interval;
      }
      // Any name not in this table, including a column of another table, ends here with an
      // exception rather than a null result.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling" +
            " the correct table's column");
      }
    }
  }
}
