package com.nd.hy.android.lesson.data.model;

import android.content.ContentValues;
import android.database.Cursor;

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

/**
 * Maps CourseInfo to rows of course_info (CourseInfoStore): ContentValues, statement binding, cursor loading and
 * primary-key lookup. The key is the course id (_id) with the user id; the three lists are stored as text by
 * their converters.
 */
public final class CourseInfo_Adapter extends ModelAdapter<CourseInfo> {
  private final CourseInfo.ResourceTypeInfoEntity.ListConverter typeConverterListConverter;

  private final CourseInfo.PriorCourse.PriorCourseListConverter typeConverterPriorCourseListConverter;

  private final CourseInfo.ModulSetting.ModulSettingListConverter typeConverterModulSettingListConverter;

  public CourseInfo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition_) {
    super(databaseDefinition_);
    typeConverterListConverter = new CourseInfo.ResourceTypeInfoEntity.ListConverter();
    typeConverterPriorCourseListConverter = new CourseInfo.PriorCourse.PriorCourseListConverter();
    typeConverterModulSettingListConverter = new CourseInfo.ModulSetting.ModulSettingListConverter();
  }

  @Override
  public final Class<CourseInfo> getModelClass() {
    return CourseInfo.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return CourseInfo_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CourseInfo model) {
    if (model.getId() != null) {
      values.put(CourseInfo_Table._id.getCursorKey(), model.getId());
    } else {
      values.putNull(CourseInfo_Table._id.getCursorKey());
    }

    if (model.getUserId() != null) {
      values.put(CourseInfo_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull(CourseInfo_Table.user_id.getCursorKey());
    }

    if (model.getTitle() != null) {
      values.put(CourseInfo_Table.title.getCursorKey(), model.getTitle());
    } else {
      values.putNull(CourseInfo_Table.title.getCursorKey());
    }

    if (model.getPicId() != null) {
      values.put(CourseInfo_Table.pic_id.getCursorKey(), model.getPicId());
    } else {
      values.putNull(CourseInfo_Table.pic_id.getCursorKey());
    }

    if (model.getPicUrl() != null) {
      values.put(CourseInfo_Table.pic_url.getCursorKey(), model.getPicUrl());
    } else {
      values.putNull(CourseInfo_Table.pic_url.getCursorKey());
    }

    if (model.getVideoId() != null) {
      values.put(CourseInfo_Table.video_id.getCursorKey(), model.getVideoId());
    } else {
      values.putNull(CourseInfo_Table.video_id.getCursorKey());
    }

    if (model.getVideoUrl() != null) {
      values.put(CourseInfo_Table.video_url.getCursorKey(), model.getVideoUrl());
    } else {
      values.putNull(CourseInfo_Table.video_url.getCursorKey());
    }

    values.put(CourseInfo_Table.user_count.getCursorKey(), model.getUserCount());
    if (model.getUserSuit() != null) {
      values.put(CourseInfo_Table.user_suit.getCursorKey(), model.getUserSuit());
    } else {
      values.putNull(CourseInfo_Table.user_suit.getCursorKey());
    }

    if (model.getDescription() != null) {
      values.put(CourseInfo_Table.description.getCursorKey(), model.getDescription());
    } else {
      values.putNull(CourseInfo_Table.description.getCursorKey());
    }

    values.put(CourseInfo_Table.course_status.getCursorKey(), model.getCourseStatus());
    values.put(CourseInfo_Table.total_time.getCursorKey(), model.getTotalTime());
    values.put(CourseInfo_Table.effective_time.getCursorKey(), model.getEffectiveTime());
    values.put(CourseInfo_Table.total_period.getCursorKey(), model.getTotalPeriod());
    values.put(CourseInfo_Table.effective_period.getCursorKey(), model.getEffectivePeriod());
    values.put(CourseInfo_Table.progress_status.getCursorKey(), model.getProgressStatus());
    values.put(CourseInfo_Table.course_regist_type.getCursorKey(), model.getCourseRegistType());
    values.put(CourseInfo_Table.user_regist_status.getCursorKey(), model.getUserRegistStatus());
    String resource_type_info = model.getResourceTypeInfo() != null ? typeConverterListConverter.getDBValue(model.getResourceTypeInfo()) : null;
    if (resource_type_info != null) {
      values.put(CourseInfo_Table.resource_type_info.getCursorKey(), resource_type_info);
    } else {
      values.putNull(CourseInfo_Table.resource_type_info.getCursorKey());
    }

    values.put(CourseInfo_Table.video_count.getCursorKey(), model.getVideoCount());
    values.put(CourseInfo_Table.document_count.getCursorKey(), model.getDocumentCount());
    values.put(CourseInfo_Table.exercise_count.getCursorKey(), model.getExerciseCount());
    values.put(CourseInfo_Table.exam_count.getCursorKey(), model.getExamCount());
    values.put(CourseInfo_Table.single_resource.getCursorKey(), model.isSingleResource() ? 1 : 0);
    values.put(CourseInfo_Table.limit_access_count.getCursorKey(), model.getLimitAccessCount());
    values.put(CourseInfo_Table.available_access_count.getCursorKey(), model.getAvailableAccessCount());
    if (model.getRegistStartTime() != null) {
      values.put(CourseInfo_Table.regist_start_time.getCursorKey(), model.getRegistStartTime());
    } else {
      values.putNull(CourseInfo_Table.regist_start_time.getCursorKey());
    }

    if (model.getRegistEndTime() != null) {
      values.put(CourseInfo_Table.regist_end_time.getCursorKey(), model.getRegistEndTime());
    } else {
      values.putNull(CourseInfo_Table.regist_end_time.getCursorKey());
    }

    if (model.getCourseStartTime() != null) {
      values.put(CourseInfo_Table.course_start_time.getCursorKey(), model.getCourseStartTime());
    } else {
      values.putNull(CourseInfo_Table.course_start_time.getCursorKey());
    }

    if (model.getCourseEndTime() != null) {
      values.put(CourseInfo_Table.course_end_time.getCursorKey(), model.getCourseEndTime());
    } else {
      values.putNull(CourseInfo_Table.course_end_time.getCursorKey());
    }

    values.put(CourseInfo_Table.status_code.getCursorKey(), model.getStatusCode());
    values.put(CourseInfo_Table.appraise_total_number.getCursorKey(), model.getAppraiseTotalNumber());
    values.put(CourseInfo_Table.appraise_avg_star.getCursorKey(), model.getAppraiseAvgStar());
    if (model.getShareWebLink() != null) {
      values.put(CourseInfo_Table.share_weblink.getCursorKey(), model.getShareWebLink());
    } else {
      values.putNull(CourseInfo_Table.share_weblink.getCursorKey());
    }

    values.put(CourseInfo_Table.sequential.getCursorKey(), model.getSequential() ? 1 : 0);
    values.put(CourseInfo_Table.unlock_type.getCursorKey(), model.getUnlockType());
    values.put(CourseInfo_Table.pass_all_prior_course.getCursorKey(), model.isPassAllPriorCourse() ? 1 : 0);
    String prior_course_vos = model.getPriorCourses() != null ? typeConverterPriorCourseListConverter.getDBValue(model.getPriorCourses()) : null;
    if (prior_course_vos != null) {
      values.put(CourseInfo_Table.prior_course_vos.getCursorKey(), prior_course_vos);
    } else {
      values.putNull(CourseInfo_Table.prior_course_vos.getCursorKey());
    }

    if (model.getCustomId() != null) {
      values.put(CourseInfo_Table.custom_id.getCursorKey(), model.getCustomId());
    } else {
      values.putNull(CourseInfo_Table.custom_id.getCursorKey());
    }

    String modul_setting_vos = model.getModulSettings() != null ? typeConverterModulSettingListConverter.getDBValue(model.getModulSettings()) : null;
    if (modul_setting_vos != null) {
      values.put(CourseInfo_Table.modul_setting_vos.getCursorKey(), modul_setting_vos);
    } else {
      values.putNull(CourseInfo_Table.modul_setting_vos.getCursorKey());
    }

    values.put(CourseInfo_Table.effective_period_raw.getCursorKey(), model.getEffectivePeriodRaw());
    values.put(CourseInfo_Table.total_period_raw.getCursorKey(), model.getTotalPeriodRaw());
    if (model.getFavId() != null) {
      values.put(CourseInfo_Table.fav_id.getCursorKey(), model.getFavId());
    } else {
      values.putNull(CourseInfo_Table.fav_id.getCursorKey());
    }

    values.put(CourseInfo_Table.is_fav.getCursorKey(), model.isFav() ? 1 : 0);
    if (model.getPeriodUnit() != null) {
      values.put(CourseInfo_Table.period_unit.getCursorKey(), model.getPeriodUnit());
    } else {
      values.putNull(CourseInfo_Table.period_unit.getCursorKey());
    }

    values.put(CourseInfo_Table.url_count.getCursorKey(), model.getUrlCount());
    values.put(CourseInfo_Table.vr_count.getCursorKey(), model.getVrCount());
    values.put(CourseInfo_Table.resource_total_count.getCursorKey(), model.getResourceTotalCount());
    values.put(CourseInfo_Table.finish_resource_count.getCursorKey(), model.getFinishResourceCount());
    if (model.getProgressPercent() != null) {
      values.put(CourseInfo_Table.progress_percent.getCursorKey(), model.getProgressPercent());
    } else {
      values.putNull(CourseInfo_Table.progress_percent.getCursorKey());
    }

    values.put(CourseInfo_Table.resource_downloadable.getCursorKey(), model.isResourceDownloadable() ? 1 : 0);
    values.put(CourseInfo_Table.regist_num.getCursorKey(), model.getRegistNum());
    values.put(CourseInfo_Table.is_accessed.getCursorKey(), model.isAccessed() ? 1 : 0);
    if (model.getPeriodDisplayType() != null) {
      values.put(CourseInfo_Table.period_display_type.getCursorKey(), model.getPeriodDisplayType());
    } else {
      values.putNull(CourseInfo_Table.period_display_type.getCursorKey());
    }

    if (model.getSummary() != null) {
      values.put(CourseInfo_Table.summary.getCursorKey(), model.getSummary());
    } else {
      values.putNull(CourseInfo_Table.summary.getCursorKey());
    }

    if (model.getContextId() != null) {
      values.put(CourseInfo_Table.context_id.getCursorKey(), model.getContextId());
    } else {
      values.putNull(CourseInfo_Table.context_id.getCursorKey());
    }

  }

  @Override
  public final void bindToContentValues(ContentValues values, CourseInfo model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CourseInfo model,
      int start) {
    if (model.getId() != null) {
      statement.bindString(start + 1, model.getId());
    } else {
      statement.bindNull(start + 1);
    }

    if (model.getUserId() != null) {
      statement.bindString(start + 2, model.getUserId());
    } else {
      statement.bindNull(start + 2);
    }

    if (model.getTitle() != null) {
      statement.bindString(start + 3, model.getTitle());
    } else {
      statement.bindNull(start + 3);
    }

    if (model.getPicId() != null) {
      statement.bindString(start + 4, model.getPicId());
    } else {
      statement.bindNull(start + 4);
    }

    if (model.getPicUrl() != null) {
      statement.bindString(start + 5, model.getPicUrl());
    } else {
      statement.bindNull(start + 5);
    }

    if (model.getVideoId() != null) {
      statement.bindString(start + 6, model.getVideoId());
    } else {
      statement.bindNull(start + 6);
    }

    if (model.getVideoUrl() != null) {
      statement.bindString(start + 7, model.getVideoUrl());
    } else {
      statement.bindNull(start + 7);
    }

    statement.bindLong(start + 8, model.getUserCount());
    if (model.getUserSuit() != null) {
      statement.bindString(start + 9, model.getUserSuit());
    } else {
      statement.bindNull(start + 9);
    }

    if (model.getDescription() != null) {
      statement.bindString(start + 10, model.getDescription());
    } else {
      statement.bindNull(start + 10);
    }

    statement.bindLong(start + 11, model.getCourseStatus());
    statement.bindLong(start + 12, model.getTotalTime());
    statement.bindLong(start + 13, model.getEffectiveTime());
    statement.bindDouble(start + 14, model.getTotalPeriod());
    statement.bindDouble(start + 15, model.getEffectivePeriod());
    statement.bindLong(start + 16, model.getProgressStatus());
    statement.bindLong(start + 17, model.getCourseRegistType());
    statement.bindLong(start + 18, model.getUserRegistStatus());
    String resource_type_info = model.getResourceTypeInfo() != null ? typeConverterListConverter.getDBValue(model.getResourceTypeInfo()) : null;
    if (resource_type_info != null) {
      statement.bindString(start + 19, resource_type_info);
    } else {
      statement.bindNull(start + 19);
    }

    statement.bindLong(start + 20, model.getVideoCount());
    statement.bindLong(start + 21, model.getDocumentCount());
    statement.bindLong(start + 22, model.getExerciseCount());
    statement.bindLong(start + 23, model.getExamCount());
    statement.bindLong(start + 24, model.isSingleResource() ? 1 : 0);
    statement.bindLong(start + 25, model.getLimitAccessCount());
    statement.bindLong(start + 26, model.getAvailableAccessCount());
    if (model.getRegistStartTime() != null) {
      statement.bindString(start + 27, model.getRegistStartTime());
    } else {
      statement.bindNull(start + 27);
    }

    if (model.getRegistEndTime() != null) {
      statement.bindString(start + 28, model.getRegistEndTime());
    } else {
      statement.bindNull(start + 28);
    }

    if (model.getCourseStartTime() != null) {
      statement.bindString(start + 29, model.getCourseStartTime());
    } else {
      statement.bindNull(start + 29);
    }

    if (model.getCourseEndTime() != null) {
      statement.bindString(start + 30, model.getCourseEndTime());
    } else {
      statement.bindNull(start + 30);
    }

    statement.bindLong(start + 31, model.getStatusCode());
    statement.bindLong(start + 32, model.getAppraiseTotalNumber());
    statement.bindDouble(start + 33, model.getAppraiseAvgStar());
    if (model.getShareWebLink() != null) {
      statement.bindString(start + 34, model.getShareWebLink());
    } else {
      statement.bindNull(start + 34);
    }

    statement.bindLong(start + 35, model.getSequential() ? 1 : 0);
    statement.bindLong(start + 36, model.getUnlockType());
    statement.bindLong(start + 37, model.isPassAllPriorCourse() ? 1 : 0);
    String prior_course_vos = model.getPriorCourses() != null ? typeConverterPriorCourseListConverter.getDBValue(model.getPriorCourses()) : null;
    if (prior_course_vos != null) {
      statement.bindString(start + 38, prior_course_vos);
    } else {
      statement.bindNull(start + 38);
    }

    if (model.getCustomId() != null) {
      statement.bindString(start + 39, model.getCustomId());
    } else {
      statement.bindNull(start + 39);
    }

    String modul_setting_vos = model.getModulSettings() != null ? typeConverterModulSettingListConverter.getDBValue(model.getModulSettings()) : null;
    if (modul_setting_vos != null) {
      statement.bindString(start + 40, modul_setting_vos);
    } else {
      statement.bindNull(start + 40);
    }

    statement.bindLong(start + 41, model.getEffectivePeriodRaw());
    statement.bindLong(start + 42, model.getTotalPeriodRaw());
    if (model.getFavId() != null) {
      statement.bindString(start + 43, model.getFavId());
    } else {
      statement.bindNull(start + 43);
    }

    statement.bindLong(start + 44, model.isFav() ? 1 : 0);
    if (model.getPeriodUnit() != null) {
      statement.bindString(start + 45, model.getPeriodUnit());
    } else {
      statement.bindNull(start + 45);
    }

    statement.bindLong(start + 46, model.getUrlCount());
    statement.bindLong(start + 47, model.getVrCount());
    statement.bindLong(start + 48, model.getResourceTotalCount());
    statement.bindLong(start + 49, model.getFinishResourceCount());
    if (model.getProgressPercent() != null) {
      statement.bindLong(start + 50, model.getProgressPercent());
    } else {
      statement.bindNull(start + 50);
    }

    statement.bindLong(start + 51, model.isResourceDownloadable() ? 1 : 0);
    statement.bindLong(start + 52, model.getRegistNum());
    statement.bindLong(start + 53, model.isAccessed() ? 1 : 0);
    if (model.getPeriodDisplayType() != null) {
      statement.bindLong(start + 54, model.getPeriodDisplayType());
    } else {
      statement.bindNull(start + 54);
    }

    if (model.getSummary() != null) {
      statement.bindString(start + 55, model.getSummary());
    } else {
      statement.bindNull(start + 55);
    }

    if (model.getContextId() != null) {
      statement.bindString(start + 56, model.getContextId());
    } else {
      statement.bindNull(start + 56);
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CourseInfo model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CourseInfo model) {
    int index__id = cursor.getColumnIndex("_id");
    if (index__id != -1 && !cursor.isNull(index__id)) {
      model.setId(cursor.getString(index__id));
    } else {
      model.setId(null);
    }

    int index_user_id = cursor.getColumnIndex("user_id");
    if (index_user_id != -1 && !cursor.isNull(index_user_id)) {
      model.setUserId(cursor.getString(index_user_id));
    } else {
      model.setUserId(null);
    }

    int index_title = cursor.getColumnIndex("title");
    if (index_title != -1 && !cursor.isNull(index_title)) {
      model.setTitle(cursor.getString(index_title));
    } else {
      model.setTitle(null);
    }

    int index_pic_id = cursor.getColumnIndex("pic_id");
    if (index_pic_id != -1 && !cursor.isNull(index_pic_id)) {
      model.setPicId(cursor.getString(index_pic_id));
    } else {
      model.setPicId(null);
    }

    int index_pic_url = cursor.getColumnIndex("pic_url");
    if (index_pic_url != -1 && !cursor.isNull(index_pic_url)) {
      model.setPicUrl(cursor.getString(index_pic_url));
    } else {
      model.setPicUrl(null);
    }

    int index_video_id = cursor.getColumnIndex("video_id");
    if (index_video_id != -1 && !cursor.isNull(index_video_id)) {
      model.setVideoId(cursor.getString(index_video_id));
    } else {
      model.setVideoId(null);
    }

    int index_video_url = cursor.getColumnIndex("video_url");
    if (index_video_url != -1 && !cursor.isNull(index_video_url)) {
      model.setVideoUrl(cursor.getString(index_video_url));
    } else {
      model.setVideoUrl(null);
    }

    int index_user_count = cursor.getColumnIndex("user_count");
    if (index_user_count != -1 && !cursor.isNull(index_user_count)) {
      model.setUserCount(cursor.getInt(index_user_count));
    } else {
      model.setUserCount(0);
    }

    int index_user_suit = cursor.getColumnIndex("user_suit");
    if (index_user_suit != -1 && !cursor.isNull(index_user_suit)) {
      model.setUserSuit(cursor.getString(index_user_suit));
    } else {
      model.setUserSuit(null);
    }

    int index_description = cursor.getColumnIndex("description");
    if (index_description != -1 && !cursor.isNull(index_description)) {
      model.setDescription(cursor.getString(index_description));
    } else {
      model.setDescription(null);
    }

    int index_course_status = cursor.getColumnIndex("course_status");
    if (index_course_status != -1 && !cursor.isNull(index_course_status)) {
      model.setCourseStatus(cursor.getInt(index_course_status));
    } else {
      model.setCourseStatus(0);
    }

    int index_total_time = cursor.getColumnIndex("total_time");
    if (index_total_time != -1 && !cursor.isNull(index_total_time)) {
      model.setTotalTime(cursor.getInt(index_total_time));
    } else {
      model.setTotalTime(0);
    }

    int index_effective_time = cursor.getColumnIndex("effective_time");
    if (index_effective_time != -1 && !cursor.isNull(index_effective_time)) {
      model.setEffectiveTime(cursor.getInt(index_effective_time));
    } else {
      model.setEffectiveTime(0);
    }

    int index_total_period = cursor.getColumnIndex("total_period");
    if (index_total_period != -1 && !cursor.isNull(index_total_period)) {
      model.setTotalPeriod(cursor.getFloat(index_total_period));
    } else {
      model.setTotalPeriod(0);
    }

    int index_effective_period = cursor.getColumnIndex("effective_period");
    if (index_effective_period != -1 && !cursor.isNull(index_effective_period)) {
      model.setEffectivePeriod(cursor.getFloat(index_effective_period));
    } else {
      model.setEffectivePeriod(0);
    }

    int index_progress_status = cursor.getColumnIndex("progress_status");
    if (index_progress_status != -1 && !cursor.isNull(index_progress_status)) {
      model.setProgressStatus(cursor.getInt(index_progress_status));
    } else {
      model.setProgressStatus(0);
    }

    int index_course_regist_type = cursor.getColumnIndex("course_regist_type");
    if (index_course_regist_type != -1 && !cursor.isNull(index_course_regist_type)) {
      model.setCourseRegistType(cursor.getInt(index_course_regist_type));
    } else {
      model.setCourseRegistType(0);
    }

    int index_user_regist_status = cursor.getColumnIndex("user_regist_status");
    if (index_user_regist_status != -1 && !cursor.isNull(index_user_regist_status)) {
      model.setUserRegistStatus(cursor.getInt(index_user_regist_status));
    } else {
      model.setUserRegistStatus(0);
    }

    int index_resource_type_info = cursor.getColumnIndex("resource_type_info");
    if (index_resource_type_info != -1 && !cursor.isNull(index_resource_type_info)) {
      model.setResourceTypeInfo(typeConverterListConverter.getModelValue(cursor.getString(index_resource_type_info)));
    } else {
      model.setResourceTypeInfo(null);
    }

    int index_video_count = cursor.getColumnIndex("video_count");
    if (index_video_count != -1 && !cursor.isNull(index_video_count)) {
      model.setVideoCount(cursor.getInt(index_video_count));
    } else {
      model.setVideoCount(0);
    }

    int index_document_count = cursor.getColumnIndex("document_count");
    if (index_document_count != -1 && !cursor.isNull(index_document_count)) {
      model.setDocumentCount(cursor.getInt(index_document_count));
    } else {
      model.setDocumentCount(0);
    }

    int index_exercise_count = cursor.getColumnIndex("exercise_count");
    if (index_exercise_count != -1 && !cursor.isNull(index_exercise_count)) {
      model.setExerciseCount(cursor.getInt(index_exercise_count));
    } else {
      model.setExerciseCount(0);
    }

    int index_exam_count = cursor.getColumnIndex("exam_count");
    if (index_exam_count != -1 && !cursor.isNull(index_exam_count)) {
      model.setExamCount(cursor.getInt(index_exam_count));
    } else {
      model.setExamCount(0);
    }

    int index_single_resource = cursor.getColumnIndex("single_resource");
    if (index_single_resource != -1 && !cursor.isNull(index_single_resource)) {
      model.setSingleResource(cursor.getInt(index_single_resource) == 1);
    } else {
      model.setSingleResource(false);
    }

    int index_limit_access_count = cursor.getColumnIndex("limit_access_count");
    if (index_limit_access_count != -1 && !cursor.isNull(index_limit_access_count)) {
      model.setLimitAccessCount(cursor.getInt(index_limit_access_count));
    } else {
      model.setLimitAccessCount(0);
    }

    int index_available_access_count = cursor.getColumnIndex("available_access_count");
    if (index_available_access_count != -1 && !cursor.isNull(index_available_access_count)) {
      model.setAvailableAccessCount(cursor.getInt(index_available_access_count));
    } else {
      model.setAvailableAccessCount(0);
    }

    int index_regist_start_time = cursor.getColumnIndex("regist_start_time");
    if (index_regist_start_time != -1 && !cursor.isNull(index_regist_start_time)) {
      model.setRegistStartTime(cursor.getString(index_regist_start_time));
    } else {
      model.setRegistStartTime(null);
    }

    int index_regist_end_time = cursor.getColumnIndex("regist_end_time");
    if (index_regist_end_time != -1 && !cursor.isNull(index_regist_end_time)) {
      model.setRegistEndTime(cursor.getString(index_regist_end_time));
    } else {
      model.setRegistEndTime(null);
    }

    int index_course_start_time = cursor.getColumnIndex("course_start_time");
    if (index_course_start_time != -1 && !cursor.isNull(index_course_start_time)) {
      model.setCourseStartTime(cursor.getString(index_course_start_time));
    } else {
      model.setCourseStartTime(null);
    }

    int index_course_end_time = cursor.getColumnIndex("course_end_time");
    if (index_course_end_time != -1 && !cursor.isNull(index_course_end_time)) {
      model.setCourseEndTime(cursor.getString(index_course_end_time));
    } else {
      model.setCourseEndTime(null);
    }

    int index_status_code = cursor.getColumnIndex("status_code");
    if (index_status_code != -1 && !cursor.isNull(index_status_code)) {
      model.setStatusCode(cursor.getInt(index_status_code));
    } else {
      model.setStatusCode(0);
    }

    int index_appraise_total_number = cursor.getColumnIndex("appraise_total_number");
    if (index_appraise_total_number != -1 && !cursor.isNull(index_appraise_total_number)) {
      model.setAppraiseTotalNumber(cursor.getInt(index_appraise_total_number));
    } else {
      model.setAppraiseTotalNumber(0);
    }

    int index_appraise_avg_star = cursor.getColumnIndex("appraise_avg_star");
    if (index_appraise_avg_star != -1 && !cursor.isNull(index_appraise_avg_star)) {
      model.setAppraiseAvgStar(cursor.getFloat(index_appraise_avg_star));
    } else {
      model.setAppraiseAvgStar(0);
    }

    int index_share_weblink = cursor.getColumnIndex("share_weblink");
    if (index_share_weblink != -1 && !cursor.isNull(index_share_weblink)) {
      model.setShareWebLink(cursor.getString(index_share_weblink));
    } else {
      model.setShareWebLink(null);
    }

    int index_sequential = cursor.getColumnIndex("sequential");
    if (index_sequential != -1 && !cursor.isNull(index_sequential)) {
      model.setSequential(cursor.getInt(index_sequential) == 1);
    } else {
      model.setSequential(false);
    }

    int index_unlock_type = cursor.getColumnIndex("unlock_type");
    if (index_unlock_type != -1 && !cursor.isNull(index_unlock_type)) {
      model.setUnlockType(cursor.getInt(index_unlock_type));
    } else {
      model.setUnlockType(0);
    }

    int index_pass_all_prior_course = cursor.getColumnIndex("pass_all_prior_course");
    if (index_pass_all_prior_course != -1 && !cursor.isNull(index_pass_all_prior_course)) {
      model.setPassAllPriorCourse(cursor.getInt(index_pass_all_prior_course) == 1);
    } else {
      model.setPassAllPriorCourse(false);
    }

    int index_prior_course_vos = cursor.getColumnIndex("prior_course_vos");
    if (index_prior_course_vos != -1 && !cursor.isNull(index_prior_course_vos)) {
      model.setPriorCourses(typeConverterPriorCourseListConverter.getModelValue(cursor.getString(index_prior_course_vos)));
    } else {
      model.setPriorCourses(null);
    }

    int index_custom_id = cursor.getColumnIndex("custom_id");
    if (index_custom_id != -1 && !cursor.isNull(index_custom_id)) {
      model.setCustomId(cursor.getString(index_custom_id));
    } else {
      model.setCustomId(null);
    }

    int index_modul_setting_vos = cursor.getColumnIndex("modul_setting_vos");
    if (index_modul_setting_vos != -1 && !cursor.isNull(index_modul_setting_vos)) {
      model.setModulSettings(typeConverterModulSettingListConverter.getModelValue(cursor.getString(index_modul_setting_vos)));
    } else {
      model.setModulSettings(null);
    }

    int index_effective_period_raw = cursor.getColumnIndex("effective_period_raw");
    if (index_effective_period_raw != -1 && !cursor.isNull(index_effective_period_raw)) {
      model.setEffectivePeriodRaw(cursor.getInt(index_effective_period_raw));
    } else {
      model.setEffectivePeriodRaw(0);
    }

    int index_total_period_raw = cursor.getColumnIndex("total_period_raw");
    if (index_total_period_raw != -1 && !cursor.isNull(index_total_period_raw)) {
      model.setTotalPeriodRaw(cursor.getInt(index_total_period_raw));
    } else {
      model.setTotalPeriodRaw(0);
    }

    int index_fav_id = cursor.getColumnIndex("fav_id");
    if (index_fav_id != -1 && !cursor.isNull(index_fav_id)) {
      model.setFavId(cursor.getString(index_fav_id));
    } else {
      model.setFavId(null);
    }

    int index_is_fav = cursor.getColumnIndex("is_fav");
    if (index_is_fav != -1 && !cursor.isNull(index_is_fav)) {
      model.setFav(cursor.getInt(index_is_fav) == 1);
    } else {
      model.setFav(false);
    }

    int index_period_unit = cursor.getColumnIndex("period_unit");
    if (index_period_unit != -1 && !cursor.isNull(index_period_unit)) {
      model.setPeriodUnit(cursor.getString(index_period_unit));
    } else {
      model.setPeriodUnit(null);
    }

    int index_url_count = cursor.getColumnIndex("url_count");
    if (index_url_count != -1 && !cursor.isNull(index_url_count)) {
      model.setUrlCount(cursor.getInt(index_url_count));
    } else {
      model.setUrlCount(0);
    }

    int index_vr_count = cursor.getColumnIndex("vr_count");
    if (index_vr_count != -1 && !cursor.isNull(index_vr_count)) {
      model.setVrCount(cursor.getInt(index_vr_count));
    } else {
      model.setVrCount(0);
    }

    int index_resource_total_count = cursor.getColumnIndex("resource_total_count");
    if (index_resource_total_count != -1 && !cursor.isNull(index_resource_total_count)) {
      model.setResourceTotalCount(cursor.getInt(index_resource_total_count));
    } else {
      model.setResourceTotalCount(0);
    }

    int index_finish_resource_count = cursor.getColumnIndex("finish_resource_count");
    if (index_finish_resource_count != -1 && !cursor.isNull(index_finish_resource_count)) {
      model.setFinishResourceCount(cursor.getInt(index_finish_resource_count));
    } else {
      model.setFinishResourceCount(0);
    }

    int index_progress_percent = cursor.getColumnIndex("progress_percent");
    if (index_progress_percent != -1 && !cursor.isNull(index_progress_percent)) {
      model.setProgressPercent(cursor.getInt(index_progress_percent));
    } else {
      model.setProgressPercent(null);
    }

    int index_resource_downloadable = cursor.getColumnIndex("resource_downloadable");
    if (index_resource_downloadable != -1 && !cursor.isNull(index_resource_downloadable)) {
      model.setResourceDownloadable(cursor.getInt(index_resource_downloadable) == 1);
    } else {
      model.setResourceDownloadable(false);
    }

    int index_regist_num = cursor.getColumnIndex("regist_num");
    if (index_regist_num != -1 && !cursor.isNull(index_regist_num)) {
      model.setRegistNum(cursor.getInt(index_regist_num));
    } else {
      model.setRegistNum(0);
    }

    int index_is_accessed = cursor.getColumnIndex("is_accessed");
    if (index_is_accessed != -1 && !cursor.isNull(index_is_accessed)) {
      model.setAccessed(cursor.getInt(index_is_accessed) == 1);
    } else {
      model.setAccessed(false);
    }

    int index_period_display_type = cursor.getColumnIndex("period_display_type");
    if (index_period_display_type != -1 && !cursor.isNull(index_period_display_type)) {
      model.setPeriodDisplayType(cursor.getInt(index_period_display_type));
    } else {
      model.setPeriodDisplayType(null);
    }

    int index_summary = cursor.getColumnIndex("summary");
    if (index_summary != -1 && !cursor.isNull(index_summary)) {
      model.setSummary(cursor.getString(index_summary));
    } else {
      model.setSummary(null);
    }

    int index_context_id = cursor.getColumnIndex("context_id");
    if (index_context_id != -1 && !cursor.isNull(index_context_id)) {
      model.setContextId(cursor.getString(index_context_id));
    } else {
      model.setContextId(null);
    }

  }

  @Override
  public final boolean exists(CourseInfo model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(CourseInfo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CourseInfo model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(CourseInfo_Table._id.eq(model.getId()));
    clause.and(CourseInfo_Table.user_id.eq(model.getUserId()));
    return clause;
  }

  @Override
  public final CourseInfo newInstance() {
    return new CourseInfo();
  }

  @Override
  public final BaseProperty getProperty(String fieldName) {
    return CourseInfo_Table.getProperty(fieldName);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `course_info`(`_id`,`user_id`,`title`,`pic_id`,`pic_url`,`video_id`,`video_url`,`user_count`,`user_suit`,`description`,`course_status`,`total_time`,`effective_time`,`total_period`,`effective_period`,`progress_status`,`course_regist_type`,`user_regist_status`,`resource_type_info`,`video_count`,`document_count`,`exercise_count`,`exam_count`,`single_resource`,`limit_access_count`,`available_access_count`,`regist_start_time`,`regist_end_time`,`course_start_time`,`course_end_time`,`status_code`,`appraise_total_number`,`appraise_avg_star`,`share_weblink`,`sequential`,`unlock_type`,`pass_all_prior_course`,`prior_course_vos`,`custom_id`,`modul_setting_vos`,`effective_period_raw`,`total_period_raw`,`fav_id`,`is_fav`,`period_unit`,`url_count`,`vr_count`,`resource_total_count`,`finish_resource_count`,`progress_percent`,`resource_downloadable`,`regist_num`,`is_accessed`,`period_display_type`,`summary`,`context_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `course_info`(`_id` TEXT,`user_id` TEXT,`title` TEXT,`pic_id` TEXT,`pic_url` TEXT,`video_id` TEXT,`video_url` TEXT,`user_count` INTEGER,`user_suit` TEXT,`description` TEXT,`course_status` INTEGER,`total_time` INTEGER,`effective_time` INTEGER,`total_period` REAL,`effective_period` REAL,`progress_status` INTEGER,`course_regist_type` INTEGER,`user_regist_status` INTEGER,`resource_type_info` TEXT,`video_count` INTEGER,`document_count` INTEGER,`exercise_count` INTEGER,`exam_count` INTEGER,`single_resource` INTEGER,`limit_access_count` INTEGER,`available_access_count` INTEGER,`regist_start_time` TEXT,`regist_end_time` TEXT,`course_start_time` TEXT,`course_end_time` TEXT,`status_code` INTEGER,`appraise_total_number` INTEGER,`appraise_avg_star` REAL,`share_weblink` TEXT,`sequential` INTEGER,`unlock_type` INTEGER,`pass_all_prior_course` INTEGER,`prior_course_vos` TEXT,`custom_id` TEXT,`modul_setting_vos` TEXT,`effective_period_raw` INTEGER,`total_period_raw` INTEGER,`fav_id` TEXT,`is_fav` INTEGER,`period_unit` TEXT,`url_count` INTEGER,`vr_count` INTEGER,`resource_total_count` INTEGER,`finish_resource_count` INTEGER,`progress_percent` INTEGER,`resource_downloadable` INTEGER,`regist_num` INTEGER,`is_accessed` INTEGER,`period_display_type` INTEGER,`summary` TEXT,`context_id` TEXT, PRIMARY KEY(`_id`,`user_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `course_info`(`_id`,`user_id`,`title`,`pic_id`,`pic_url`,`video_id`,`video_url`,`user_count`,`user_suit`,`description`,`course_status`,`total_time`,`effective_time`,`total_period`,`effective_period`,`progress_status`,`course_regist_type`,`user_regist_status`,`resource_type_info`,`video_count`,`document_count`,`exercise_count`,`exam_count`,`single_resource`,`limit_access_count`,`available_access_count`,`regist_start_time`,`regist_end_time`,`course_start_time`,`course_end_time`,`status_code`,`appraise_total_number`,`appraise_avg_star`,`share_weblink`,`sequential`,`unlock_type`,`pass_all_prior_course`,`prior_course_vos`,`custom_id`,`modul_setting_vos`,`effective_period_raw`,`total_period_raw`,`fav_id`,`is_fav`,`period_unit`,`url_count`,`vr_count`,`resource_total_count`,`finish_resource_count`,`progress_percent`,`resource_downloadable`,`regist_num`,`is_accessed`,`period_display_type`,`summary`,`context_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`course_info`";
  }
}
