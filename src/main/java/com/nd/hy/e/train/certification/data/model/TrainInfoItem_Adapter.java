package com.nd.hy.e.train.certification.data.model;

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
 * Maps TrainInfoItem objects to and from rows of the `TrainInfoItem` table (the cached train list). The
 * column order stays the same in the INSERT text, the statement bindings and TrainInfoItem_Table.
 */
public final class TrainInfoItem_Adapter extends ModelAdapter<TrainInfoItem> {

  public TrainInfoItem_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TrainInfoItem> getModelClass() {
    return TrainInfoItem.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return TrainInfoItem_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TrainInfoItem model) {
    if (model.getTrainId() != null) {
      values.put(TrainInfoItem_Table.trainId.getCursorKey(), model.getTrainId());
    } else {
      values.putNull(TrainInfoItem_Table.trainId.getCursorKey());
    }
    values.put(TrainInfoItem_Table.projectId.getCursorKey(), model.getProjectId());
    if (model.getTitle() != null) {
      values.put(TrainInfoItem_Table.title.getCursorKey(), model.getTitle());
    } else {
      values.putNull(TrainInfoItem_Table.title.getCursorKey());
    }
    if (model.getDescription() != null) {
      values.put(TrainInfoItem_Table.description.getCursorKey(), model.getDescription());
    } else {
      values.putNull(TrainInfoItem_Table.description.getCursorKey());
    }
    if (model.getCoverUrl() != null) {
      values.put(TrainInfoItem_Table.coverUrl.getCursorKey(), model.getCoverUrl());
    } else {
      values.putNull(TrainInfoItem_Table.coverUrl.getCursorKey());
    }
    if (model.getCover() != null) {
      values.put(TrainInfoItem_Table.cover.getCursorKey(), model.getCover());
    } else {
      values.putNull(TrainInfoItem_Table.cover.getCursorKey());
    }
    values.put(TrainInfoItem_Table.courseCount.getCursorKey(), model.getCourseCount());
    values.put(TrainInfoItem_Table.examCount.getCursorKey(), model.getExamCount());
    values.put(TrainInfoItem_Table.userCount.getCursorKey(), model.getUserCount());
    values.put(TrainInfoItem_Table.resourceTotalCount.getCursorKey(), model.getResourceTotalCount());
    values.put(TrainInfoItem_Table.requireHour.getCursorKey(), model.getRequireHour());
    values.put(TrainInfoItem_Table.optionHour.getCursorKey(), model.getOptionHour());
    values.put(TrainInfoItem_Table.requireCourseCount.getCursorKey(), model.getRequireCourseCount());
    values.put(TrainInfoItem_Table.optionCourseCount.getCursorKey(), model.getOptionCourseCount());
    values.put(TrainInfoItem_Table.courseHour.getCursorKey(), model.getCourseHour());
    values.put(TrainInfoItem_Table.periodDisplayType.getCursorKey(), model.getPeriodDisplayType());
    values.put(TrainInfoItem_Table.experienceType.getCursorKey(), model.getExperienceType());
  }

  @Override
  public final void bindToContentValues(ContentValues values, TrainInfoItem model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TrainInfoItem model, int start) {
    if (model.getTrainId() != null) {
      statement.bindString(start + 1, model.getTrainId());
    } else {
      statement.bindNull(start + 1);
    }
    statement.bindLong(start + 2, model.getProjectId());
    if (model.getTitle() != null) {
      statement.bindString(start + 3, model.getTitle());
    } else {
      statement.bindNull(start + 3);
    }
    if (model.getDescription() != null) {
      statement.bindString(start + 4, model.getDescription());
    } else {
      statement.bindNull(start + 4);
    }
    if (model.getCoverUrl() != null) {
      statement.bindString(start + 5, model.getCoverUrl());
    } else {
      statement.bindNull(start + 5);
    }
    if (model.getCover() != null) {
      statement.bindString(start + 6, model.getCover());
    } else {
      statement.bindNull(start + 6);
    }
    statement.bindLong(start + 7, model.getCourseCount());
    statement.bindLong(start + 8, model.getExamCount());
    statement.bindLong(start + 9, model.getUserCount());
    statement.bindLong(start + 10, model.getResourceTotalCount());
    statement.bindDouble(start + 11, model.getRequireHour());
    statement.bindDouble(start + 12, model.getOptionHour());
    statement.bindLong(start + 13, model.getRequireCourseCount());
    statement.bindLong(start + 14, model.getOptionCourseCount());
    statement.bindDouble(start + 15, model.getCourseHour());
    statement.bindLong(start + 16, model.getPeriodDisplayType());
    statement.bindLong(start + 17, model.getExperienceType());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, TrainInfoItem model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, TrainInfoItem model) {
    int index_trainId = cursor.getColumnIndex("trainId");
    if (index_trainId != -1 && !cursor.isNull(index_trainId)) {
      model.setTrainId(cursor.getString(index_trainId));
    } else {
      model.setTrainId(null);
    }
    int index_projectId = cursor.getColumnIndex("projectId");
    if (index_projectId != -1 && !cursor.isNull(index_projectId)) {
      model.setProjectId(cursor.getInt(index_projectId));
    } else {
      model.setProjectId(0);
    }
    int index_title = cursor.getColumnIndex("title");
    if (index_title != -1 && !cursor.isNull(index_title)) {
      model.setTitle(cursor.getString(index_title));
    } else {
      model.setTitle(null);
    }
    int index_description = cursor.getColumnIndex("description");
    if (index_description != -1 && !cursor.isNull(index_description)) {
      model.setDescription(cursor.getString(index_description));
    } else {
      model.setDescription(null);
    }
    int index_coverUrl = cursor.getColumnIndex("coverUrl");
    if (index_coverUrl != -1 && !cursor.isNull(index_coverUrl)) {
      model.setCoverUrl(cursor.getString(index_coverUrl));
    } else {
      model.setCoverUrl(null);
    }
    int index_cover = cursor.getColumnIndex("cover");
    if (index_cover != -1 && !cursor.isNull(index_cover)) {
      model.setCover(cursor.getString(index_cover));
    } else {
      model.setCover(null);
    }
    int index_courseCount = cursor.getColumnIndex("courseCount");
    if (index_courseCount != -1 && !cursor.isNull(index_courseCount)) {
      model.setCourseCount(cursor.getInt(index_courseCount));
    } else {
      model.setCourseCount(0);
    }
    int index_examCount = cursor.getColumnIndex("examCount");
    if (index_examCount != -1 && !cursor.isNull(index_examCount)) {
      model.setExamCount(cursor.getInt(index_examCount));
    } else {
      model.setExamCount(0);
    }
    int index_userCount = cursor.getColumnIndex("userCount");
    if (index_userCount != -1 && !cursor.isNull(index_userCount)) {
      model.setUserCount(cursor.getInt(index_userCount));
    } else {
      model.setUserCount(0);
    }
    int index_resourceTotalCount = cursor.getColumnIndex("resourceTotalCount");
    if (index_resourceTotalCount != -1 && !cursor.isNull(index_resourceTotalCount)) {
      model.setResourceTotalCount(cursor.getInt(index_resourceTotalCount));
    } else {
      model.setResourceTotalCount(0);
    }
    int index_requireHour = cursor.getColumnIndex("requireHour");
    if (index_requireHour != -1 && !cursor.isNull(index_requireHour)) {
      model.setRequireHour(cursor.getDouble(index_requireHour));
    } else {
      model.setRequireHour(0);
    }
    int index_optionHour = cursor.getColumnIndex("optionHour");
    if (index_optionHour != -1 && !cursor.isNull(index_optionHour)) {
      model.setOptionHour(cursor.getDouble(index_optionHour));
    } else {
      model.setOptionHour(0);
    }
    int index_requireCourseCount = cursor.getColumnIndex("requireCourseCount");
    if (index_requireCourseCount != -1 && !cursor.isNull(index_requireCourseCount)) {
      model.setRequireCourseCount(cursor.getInt(index_requireCourseCount));
    } else {
      model.setRequireCourseCount(0);
    }
    int index_optionCourseCount = cursor.getColumnIndex("optionCourseCount");
    if (index_optionCourseCount != -1 && !cursor.isNull(index_optionCourseCount)) {
      model.setOptionCourseCount(cursor.getInt(index_optionCourseCount));
    } else {
      model.setOptionCourseCount(0);
    }
    int index_courseHour = cursor.getColumnIndex("courseHour");
    if (index_courseHour != -1 && !cursor.isNull(index_courseHour)) {
      model.setCourseHour(cursor.getDouble(index_courseHour));
    } else {
      model.setCourseHour(0);
    }
    int index_periodDisplayType = cursor.getColumnIndex("periodDisplayType");
    if (index_periodDisplayType != -1 && !cursor.isNull(index_periodDisplayType)) {
      model.setPeriodDisplayType(cursor.getInt(index_periodDisplayType));
    } else {
      model.setPeriodDisplayType(0);
    }
    int index_experienceType = cursor.getColumnIndex("experienceType");
    if (index_experienceType != -1 && !cursor.isNull(index_experienceType)) {
      model.setExperienceType(cursor.getInt(index_experienceType));
    } else {
      model.setExperienceType(0);
    }
  }

  @Override
  public final boolean exists(TrainInfoItem model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(TrainInfoItem.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(TrainInfoItem model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(TrainInfoItem_Table.trainId.eq(model.getTrainId()));
    return clause;
  }

  @Override
  public final TrainInfoItem newInstance() {
    return new TrainInfoItem();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return TrainInfoItem_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TrainInfoItem`(`trainId`,`projectId`,`title`,`description`,`coverUrl`,`cover`,`courseCount`,`examCount`,`userCount`,`resourceTotalCount`,`requireHour`,`optionHour`,`requireCourseCount`,`optionCourseCount`,`courseHour`,`periodDisplayType`,`experienceType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `TrainInfoItem`(`trainId` TEXT,`projectId` INTEGER,`title` TEXT,`description` TEXT,`coverUrl` TEXT,`cover` TEXT,`courseCount` INTEGER,`examCount` INTEGER,`userCount` INTEGER,`resourceTotalCount` INTEGER,`requireHour` REAL,`optionHour` REAL,`requireCourseCount` INTEGER,`optionCourseCount` INTEGER,`courseHour` REAL,`periodDisplayType` INTEGER,`experienceType` INTEGER, PRIMARY KEY(`trainId`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `TrainInfoItem`(`trainId`,`projectId`,`title`,`description`,`coverUrl`,`cover`,`courseCount`,`examCount`,`userCount`,`resourceTotalCount`,`requireHour`,`optionHour`,`requireCourseCount`,`optionCourseCount`,`courseHour`,`periodDisplayType`,`experienceType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`TrainInfoItem`";
  }
}
