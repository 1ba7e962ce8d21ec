/*
 * Maps VideoInfoVo objects to and from rows of the video_info_vo SQLite table for the DBFlow
 * ModelAdapter machinery. Writing goes through bindToInsertValues for ContentValues or
 * bindToInsertStatement for prepared statements; both walk the same 24 columns in the same order
 * and turn list and map fields into text with the converter fields. Reading goes through
 * loadFromCursor, which finds each column by name and fills an existing model. Row identity rests
 * on four columns (user_id, business_course_id, resource_id, uuid), shared by
 * getPrimaryConditionClause, exists and the PRIMARY KEY in getCreationQuery.
 */
package com.nd.hy.android.lesson.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.hy.android.lesson.data.model.converter.HashMapConverter;
import com.nd.hy.android.lesson.data.serializable.AttachmentVo;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class VideoInfoVo_Adapter extends ModelAdapter<VideoInfoVo> {
  /**
   * The six converter instances are created once per adapter and shared by the write and read
   * methods, so a field's text form is produced and parsed by the same converter object. Each one
   * handles one list or map field: it turns the value into a String for a TEXT column with
   * getDBValue and back with getModelValue.
   */
  private final AttachmentVo.AttachmentVoListConverter typeConverterAttachmentVoListConverter = new AttachmentVo.AttachmentVoListConverter();

  private final HashMapConverter typeConverterHashMapConverter = new HashMapConverter();

  private final VideoUrlVo.VideoUrlVoListConverter typeConverterVideoUrlVoListConverter = new VideoUrlVo.VideoUrlVoListConverter();

  private final VideoInfoVo.VideoSubTitleVo.VideoSubTitleVoListConverter typeConverterVideoSubTitleVoListConverter = new VideoInfoVo.VideoSubTitleVo.VideoSubTitleVoListConverter();

  private final BreakPointContentVo.BreakPointContentVoListConverter typeConverterBreakPointContentVoListConverter = new BreakPointContentVo.BreakPointContentVoListConverter();

  private final VideoInfoVo.VideoFileVo.VideoFileVoListConverter typeConverterVideoFileVoListConverter = new VideoInfoVo.VideoFileVo.VideoFileVoListConverter();

  /**
   * Only databaseDefinition reaches the superclass; it tells ModelAdapter which database this
   * table belongs to.
   */
  public VideoInfoVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<VideoInfoVo> getModelClass() {
    return VideoInfoVo.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return VideoInfoVo_Table.getAllColumnProperties();
  }

  /**
   * Fills ContentValues keyed by each property's cursor key, which is the plain column name. Every
   * column is written, and nullable ones get an explicit putNull rather than being left out. For
   * an Android ContentValues update, a missing key leaves the old column value in place, so this
   * step is what lets a null field clear the stored value.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, VideoInfoVo model) {
    if (model.getUserId() != null) {
      values.put(VideoInfoVo_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull(VideoInfoVo_Table.user_id.getCursorKey());
    }

    if (model.getBusinessCourseId() != null) {
      values.put(VideoInfoVo_Table.business_course_id.getCursorKey(), model.getBusinessCourseId());
    } else {
      values.putNull(VideoInfoVo_Table.business_course_id.getCursorKey());
    }

    if (model.getResourceId() != null) {
      values.put(VideoInfoVo_Table.resource_id.getCursorKey(), model.getResourceId());
    } else {
      values.putNull(VideoInfoVo_Table.resource_id.getCursorKey());
    }

    if (model.getLessonId() != null) {
      values.put(VideoInfoVo_Table.lesson_id.getCursorKey(), model.getLessonId());
    } else {
      values.putNull(VideoInfoVo_Table.lesson_id.getCursorKey());
    }

    if (model.getUuid() != null) {
      values.put(VideoInfoVo_Table.uuid.getCursorKey(), model.getUuid());
    } else {
      values.putNull(VideoInfoVo_Table.uuid.getCursorKey());
    }

    if (model.getTitle() != null) {
      values.put(VideoInfoVo_Table.title.getCursorKey(), model.getTitle());
    } else {
      values.putNull(VideoInfoVo_Table.title.getCursorKey());
    }

    // These getters return primitives, so the value is written directly with no null branch and
    // the column is never NULL after an insert from this method.
    values.put(VideoInfoVo_Table.type.getCursorKey(), model.getType());
    values.put(VideoInfoVo_Table.default_audio_index.getCursorKey(), model.getDefaultAudioIndex());
    values.put(VideoInfoVo_Table.resource_status.getCursorKey(), model.getResourceStatus());
    values.put(VideoInfoVo_Table.duration.getCursorKey(), model.getDuration());
    if (model.getFrontCoverUrl() != null) {
      values.put(VideoInfoVo_Table.front_cover_url.getCursorKey(), model.getFrontCoverUrl());
    } else {
      values.putNull(VideoInfoVo_Table.front_cover_url.getCursorKey());
    }

    if (model.getLinkDocumentId() != null) {
      values.put(VideoInfoVo_Table.link_document_id.getCursorKey(), model.getLinkDocumentId());
    } else {
      values.putNull(VideoInfoVo_Table.link_document_id.getCursorKey());
    }

    if (model.getLinkWordId() != null) {
      values.put(VideoInfoVo_Table.link_word_id.getCursorKey(), model.getLinkWordId());
    } else {
      values.putNull(VideoInfoVo_Table.link_word_id.getCursorKey());
    }

    // A list goes to the converter only when it is non-null. A null result from the converter is
    // treated the same as a null list and becomes SQL NULL, so the read side sees NULL and sets
    // the field back to null.
    String refFiles = null;
    if (model.getFiles() != null) {
      refFiles = typeConverterVideoFileVoListConverter.getDBValue(model.getFiles());
    }
    if (refFiles != null) {
      values.put(VideoInfoVo_Table.files.getCursorKey(), refFiles);
    } else {
      values.putNull(VideoInfoVo_Table.files.getCursorKey());
    }

    String refSubtitles = null;
    if (model.getSubtitles() != null) {
      refSubtitles = typeConverterVideoSubTitleVoListConverter.getDBValue(model.getSubtitles());
    }
    if (refSubtitles != null) {
      values.put(VideoInfoVo_Table.subtitles.getCursorKey(), refSubtitles);
    } else {
      values.putNull(VideoInfoVo_Table.subtitles.getCursorKey());
    }

    String refAttachmentVos = null;
    if (model.getAttachments() != null) {
      refAttachmentVos = typeConverterAttachmentVoListConverter.getDBValue(model.getAttachments());
    }
    if (refAttachmentVos != null) {
      values.put(VideoInfoVo_Table.attachments.getCursorKey(), refAttachmentVos);
    } else {
      values.putNull(VideoInfoVo_Table.attachments.getCursorKey());
    }

    String refUrls = null;
    if (model.getUrls() != null) {
      refUrls = typeConverterVideoUrlVoListConverter.getDBValue(model.getUrls());
    }
    if (refUrls != null) {
      values.put(VideoInfoVo_Table.urls.getCursorKey(), refUrls);
    } else {
      values.putNull(VideoInfoVo_Table.urls.getCursorKey());
    }

    values.put(VideoInfoVo_Table.current_pos.getCursorKey(), model.getCurrentPos());
    // The boolean is stored as the integer 1 or 0, since the column is declared INTEGER;
    // loadFromCursor reverses this by testing for exactly 1.
    values.put(VideoInfoVo_Table.drawable.getCursorKey(), model.getIsDrawable() ? 1 : 0);
    values.put(VideoInfoVo_Table.drawable_pos.getCursorKey(), model.getDrawablePos());
    values.put(VideoInfoVo_Table.video_report_status.getCursorKey(), model.getVideoReportStatus());
    values.put(VideoInfoVo_Table.video_report_interval.getCursorKey(), model.getVideoReportInterval());
    // Exam points and the break exam result use the same null-then-convert pattern as the lists
    // above, with their own converters.
    String refExamPoints = null;
    if (model.getExamPoints() != null) {
      refExamPoints = typeConverterBreakPointContentVoListConverter.getDBValue(model.getExamPoints());
    }
    if (refExamPoints != null) {
      values.put(VideoInfoVo_Table.exam_points.getCursorKey(), refExamPoints);
    } else {
      values.putNull(VideoInfoVo_Table.exam_points.getCursorKey());
    }

    String refBreakExamResult = null;
    if (model.getBreakExamResult() != null) {
      refBreakExamResult = typeConverterHashMapConverter.getDBValue(model.getBreakExamResult());
    }
    if (refBreakExamResult != null) {
      values.put(VideoInfoVo_Table.break_exam_result.getCursorKey(), refBreakExamResult);
    } else {
      values.putNull(VideoInfoVo_Table.break_exam_result.getCursorKey());
    }

  }

  /**
   * Updates reuse the insert mapping, so an update built from these values writes every column
   * again, including the four key columns.
   */
  @Override
  public final void bindToContentValues(ContentValues values, VideoInfoVo model) {
    bindToInsertValues(values, model);
  }

  /**
   * Binds the 24 values to positions start+1 through start+24, in the column order of
   * getInsertStatementQuery and getCompiledStatementQuery. With start 0, user_id goes to position
   * 1, type to 7, current_pos to 18 and break_exam_result to 24. The offset lets a caller place
   * these parameters after others it has already bound. Adding, removing or reordering a column
   * means changing these offsets and both query strings together, or values land in the wrong
   * columns.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, VideoInfoVo model,
      int start) {
    if (model.getUserId() != null) {
      statement.bindString(start + 1, model.getUserId());
    } else {
      statement.bindNull(start + 1);
    }

    if (model.getBusinessCourseId() != null) {
      statement.bindString(start + 2, model.getBusinessCourseId());
    } else {
      statement.bindNull(start + 2);
    }

    if (model.getResourceId() != null) {
      statement.bindString(start + 3, model.getResourceId());
    } else {
      statement.bindNull(start + 3);
    }

    if (model.getLessonId() != null) {
      statement.bindString(start + 4, model.getLessonId());
    } else {
      statement.bindNull(start + 4);
    }

    if (model.getUuid() != null) {
      statement.bindString(start + 5, model.getUuid());
    } else {
      statement.bindNull(start + 5);
    }

    if (model.getTitle() != null) {
      statement.bindString(start + 6, model.getTitle());
    } else {
      statement.bindNull(start + 6);
    }

    // The int getters widen to long for bindLong; the stored value is the same number.
    statement.bindLong(start + 7, model.getType());
    statement.bindLong(start + 8, model.getDefaultAudioIndex());
    statement.bindLong(start + 9, model.getResourceStatus());
    statement.bindLong(start + 10, model.getDuration());
    if (model.getFrontCoverUrl() != null) {
      statement.bindString(start + 11, model.getFrontCoverUrl());
    } else {
      statement.bindNull(start + 11);
    }

    if (model.getLinkDocumentId() != null) {
      statement.bindString(start + 12, model.getLinkDocumentId());
    } else {
      statement.bindNull(start + 12);
    }

    if (model.getLinkWordId() != null) {
      statement.bindString(start + 13, model.getLinkWordId());
    } else {
      statement.bindNull(start + 13);
    }

    // Converted fields are bound as strings. A null list or a null converter result binds NULL at
    // the same position, so the numbering of the later parameters never shifts.
    String refFiles = null;
    if (model.getFiles() != null) {
      refFiles = typeConverterVideoFileVoListConverter.getDBValue(model.getFiles());
    }
    if (refFiles != null) {
      statement.bindString(start + 14, refFiles);
    } else {
      statement.bindNull(start + 14);
    }

    String refSubtitles = null;
    if (model.getSubtitles() != null) {
      refSubtitles = typeConverterVideoSubTitleVoListConverter.getDBValue(model.getSubtitles());
    }
    if (refSubtitles != null) {
      statement.bindString(start + 15, refSubtitles);
    } else {
      statement.bindNull(start + 15);
    }

    String refAttachmentVos = null;
    if (model.getAttachments() != null) {
      refAttachmentVos = typeConverterAttachmentVoListConverter.getDBValue(model.getAttachments());
    }
    if (refAttachmentVos != null) {
      statement.bindString(start + 16, refAttachmentVos);
    } else {
      statement.bindNull(start + 16);
    }

    String refUrls = null;
    if (model.getUrls() != null) {
      refUrls = typeConverterVideoUrlVoListConverter.getDBValue(model.getUrls());
    }
    if (refUrls != null) {
      statement.bindString(start + 17, refUrls);
    } else {
      statement.bindNull(start + 17);
    }

    statement.bindLong(start + 18, model.getCurrentPos());
    // Same 1 or 0 encoding as in bindToInsertValues, so both write paths store identical values.
    statement.bindLong(start + 19, model.getIsDrawable() ? 1 : 0);
    statement.bindLong(start + 20, model.getDrawablePos());
    statement.bindLong(start + 21, model.getVideoReportStatus());
    statement.bindLong(start + 22, model.getVideoReportInterval());
    String refExamPoints = null;
    if (model.getExamPoints() != null) {
      refExamPoints = typeConverterBreakPointContentVoListConverter.getDBValue(model.getExamPoints());
    }
    if (refExamPoints != null) {
      statement.bindString(start + 23, refExamPoints);
    } else {
      statement.bindNull(start + 23);
    }

    String refBreakExamResult = null;
    if (model.getBreakExamResult() != null) {
      refBreakExamResult = typeConverterHashMapConverter.getDBValue(model.getBreakExamResult());
    }
    if (refBreakExamResult != null) {
      statement.bindString(start + 24, refBreakExamResult);
    } else {
      statement.bindNull(start + 24);
    }

  }

  /**
   * Binds from position 1 by passing an offset of 0, which matches a statement whose first
   * placeholder is user_id.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, VideoInfoVo model) {
    bindToInsertStatement(statement, model, 0);
  }

  /**
   * Fills the given model in place and finds columns by name, not by position, so the cursor's
   * column order does not matter. A column that is absent (getColumnIndex gives -1, for example
   * when a query selects only some columns) or NULL resets the field: null for text and converted
   * fields, 0 for numbers, false for the flag. Fields from an earlier load are therefore never
   * kept.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, VideoInfoVo model) {
    int index_user_id = cursor.getColumnIndex("user_id");
    if (index_user_id != -1 && !cursor.isNull(index_user_id)) {
      model.setUserId(cursor.getString(index_user_id));
    } else {
      model.setUserId(null);
    }

    int index_business_course_id = cursor.getColumnIndex("business_course_id");
    if (index_business_course_id != -1 && !cursor.isNull(index_business_course_id)) {
      model.setBusinessCourseId(cursor.getString(index_business_course_id));
    } else {
      model.setBusinessCourseId(null);
    }

    int index_resource_id = cursor.getColumnIndex("resource_id");
    if (index_resource_id != -1 && !cursor.isNull(index_resource_id)) {
      model.setResourceId(cursor.getString(index_resource_id));
    } else {
      model.setResourceId(null);
    }

    int index_lesson_id = cursor.getColumnIndex("lesson_id");
    if (index_lesson_id != -1 && !cursor.isNull(index_lesson_id)) {
      model.setLessonId(cursor.getString(index_lesson_id));
    } else {
      model.setLessonId(null);
    }

    int index_uuid = cursor.getColumnIndex("uuid");
    if (index_uuid != -1 && !cursor.isNull(index_uuid)) {
      model.setUuid(cursor.getString(index_uuid));
    } else {
      model.setUuid(null);
    }

    int index_title = cursor.getColumnIndex("title");
    if (index_title != -1 && !cursor.isNull(index_title)) {
      model.setTitle(cursor.getString(index_title));
    } else {
      model.setTitle(null);
    }

    // A NULL or absent integer column becomes 0, so a stored NULL can't be told apart from a
    // stored 0 once it is loaded.
    int index_type = cursor.getColumnIndex("type");
    if (index_type != -1 && !cursor.isNull(index_type)) {
      model.setType(cursor.getInt(index_type));
    } else {
      model.setType(0);
    }

    int index_default_audio_index = cursor.getColumnIndex("default_audio_index");
    if (index_default_audio_index != -1 && !cursor.isNull(index_default_audio_index)) {
      model.setDefaultAudioIndex(cursor.getInt(index_default_audio_index));
    } else {
      model.setDefaultAudioIndex(0);
    }

    int index_resource_status = cursor.getColumnIndex("resource_status");
    if (index_resource_status != -1 && !cursor.isNull(index_resource_status)) {
      model.setResourceStatus(cursor.getInt(index_resource_status));
    } else {
      model.setResourceStatus(0);
    }

    int index_duration = cursor.getColumnIndex("duration");
    if (index_duration != -1 && !cursor.isNull(index_duration)) {
      model.setDuration(cursor.getInt(index_duration));
    } else {
      model.setDuration(0);
    }

    int index_front_cover_url = cursor.getColumnIndex("front_cover_url");
    if (index_front_cover_url != -1 && !cursor.isNull(index_front_cover_url)) {
      model.setFrontCoverUrl(cursor.getString(index_front_cover_url));
    } else {
      model.setFrontCoverUrl(null);
    }

    int index_link_document_id = cursor.getColumnIndex("link_document_id");
    if (index_link_document_id != -1 && !cursor.isNull(index_link_document_id)) {
      model.setLinkDocumentId(cursor.getString(index_link_document_id));
    } else {
      model.setLinkDocumentId(null);
    }

    int index_link_word_id = cursor.getColumnIndex("link_word_id");
    if (index_link_word_id != -1 && !cursor.isNull(index_link_word_id)) {
      model.setLinkWordId(cursor.getString(index_link_word_id));
    } else {
      model.setLinkWordId(null);
    }

    // The converter only parses text that is present; a NULL column sets the list to null and
    // skips the converter entirely.
    int index_files = cursor.getColumnIndex("files");
    if (index_files != -1 && !cursor.isNull(index_files)) {
      model.setFiles(typeConverterVideoFileVoListConverter.getModelValue(cursor.getString(index_files)));
    } else {
      model.setFiles(null);
    }

    int index_subtitles = cursor.getColumnIndex("subtitles");
    if (index_subtitles != -1 && !cursor.isNull(index_subtitles)) {
      model.setSubtitles(typeConverterVideoSubTitleVoListConverter.getModelValue(cursor.getString(index_subtitles)));
    } else {
      model.setSubtitles(null);
    }

    int index_attachments = cursor.getColumnIndex("attachments");
    if (index_attachments != -1 && !cursor.isNull(index_attachments)) {
      model.setAttachments(typeConverterAttachmentVoListConverter.getModelValue(cursor.getString(index_attachments)));
    } else {
      model.setAttachments(null);
    }

    int index_urls = cursor.getColumnIndex("urls");
    if (index_urls != -1 && !cursor.isNull(index_urls)) {
      model.setUrls(typeConverterVideoUrlVoListConverter.getModelValue(cursor.getString(index_urls)));
    } else {
      model.setUrls(null);
    }

    int index_current_pos = cursor.getColumnIndex("current_pos");
    if (index_current_pos != -1 && !cursor.isNull(index_current_pos)) {
      model.setCurrentPos(cursor.getInt(index_current_pos));
    } else {
      model.setCurrentPos(0);
    }

    // Only the value 1 reads as true; a stored 0, 2 or -1 all load as false, which matches the 1
    // or 0 written by both bind methods.
    int index_drawable = cursor.getColumnIndex("drawable");
    if (index_drawable != -1 && !cursor.isNull(index_drawable)) {
      model.setIsDrawable(cursor.getInt(index_drawable) == 1);
    } else {
      model.setIsDrawable(false);
    }

    int index_drawable_pos = cursor.getColumnIndex("drawable_pos");
    if (index_drawable_pos != -1 && !cursor.isNull(index_drawable_pos)) {
      model.setDrawablePos(cursor.getInt(index_drawable_pos));
    } else {
      model.setDrawablePos(0);
    }

    int index_video_report_status = cursor.getColumnIndex("video_report_status");
    if (index_video_report_status != -1 && !cursor.isNull(index_video_report_status)) {
      model.setVideoReportStatus(cursor.getInt(index_video_report_status));
    } else {
      model.setVideoReportStatus(0);
    }

    int index_video_report_interval = cursor.getColumnIndex("video_report_interval");
    if (index_video_report_interval != -1 && !cursor.isNull(index_video_report_interval)) {
      model.setVideoReportInterval(cursor.getInt(index_video_report_interval));
    } else {
      model.setVideoReportInterval(0);
    }

    // Exam points and the break exam result go back through the same converter instances that
    // wrote them.
    int index_exam_points = cursor.getColumnIndex("exam_points");
    if (index_exam_points != -1 && !cursor.isNull(index_exam_points)) {
      model.setExamPoints(typeConverterBreakPointContentVoListConverter.getModelValue(cursor.getString(index_exam_points)));
    } else {
      model.setExamPoints(null);
    }

    int index_break_exam_result = cursor.getColumnIndex("break_exam_result");
    if (index_break_exam_result != -1 && !cursor.isNull(index_break_exam_result)) {
      model.setBreakExamResult(typeConverterHashMapConverter.getModelValue(cursor.getString(index_break_exam_result)));
    } else {
      model.setBreakExamResult(null);
    }
  }

  /**
   * Runs a SELECT COUNT over rows matching the four key columns and reports true for a count above
   * zero. Only those key fields need to be set on the model; the other columns play no part in the
   * check.
   */
  @Override
  public final boolean exists(VideoInfoVo model, DatabaseWrapper wrapper) {
    return new Select(
        Method.count()).from(VideoInfoVo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  /**
   * Builds an AND of equality tests on user_id, business_course_id, resource_id and uuid, the same
   * columns as the PRIMARY KEY in getCreationQuery. lesson_id is stored but is not part of row
   * identity, so two models that differ only in lesson_id point to the same row.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(VideoInfoVo model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(VideoInfoVo_Table.user_id.eq(model.getUserId()));
    clause.and(VideoInfoVo_Table.business_course_id.eq(model.getBusinessCourseId()));
    clause.and(VideoInfoVo_Table.resource_id.eq(model.getResourceId()));
    clause.and(VideoInfoVo_Table.uuid.eq(model.getUuid()));
    return clause;
  }

  /**
   * A new model from its no-argument constructor; loadFromCursor later sets every mapped field, so
   * any defaults set there are replaced when a row is loaded.
   */
  @Override
  public final VideoInfoVo newInstance() {
    return new VideoInfoVo();
  }

  /**
   * Looks up a column property by name through VideoInfoVo_Table, the same table class that
   * supplies the cursor keys used when writing.
   */
  @Override
  public final BaseProperty getProperty(String name) {
    return VideoInfoVo_Table.getProperty(name);
  }

  /**
   * The same text as getInsertStatementQuery: 24 columns and 24 placeholders, matching the
   * positions bound in bindToInsertStatement.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `video_info_vo`(`user_id`,`business_course_id`,`resource_id`,`lesson_id`,`uuid`,`title`,`type`,`default_audio_index`,`resource_status`,`duration`,`front_cover_url`,`link_document_id`,`link_word_id`,`files`,`subtitles`,`attachments`,`urls`,`current_pos`,`drawable`,`drawable_pos`,`video_report_status`,`video_report_interval`,`exam_points`,`break_exam_result`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Declares string and converted fields as TEXT, and numbers and the flag as INTEGER, with a
   * composite primary key over the four identity columns. Because of IF NOT EXISTS, running this
   * against an existing table changes nothing, so a column added here does not reach a table that
   * already exists unless something else alters it.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `video_info_vo`(`user_id` TEXT,`business_course_id` TEXT,`resource_id` TEXT,`lesson_id` TEXT,`uuid` TEXT,`title` TEXT,`type` INTEGER,`default_audio_index` INTEGER,`resource_status` INTEGER,`duration` INTEGER,`front_cover_url` TEXT,`link_document_id` TEXT,`link_word_id` TEXT,`files` TEXT,`subtitles` TEXT,`attachments` TEXT,`urls` TEXT,`current_pos` INTEGER,`drawable` INTEGER,`drawable_pos` INTEGER,`video_report_status` INTEGER,`video_report_interval` INTEGER,`exam_points` TEXT,`break_exam_result` TEXT, PRIMARY KEY(`user_id`,`business_course_id`,`resource_id`,`uuid`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `video_info_vo`(`user_id`,`business_course_id`,`resource_id`,`lesson_id`,`uuid`,`title`,`type`,`default_audio_index`,`resource_status`,`duration`,`front_cover_url`,`link_document_id`,`link_word_id`,`files`,`subtitles`,`attachments`,`urls`,`current_pos`,`drawable`,`drawable_pos`,`video_report_status`,`video_report_interval`,`exam_points`,`break_exam_result`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * The name keeps its backticks so it can be dropped straight into SQL text as a quoted
   * identifier.
   */
  @Override
  public final String getTableName() {
    return "`video_info_vo`";
  }
}
