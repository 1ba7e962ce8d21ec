/*
 * Maps ExamVo objects to and from rows of the exam_vo SQLite table for the DBFlow library, which
 * calls the overridden ModelAdapter hooks below. On writes, a model is flattened in one of two
 * ways. bindToInsertValues fills ContentValues keyed by column name, and bindToInsertStatement
 * fills the numbered parameters of the INSERT text. List-valued fields are turned into text
 * through three converter instances held as fields. On reads, loadFromCursor finds each column by
 * name and pushes the value into the model's setters. The pair user_id and _id identifies a row,
 * both in the table's PRIMARY KEY and in the condition that exists uses.
 */
package com.nd.hy.android.lesson.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.hy.android.lesson.data.model.converter.StringListConverter;
import com.nd.hy.android.lesson.data.serializable.RatingSettingVo;
import com.nd.hy.android.lesson.data.serializable.SingleQuestionStrategy;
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
 * Adapter for ExamVo; its only fields are the three list converters, so every per-row value comes
 * in through the model or cursor passed to each call.
 */
public final class ExamVo_Adapter extends ModelAdapter<ExamVo> {
  /**
   * Turns the rating_setting_list field into one TEXT value and back; the write paths and
   * loadFromCursor use it for that one column only.
   */
  private final RatingSettingVo.RatingSettingVoListConverter typeConverterRatingSettingVoListConverter = new RatingSettingVo.RatingSettingVoListConverter();
  /**
   * One instance shared by two columns, exam_tags and ndr_categories, both stored as TEXT and
   * rebuilt into lists on read.
   */
  private final StringListConverter typeConverterStringListConverter = new StringListConverter();
  /**
   * One instance shared by the knowledges_question_strategy and objectives_question_strategy
   * columns, so both lists use the same text form.
   */
  private final SingleQuestionStrategy.SingleQuestionStrategyListConverter typeConverterSingleQuestionStrategyListConverter = new SingleQuestionStrategy.SingleQuestionStrategyListConverter();

  /**
   * The holder argument is not used here; only the database definition is handed to ModelAdapter.
   */
  public ExamVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ExamVo> getModelClass() {
    return ExamVo.class;
  }

  /**
   * Column properties come from ExamVo_Table, so that table's column set and the bindings in this
   * adapter have to list the same columns.
   */
  @Override
  public final IProperty[] getAllColumnProperties() {
    return ExamVo_Table.getAllColumnProperties();
  }

  /**
   * Writes one ContentValues entry per column, 63 in all, keyed by each property's cursor key. A
   * nullable object field gets an explicit putNull rather than being left out, so an update made
   * from these values sets the column to NULL instead of keeping the stored value. Primitive
   * fields have no null branch and are always written, so a field never set on the model stores
   * its default, such as 0.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues, ExamVo model) {
    // user_id and _id are the two key columns; like the other strings, each is written as NULL
    // when the model holds null.
    if (model.getUserId() != null) {
      contentValues.put(ExamVo_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      contentValues.putNull(ExamVo_Table.user_id.getCursorKey());
    }
    if (model.getId() != null) {
      contentValues.put(ExamVo_Table._id.getCursorKey(), model.getId());
    } else {
      contentValues.putNull(ExamVo_Table._id.getCursorKey());
    }
    // app_id has no null branch; the cursor path reads it back with getLong, and a missing value
    // becomes 0.
    contentValues.put(ExamVo_Table.app_id.getCursorKey(), model.getAppId());
    if (model.getCustomId() != null) {
      contentValues.put(ExamVo_Table.custom_id.getCursorKey(), model.getCustomId());
    } else {
      contentValues.putNull(ExamVo_Table.custom_id.getCursorKey());
    }
    if (model.getCustomType() != null) {
      contentValues.put(ExamVo_Table.custom_type.getCursorKey(), model.getCustomType());
    } else {
      contentValues.putNull(ExamVo_Table.custom_type.getCursorKey());
    }
    if (model.getTitle() != null) {
      contentValues.put(ExamVo_Table.title.getCursorKey(), model.getTitle());
    } else {
      contentValues.putNull(ExamVo_Table.title.getCursorKey());
    }
    if (model.getBeginTime() != null) {
      contentValues.put(ExamVo_Table.begin_time.getCursorKey(), model.getBeginTime());
    } else {
      contentValues.putNull(ExamVo_Table.begin_time.getCursorKey());
    }
    if (model.getEndTime() != null) {
      contentValues.put(ExamVo_Table.end_time.getCursorKey(), model.getEndTime());
    } else {
      contentValues.putNull(ExamVo_Table.end_time.getCursorKey());
    }
    contentValues.put(ExamVo_Table.duration.getCursorKey(), model.getDuration());
    contentValues.put(ExamVo_Table.passing_score.getCursorKey(), model.getPassingScore());
    contentValues.put(ExamVo_Table.exam_chance.getCursorKey(), model.getExamChance());
    if (model.getDescription() != null) {
      contentValues.put(ExamVo_Table.description.getCursorKey(), model.getDescription());
    } else {
      contentValues.putNull(ExamVo_Table.description.getCursorKey());
    }
    // Each boolean is stored as 1 or 0 in an INTEGER column; for example, isEnable true stores 1,
    // and loadFromCursor turns only 1 back into true.
    contentValues.put(ExamVo_Table.enable.getCursorKey(), model.getIsEnable() ? 1 : 0);
    if (model.getEnabledTime() != null) {
      contentValues.put(ExamVo_Table.enabled_time.getCursorKey(), model.getEnabledTime());
    } else {
      contentValues.putNull(ExamVo_Table.enabled_time.getCursorKey());
    }
    if (model.getDisabledTime() != null) {
      contentValues.put(ExamVo_Table.disabled_time.getCursorKey(), model.getDisabledTime());
    } else {
      contentValues.putNull(ExamVo_Table.disabled_time.getCursorKey());
    }
    contentValues.put(ExamVo_Table.exam_strategy.getCursorKey(), model.getExamStrategy());
    if (model.getExamStrategyData() != null) {
      contentValues.put(ExamVo_Table.exam_strategy_data.getCursorKey(), model.getExamStrategyData());
    } else {
      contentValues.putNull(ExamVo_Table.exam_strategy_data.getCursorKey());
    }
    if (model.getQuestionSettingData() != null) {
      contentValues.put(ExamVo_Table.question_setting_data.getCursorKey(), model.getQuestionSettingData());
    } else {
      contentValues.putNull(ExamVo_Table.question_setting_data.getCursorKey());
    }
    contentValues.put(ExamVo_Table.analysis_cond_status.getCursorKey(), model.getAnalysisCondStatus());
    if (model.getAnalysisCondData() != null) {
      contentValues.put(ExamVo_Table.analysis_cond_data.getCursorKey(), model.getAnalysisCondData());
    } else {
      contentValues.putNull(ExamVo_Table.analysis_cond_data.getCursorKey());
    }
    contentValues.put(ExamVo_Table.enroll_type.getCursorKey(), model.getEnrollType());
    // A list field goes through its converter to become one string. A null list skips the
    // converter and writes NULL, and a converter that returns null also ends up as NULL. The same
    // steps repeat below for the rating settings, both question strategy lists and ndr_categories.
    String refStr2 = model.getExam_tags() != null ? typeConverterStringListConverter.getDBValue(model.getExam_tags()) : null;
    if (refStr2 != null) {
      contentValues.put(ExamVo_Table.exam_tags.getCursorKey(), refStr2);
    } else {
      contentValues.putNull(ExamVo_Table.exam_tags.getCursorKey());
    }
    // total_score goes into a REAL column; the statement path binds it with bindDouble and the
    // cursor path reads it back with getFloat.
    contentValues.put(ExamVo_Table.total_score.getCursorKey(), model.getTotalScore());
    contentValues.put(ExamVo_Table.candidate_count.getCursorKey(), model.getCandidateCount());
    if (model.getType() != null) {
      contentValues.put(ExamVo_Table.type.getCursorKey(), model.getType());
    } else {
      contentValues.putNull(ExamVo_Table.type.getCursorKey());
    }
    // The remaining flags (upload_allowed, room_included, offline_exam, ranking_able,
    // reward_ranking_able, enable_wont_do) use the same 1/0 encoding.
    contentValues.put(ExamVo_Table.upload_allowed.getCursorKey(), model.getIsUploadAllowed() ? 1 : 0);
    contentValues.put(ExamVo_Table.sub_type.getCursorKey(), model.getSubType());
    contentValues.put(ExamVo_Table.room_included.getCursorKey(), model.getIsRoomIncluded() ? 1 : 0);
    contentValues.put(ExamVo_Table.offline_exam.getCursorKey(), model.getIsOfflineExam() ? 1 : 0);
    contentValues.put(ExamVo_Table.offline_exam_type.getCursorKey(), model.getOfflineExamType());
    contentValues.put(ExamVo_Table.mark_apply_end_time.getCursorKey(), model.getMarkApplyEndTime());
    contentValues.put(ExamVo_Table.room_chance.getCursorKey(), model.getRoomChance());
    contentValues.put(ExamVo_Table.room_count.getCursorKey(), model.getRoomCount());
    contentValues.put(ExamVo_Table.random_strategy.getCursorKey(), model.getRandomStrategy());
    contentValues.put(ExamVo_Table.cyclic_strategy.getCursorKey(), model.getCyclicStrategy());
    if (model.getBeginDate() != null) {
      contentValues.put(ExamVo_Table.begin_date.getCursorKey(), model.getBeginDate());
    } else {
      contentValues.putNull(ExamVo_Table.begin_date.getCursorKey());
    }
    if (model.getEndDate() != null) {
      contentValues.put(ExamVo_Table.end_date.getCursorKey(), model.getEndDate());
    } else {
      contentValues.putNull(ExamVo_Table.end_date.getCursorKey());
    }
    contentValues.put(ExamVo_Table.paper_location.getCursorKey(), model.getPaperLocation());
    if (model.getCreateTime() != null) {
      contentValues.put(ExamVo_Table.create_time.getCursorKey(), model.getCreateTime());
    } else {
      contentValues.putNull(ExamVo_Table.create_time.getCursorKey());
    }
    contentValues.put(ExamVo_Table.create_user.getCursorKey(), model.getCreateUser());
    contentValues.put(ExamVo_Table.number_limit_type.getCursorKey(), model.getNumberLimitType());
    contentValues.put(ExamVo_Table.limit_number.getCursorKey(), model.getLimitNumber());
    contentValues.put(ExamVo_Table.ranking_able.getCursorKey(), model.getIsRankingAble() ? 1 : 0);
    contentValues.put(ExamVo_Table.reward_ranking_able.getCursorKey(), model.getIsRewardRankingAble() ? 1 : 0);
    // The rating settings list goes through its own converter type from RatingSettingVo, unlike
    // the string and strategy lists.
    String refStr4 = model.getRatingSettingList() != null ? typeConverterRatingSettingVoListConverter.getDBValue(model.getRatingSettingList()) : null;
    if (refStr4 != null) {
      contentValues.put(ExamVo_Table.rating_setting_list.getCursorKey(), refStr4);
    } else {
      contentValues.putNull(ExamVo_Table.rating_setting_list.getCursorKey());
    }
    contentValues.put(ExamVo_Table.question_count.getCursorKey(), model.getQuestionCount());
    contentValues.put(ExamVo_Table.custom_question_count.getCursorKey(), model.getCustomQuestionCount());
    contentValues.put(ExamVo_Table.custom_total_score.getCursorKey(), model.getCustomTotalScore());
    contentValues.put(ExamVo_Table.end_answer_time.getCursorKey(), model.getEndAnswerTime());
    // The knowledges strategy and the objectives strategy just below share one converter instance
    // but land in separate columns.
    String refStr2Copy = model.getKnowledgesQuestionStrategy() != null ? typeConverterSingleQuestionStrategyListConverter.getDBValue(model.getKnowledgesQuestionStrategy()) : null;
    if (refStr2Copy != null) {
      contentValues.put(ExamVo_Table.knowledges_question_strategy.getCursorKey(), refStr2Copy);
    } else {
      contentValues.putNull(ExamVo_Table.knowledges_question_strategy.getCursorKey());
    }
    String refStr3 = model.getObjectivesQuestionStrategy() != null ? typeConverterSingleQuestionStrategyListConverter.getDBValue(model.getObjectivesQuestionStrategy()) : null;
    if (refStr3 != null) {
      contentValues.put(ExamVo_Table.objectives_question_strategy.getCursorKey(), refStr3);
    } else {
      contentValues.putNull(ExamVo_Table.objectives_question_strategy.getCursorKey());
    }
    contentValues.put(ExamVo_Table.question_strategy_type.getCursorKey(), model.getQuestionStrategyType());
    // ndr_categories reuses the same StringListConverter as exam_tags.
    String refStr5 = model.getNdrCategories() != null ? typeConverterStringListConverter.getDBValue(model.getNdrCategories()) : null;
    if (refStr5 != null) {
      contentValues.put(ExamVo_Table.ndr_categories.getCursorKey(), refStr5);
    } else {
      contentValues.putNull(ExamVo_Table.ndr_categories.getCursorKey());
    }
    contentValues.put(ExamVo_Table.answer_strategy.getCursorKey(), model.getAnswerStrategy());
    contentValues.put(ExamVo_Table.answer_correct_sequence.getCursorKey(), model.getAnswerCorrectSequence());
    contentValues.put(ExamVo_Table.enable_wont_do.getCursorKey(), model.getIsEnableWontDo() ? 1 : 0);
    contentValues.put(ExamVo_Table.ndr_bucket.getCursorKey(), model.getNdrBucket());
    contentValues.put(ExamVo_Table.reminding_seconds.getCursorKey(), model.getRemindingSeconds());
    if (model.getCoverUrl() != null) {
      contentValues.put(ExamVo_Table.cover_url.getCursorKey(), model.getCoverUrl());
    } else {
      contentValues.putNull(ExamVo_Table.cover_url.getCursorKey());
    }
    if (model.getCover() != null) {
      contentValues.put(ExamVo_Table.cover.getCursorKey(), model.getCover());
    } else {
      contentValues.putNull(ExamVo_Table.cover.getCursorKey());
    }
    if (model.getContextId() != null) {
      contentValues.put(ExamVo_Table.context_id.getCursorKey(), model.getContextId());
    } else {
      contentValues.putNull(ExamVo_Table.context_id.getCursorKey());
    }
    if (model.getActionRuleLink() != null) {
      contentValues.put(ExamVo_Table.action_rule_link.getCursorKey(), model.getActionRuleLink());
    } else {
      contentValues.putNull(ExamVo_Table.action_rule_link.getCursorKey());
    }
    contentValues.put(ExamVo_Table.subjective_mark_strategy.getCursorKey(), model.getSubjectiveMarkStrategy());
  }

  /**
   * Updates use exactly the same 63-column mapping as inserts, including both key columns.
   */
  @Override
  public final void bindToContentValues(ContentValues contentValues, ExamVo model) {
    bindToInsertValues(contentValues, model);
  }

  /**
   * Binds the 63 values at parameter indexes start+1 through start+63, in the order of the column
   * list in getInsertStatementQuery. SQLite parameters count from 1, hence the +1. With start 0,
   * user_id goes to parameter 1, title to 6 and subjective_mark_strategy to 63. Moving or adding a
   * column means renumbering every later index here and editing both INSERT strings and the
   * creation query to match.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, ExamVo model,
      int start) {
    // Each nullable string is checked first and bound as SQL NULL when absent, so the parameter is
    // never left unbound.
    if (model.getUserId() != null) {
      databaseStatement.bindString(start + 1, model.getUserId());
    } else {
      databaseStatement.bindNull(start + 1);
    }
    if (model.getId() != null) {
      databaseStatement.bindString(start + 2, model.getId());
    } else {
      databaseStatement.bindNull(start + 2);
    }
    // Numeric fields go through bindLong whatever their Java width; the INTEGER column holds the
    // value as stored.
    databaseStatement.bindLong(start + 3, model.getAppId());
    if (model.getCustomId() != null) {
      databaseStatement.bindString(start + 4, model.getCustomId());
    } else {
      databaseStatement.bindNull(start + 4);
    }
    if (model.getCustomType() != null) {
      databaseStatement.bindString(start + 5, model.getCustomType());
    } else {
      databaseStatement.bindNull(start + 5);
    }
    if (model.getTitle() != null) {
      databaseStatement.bindString(start + 6, model.getTitle());
    } else {
      databaseStatement.bindNull(start + 6);
    }
    if (model.getBeginTime() != null) {
      databaseStatement.bindString(start + 7, model.getBeginTime());
    } else {
      databaseStatement.bindNull(start + 7);
    }
    if (model.getEndTime() != null) {
      databaseStatement.bindString(start + 8, model.getEndTime());
    } else {
      databaseStatement.bindNull(start + 8);
    }
    databaseStatement.bindLong(start + 9, model.getDuration());
    databaseStatement.bindLong(start + 10, model.getPassingScore());
    databaseStatement.bindLong(start + 11, model.getExamChance());
    if (model.getDescription() != null) {
      databaseStatement.bindString(start + 12, model.getDescription());
    } else {
      databaseStatement.bindNull(start + 12);
    }
    // Same 1/0 encoding as bindToInsertValues, so both write paths store identical values for each
    // flag.
    databaseStatement.bindLong(start + 13, model.getIsEnable() ? 1 : 0);
    if (model.getEnabledTime() != null) {
      databaseStatement.bindString(start + 14, model.getEnabledTime());
    } else {
      databaseStatement.bindNull(start + 14);
    }
    if (model.getDisabledTime() != null) {
      databaseStatement.bindString(start + 15, model.getDisabledTime());
    } else {
      databaseStatement.bindNull(start + 15);
    }
    databaseStatement.bindLong(start + 16, model.getExamStrategy());
    if (model.getExamStrategyData() != null) {
      databaseStatement.bindString(start + 17, model.getExamStrategyData());
    } else {
      databaseStatement.bindNull(start + 17);
    }
    if (model.getQuestionSettingData() != null) {
      databaseStatement.bindString(start + 18, model.getQuestionSettingData());
    } else {
      databaseStatement.bindNull(start + 18);
    }
    databaseStatement.bindLong(start + 19, model.getAnalysisCondStatus());
    if (model.getAnalysisCondData() != null) {
      databaseStatement.bindString(start + 20, model.getAnalysisCondData());
    } else {
      databaseStatement.bindNull(start + 20);
    }
    databaseStatement.bindLong(start + 21, model.getEnrollType());
    // The converter runs again here rather than sharing a string with bindToInsertValues, because
    // each write path is called on its own.
    String refStr2 = model.getExam_tags() != null ? typeConverterStringListConverter.getDBValue(model.getExam_tags()) : null;
    if (refStr2 != null) {
      databaseStatement.bindString(start + 22, refStr2);
    } else {
      databaseStatement.bindNull(start + 22);
    }
    // bindDouble is used for the REAL score columns; loadFromCursor reads them with getFloat, so
    // values come back at float precision.
    databaseStatement.bindDouble(start + 23, model.getTotalScore());
    databaseStatement.bindLong(start + 24, model.getCandidateCount());
    if (model.getType() != null) {
      databaseStatement.bindString(start + 25, model.getType());
    } else {
      databaseStatement.bindNull(start + 25);
    }
    databaseStatement.bindLong(start + 26, model.getIsUploadAllowed() ? 1 : 0);
    databaseStatement.bindLong(start + 27, model.getSubType());
    databaseStatement.bindLong(start + 28, model.getIsRoomIncluded() ? 1 : 0);
    databaseStatement.bindLong(start + 29, model.getIsOfflineExam() ? 1 : 0);
    databaseStatement.bindLong(start + 30, model.getOfflineExamType());
    databaseStatement.bindLong(start + 31, model.getMarkApplyEndTime());
    databaseStatement.bindLong(start + 32, model.getRoomChance());
    databaseStatement.bindLong(start + 33, model.getRoomCount());
    databaseStatement.bindLong(start + 34, model.getRandomStrategy());
    databaseStatement.bindLong(start + 35, model.getCyclicStrategy());
    if (model.getBeginDate() != null) {
      databaseStatement.bindString(start + 36, model.getBeginDate());
    } else {
      databaseStatement.bindNull(start + 36);
    }
    if (model.getEndDate() != null) {
      databaseStatement.bindString(start + 37, model.getEndDate());
    } else {
      databaseStatement.bindNull(start + 37);
    }
    databaseStatement.bindLong(start + 38, model.getPaperLocation());
    if (model.getCreateTime() != null) {
      databaseStatement.bindString(start + 39, model.getCreateTime());
    } else {
      databaseStatement.bindNull(start + 39);
    }
    databaseStatement.bindLong(start + 40, model.getCreateUser());
    databaseStatement.bindLong(start + 41, model.getNumberLimitType());
    databaseStatement.bindLong(start + 42, model.getLimitNumber());
    databaseStatement.bindLong(start + 43, model.getIsRankingAble() ? 1 : 0);
    databaseStatement.bindLong(start + 44, model.getIsRewardRankingAble() ? 1 : 0);
    // Parameter 45 for the rating settings text; NULL when the list or the converted string is
    // null.
    String refStr4 = model.getRatingSettingList() != null ? typeConverterRatingSettingVoListConverter.getDBValue(model.getRatingSettingList()) : null;
    if (refStr4 != null) {
      databaseStatement.bindString(start + 45, refStr4);
    } else {
      databaseStatement.bindNull(start + 45);
    }
    databaseStatement.bindLong(start + 46, model.getQuestionCount());
    databaseStatement.bindLong(start + 47, model.getCustomQuestionCount());
    // custom_total_score is the other REAL column and follows the same double-in, float-out path
    // as total_score.
    databaseStatement.bindDouble(start + 48, model.getCustomTotalScore());
    databaseStatement.bindLong(start + 49, model.getEndAnswerTime());
    // Parameters 50 and 51 hold the two strategy lists, both converted by the same
    // SingleQuestionStrategy converter.
    String refStr2Copy = model.getKnowledgesQuestionStrategy() != null ? typeConverterSingleQuestionStrategyListConverter.getDBValue(model.getKnowledgesQuestionStrategy()) : null;
    if (refStr2Copy != null) {
      databaseStatement.bindString(start + 50, refStr2Copy);
    } else {
      databaseStatement.bindNull(start + 50);
    }
    String refStr3 = model.getObjectivesQuestionStrategy() != null ? typeConverterSingleQuestionStrategyListConverter.getDBValue(model.getObjectivesQuestionStrategy()) : null;
    if (refStr3 != null) {
      databaseStatement.bindString(start + 51, refStr3);
    } else {
      databaseStatement.bindNull(start + 51);
    }
    databaseStatement.bindLong(start + 52, model.getQuestionStrategyType());
    // Parameter 53 for ndr_categories, converted the same way as exam_tags at 22.
    String refStr5 = model.getNdrCategories() != null ? typeConverterStringListConverter.getDBValue(model.getNdrCategories()) : null;
    if (refStr5 != null) {
      databaseStatement.bindString(start + 53, refStr5);
    } else {
      databaseStatement.bindNull(start + 53);
    }
    databaseStatement.bindLong(start + 54, model.getAnswerStrategy());
    databaseStatement.bindLong(start + 55, model.getAnswerCorrectSequence());
    databaseStatement.bindLong(start + 56, model.getIsEnableWontDo() ? 1 : 0);
    databaseStatement.bindLong(start + 57, model.getNdrBucket());
    databaseStatement.bindLong(start + 58, model.getRemindingSeconds());
    if (model.getCoverUrl() != null) {
      databaseStatement.bindString(start + 59, model.getCoverUrl());
    } else {
      databaseStatement.bindNull(start + 59);
    }
    if (model.getCover() != null) {
      databaseStatement.bindString(start + 60, model.getCover());
    } else {
      databaseStatement.bindNull(start + 60);
    }
    if (model.getContextId() != null) {
      databaseStatement.bindString(start + 61, model.getContextId());
    } else {
      databaseStatement.bindNull(start + 61);
    }
    if (model.getActionRuleLink() != null) {
      databaseStatement.bindString(start + 62, model.getActionRuleLink());
    } else {
      databaseStatement.bindNull(start + 62);
    }
    // 63 is the last index and equals both the number of column names and the number of ?
    // placeholders in the INSERT text.
    databaseStatement.bindLong(start + 63, model.getSubjectiveMarkStrategy());
  }

  /**
   * Starts at 0, so indexes run from 1 to 63, which matches a statement built from
   * getCompiledStatementQuery, the same INSERT text.
   */
  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement, ExamVo model) {
    bindToInsertStatement(databaseStatement, model, 0);
  }

  /**
   * Sets every field of model from the cursor's current row and does not move the cursor. Columns
   * are found by name, not position, so a cursor from any projection can be passed in. When a
   * column is absent (index -1) or holds NULL, the field is reset to null, 0 or false, so a reused
   * model keeps no earlier values. For example, a query that selects only user_id and title leaves
   * description null and duration 0.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, ExamVo model) {
    int index_user_id = cursor.getColumnIndex("user_id");
    // The -1 test runs first, so isNull and the getter are only called with a real column index.
    if (index_user_id != -1 && !cursor.isNull(index_user_id)) {
      model.setUserId(cursor.getString(index_user_id));
    } else {
      model.setUserId(null);
    }
    int index__id = cursor.getColumnIndex("_id");
    if (index__id != -1 && !cursor.isNull(index__id)) {
      model.setId(cursor.getString(index__id));
    } else {
      model.setId(null);
    }
    int index_app_id = cursor.getColumnIndex("app_id");
    if (index_app_id != -1 && !cursor.isNull(index_app_id)) {
      // app_id is read with getLong, matching its bindLong on write; a missing or NULL value gives
      // 0.
      model.setAppId(cursor.getLong(index_app_id));
    } else {
      model.setAppId(0);
    }
    int index_custom_id = cursor.getColumnIndex("custom_id");
    if (index_custom_id != -1 && !cursor.isNull(index_custom_id)) {
      model.setCustomId(cursor.getString(index_custom_id));
    } else {
      model.setCustomId(null);
    }
    int index_custom_type = cursor.getColumnIndex("custom_type");
    if (index_custom_type != -1 && !cursor.isNull(index_custom_type)) {
      model.setCustomType(cursor.getString(index_custom_type));
    } else {
      model.setCustomType(null);
    }
    int index_title = cursor.getColumnIndex("title");
    if (index_title != -1 && !cursor.isNull(index_title)) {
      model.setTitle(cursor.getString(index_title));
    } else {
      model.setTitle(null);
    }
    int index_begin_time = cursor.getColumnIndex("begin_time");
    if (index_begin_time != -1 && !cursor.isNull(index_begin_time)) {
      model.setBeginTime(cursor.getString(index_begin_time));
    } else {
      model.setBeginTime(null);
    }
    int index_end_time = cursor.getColumnIndex("end_time");
    if (index_end_time != -1 && !cursor.isNull(index_end_time)) {
      model.setEndTime(cursor.getString(index_end_time));
    } else {
      model.setEndTime(null);
    }
    int index_duration = cursor.getColumnIndex("duration");
    if (index_duration != -1 && !cursor.isNull(index_duration)) {
      // Integer columns such as duration are read with getInt and default to 0 when missing or
      // NULL.
      model.setDuration(cursor.getInt(index_duration));
    } else {
      model.setDuration(0);
    }
    int index_passing_score = cursor.getColumnIndex("passing_score");
    if (index_passing_score != -1 && !cursor.isNull(index_passing_score)) {
      model.setPassingScore(cursor.getInt(index_passing_score));
    } else {
      model.setPassingScore(0);
    }
    int index_exam_chance = cursor.getColumnIndex("exam_chance");
    if (index_exam_chance != -1 && !cursor.isNull(index_exam_chance)) {
      model.setExamChance(cursor.getInt(index_exam_chance));
    } else {
      model.setExamChance(0);
    }
    int index_description = cursor.getColumnIndex("description");
    if (index_description != -1 && !cursor.isNull(index_description)) {
      model.setDescription(cursor.getString(index_description));
    } else {
      model.setDescription(null);
    }
    int index_enable = cursor.getColumnIndex("enable");
    if (index_enable != -1 && !cursor.isNull(index_enable)) {
      // Only the exact value 1 counts as true; 0, NULL, a missing column or any other number such
      // as 2 gives false.
      model.setIsEnable(cursor.getInt(index_enable) == 1);
    } else {
      model.setIsEnable(false);
    }
    int index_enabled_time = cursor.getColumnIndex("enabled_time");
    if (index_enabled_time != -1 && !cursor.isNull(index_enabled_time)) {
      model.setEnabledTime(cursor.getString(index_enabled_time));
    } else {
      model.setEnabledTime(null);
    }
    int index_disabled_time = cursor.getColumnIndex("disabled_time");
    if (index_disabled_time != -1 && !cursor.isNull(index_disabled_time)) {
      model.setDisabledTime(cursor.getString(index_disabled_time));
    } else {
      model.setDisabledTime(null);
    }
    int index_exam_strategy = cursor.getColumnIndex("exam_strategy");
    if (index_exam_strategy != -1 && !cursor.isNull(index_exam_strategy)) {
      model.setExamStrategy(cursor.getInt(index_exam_strategy));
    } else {
      model.setExamStrategy(0);
    }
    int index_exam_strategy_data = cursor.getColumnIndex("exam_strategy_data");
    if (index_exam_strategy_data != -1 && !cursor.isNull(index_exam_strategy_data)) {
      model.setExamStrategyData(cursor.getString(index_exam_strategy_data));
    } else {
      model.setExamStrategyData(null);
    }
    int index_question_setting_data = cursor.getColumnIndex("question_setting_data");
    if (index_question_setting_data != -1 && !cursor.isNull(index_question_setting_data)) {
      model.setQuestionSettingData(cursor.getString(index_question_setting_data));
    } else {
      model.setQuestionSettingData(null);
    }
    int index_analysis_cond_status = cursor.getColumnIndex("analysis_cond_status");
    if (index_analysis_cond_status != -1 && !cursor.isNull(index_analysis_cond_status)) {
      model.setAnalysisCondStatus(cursor.getInt(index_analysis_cond_status));
    } else {
      model.setAnalysisCondStatus(0);
    }
    int index_analysis_cond_data = cursor.getColumnIndex("analysis_cond_data");
    if (index_analysis_cond_data != -1 && !cursor.isNull(index_analysis_cond_data)) {
      model.setAnalysisCondData(cursor.getString(index_analysis_cond_data));
    } else {
      model.setAnalysisCondData(null);
    }
    int index_enroll_type = cursor.getColumnIndex("enroll_type");
    if (index_enroll_type != -1 && !cursor.isNull(index_enroll_type)) {
      model.setEnrollType(cursor.getInt(index_enroll_type));
    } else {
      model.setEnrollType(0);
    }
    int index_exam_tags = cursor.getColumnIndex("exam_tags");
    if (index_exam_tags != -1 && !cursor.isNull(index_exam_tags)) {
      // The stored text is handed to the converter to rebuild the list; NULL or missing text skips
      // the converter and sets the list to null.
      model.setExam_tags(typeConverterStringListConverter.getModelValue(cursor.getString(index_exam_tags)));
    } else {
      model.setExam_tags(null);
    }
    int index_total_score = cursor.getColumnIndex("total_score");
    if (index_total_score != -1 && !cursor.isNull(index_total_score)) {
      // Read with getFloat from the REAL column, so a score bound with bindDouble comes back at
      // float precision.
      model.setTotalScore(cursor.getFloat(index_total_score));
    } else {
      model.setTotalScore(0);
    }
    int index_candidate_count = cursor.getColumnIndex("candidate_count");
    if (index_candidate_count != -1 && !cursor.isNull(index_candidate_count)) {
      model.setCandidateCount(cursor.getInt(index_candidate_count));
    } else {
      model.setCandidateCount(0);
    }
    int index_type = cursor.getColumnIndex("type");
    if (index_type != -1 && !cursor.isNull(index_type)) {
      model.setType(cursor.getString(index_type));
    } else {
      model.setType(null);
    }
    int index_upload_allowed = cursor.getColumnIndex("upload_allowed");
    if (index_upload_allowed != -1 && !cursor.isNull(index_upload_allowed)) {
      model.setIsUploadAllowed(cursor.getInt(index_upload_allowed) == 1);
    } else {
      model.setIsUploadAllowed(false);
    }
    int index_sub_type = cursor.getColumnIndex("sub_type");
    if (index_sub_type != -1 && !cursor.isNull(index_sub_type)) {
      model.setSubType(cursor.getInt(index_sub_type));
    } else {
      model.setSubType(0);
    }
    int index_room_included = cursor.getColumnIndex("room_included");
    if (index_room_included != -1 && !cursor.isNull(index_room_included)) {
      model.setIsRoomIncluded(cursor.getInt(index_room_included) == 1);
    } else {
      model.setIsRoomIncluded(false);
    }
    int index_offline_exam = cursor.getColumnIndex("offline_exam");
    if (index_offline_exam != -1 && !cursor.isNull(index_offline_exam)) {
      model.setIsOfflineExam(cursor.getInt(index_offline_exam) == 1);
    } else {
      model.setIsOfflineExam(false);
    }
    int index_offline_exam_type = cursor.getColumnIndex("offline_exam_type");
    if (index_offline_exam_type != -1 && !cursor.isNull(index_offline_exam_type)) {
      model.setOfflineExamType(cursor.getInt(index_offline_exam_type));
    } else {
      model.setOfflineExamType(0);
    }
    int index_mark_apply_end_time = cursor.getColumnIndex("mark_apply_end_time");
    if (index_mark_apply_end_time != -1 && !cursor.isNull(index_mark_apply_end_time)) {
      model.setMarkApplyEndTime(cursor.getInt(index_mark_apply_end_time));
    } else {
      model.setMarkApplyEndTime(0);
    }
    int index_room_chance = cursor.getColumnIndex("room_chance");
    if (index_room_chance != -1 && !cursor.isNull(index_room_chance)) {
      model.setRoomChance(cursor.getInt(index_room_chance));
    } else {
      model.setRoomChance(0);
    }
    int index_room_count = cursor.getColumnIndex("room_count");
    if (index_room_count != -1 && !cursor.isNull(index_room_count)) {
      model.setRoomCount(cursor.getInt(index_room_count));
    } else {
      model.setRoomCount(0);
    }
    int index_random_strategy = cursor.getColumnIndex("random_strategy");
    if (index_random_strategy != -1 && !cursor.isNull(index_random_strategy)) {
      model.setRandomStrategy(cursor.getInt(index_random_strategy));
    } else {
      model.setRandomStrategy(0);
    }
    int index_cyclic_strategy = cursor.getColumnIndex("cyclic_strategy");
    if (index_cyclic_strategy != -1 && !cursor.isNull(index_cyclic_strategy)) {
      model.setCyclicStrategy(cursor.getInt(index_cyclic_strategy));
    } else {
      model.setCyclicStrategy(0);
    }
    int index_begin_date = cursor.getColumnIndex("begin_date");
    if (index_begin_date != -1 && !cursor.isNull(index_begin_date)) {
      model.setBeginDate(cursor.getString(index_begin_date));
    } else {
      model.setBeginDate(null);
    }
    int index_end_date = cursor.getColumnIndex("end_date");
    if (index_end_date != -1 && !cursor.isNull(index_end_date)) {
      model.setEndDate(cursor.getString(index_end_date));
    } else {
      model.setEndDate(null);
    }
    int index_paper_location = cursor.getColumnIndex("paper_location");
    if (index_paper_location != -1 && !cursor.isNull(index_paper_location)) {
      model.setPaperLocation(cursor.getInt(index_paper_location));
    } else {
      model.setPaperLocation(0);
    }
    int index_create_time = cursor.getColumnIndex("create_time");
    if (index_create_time != -1 && !cursor.isNull(index_create_time)) {
      model.setCreateTime(cursor.getString(index_create_time));
    } else {
      model.setCreateTime(null);
    }
    int index_create_user = cursor.getColumnIndex("create_user");
    if (index_create_user != -1 && !cursor.isNull(index_create_user)) {
      // create_user is read with getLong, as app_id is.
      model.setCreateUser(cursor.getLong(index_create_user));
    } else {
      model.setCreateUser(0);
    }
    int index_number_limit_type = cursor.getColumnIndex("number_limit_type");
    if (index_number_limit_type != -1 && !cursor.isNull(index_number_limit_type)) {
      model.setNumberLimitType(cursor.getInt(index_number_limit_type));
    } else {
      model.setNumberLimitType(0);
    }
    int index_limit_number = cursor.getColumnIndex("limit_number");
    if (index_limit_number != -1 && !cursor.isNull(index_limit_number)) {
      model.setLimitNumber(cursor.getInt(index_limit_number));
    } else {
      model.setLimitNumber(0);
    }
    int index_ranking_able = cursor.getColumnIndex("ranking_able");
    if (index_ranking_able != -1 && !cursor.isNull(index_ranking_able)) {
      model.setIsRankingAble(cursor.getInt(index_ranking_able) == 1);
    } else {
      model.setIsRankingAble(false);
    }
    int index_reward_ranking_able = cursor.getColumnIndex("reward_ranking_able");
    if (index_reward_ranking_able != -1 && !cursor.isNull(index_reward_ranking_able)) {
      model.setIsRewardRankingAble(cursor.getInt(index_reward_ranking_able) == 1);
    } else {
      model.setIsRewardRankingAble(false);
    }
    int index_rating_setting_list = cursor.getColumnIndex("rating_setting_list");
    if (index_rating_setting_list != -1 && !cursor.isNull(index_rating_setting_list)) {
      // The rating settings text is rebuilt through the RatingSettingVo converter, the same
      // instance used on write.
      model.setRatingSettingList(typeConverterRatingSettingVoListConverter.getModelValue(cursor.getString(index_rating_setting_list)));
    } else {
      model.setRatingSettingList(null);
    }
    int index_question_count = cursor.getColumnIndex("question_count");
    if (index_question_count != -1 && !cursor.isNull(index_question_count)) {
      model.setQuestionCount(cursor.getInt(index_question_count));
    } else {
      model.setQuestionCount(0);
    }
    int index_custom_question_count = cursor.getColumnIndex("custom_question_count");
    if (index_custom_question_count != -1 && !cursor.isNull(index_custom_question_count)) {
      model.setCustomQuestionCount(cursor.getInt(index_custom_question_count));
    } else {
      model.setCustomQuestionCount(0);
    }
    int index_custom_total_score = cursor.getColumnIndex("custom_total_score");
    if (index_custom_total_score != -1 && !cursor.isNull(index_custom_total_score)) {
      model.setCustomTotalScore(cursor.getFloat(index_custom_total_score));
    } else {
      model.setCustomTotalScore(0);
    }
    int index_end_answer_time = cursor.getColumnIndex("end_answer_time");
    if (index_end_answer_time != -1 && !cursor.isNull(index_end_answer_time)) {
      model.setEndAnswerTime(cursor.getInt(index_end_answer_time));
    } else {
      model.setEndAnswerTime(0);
    }
    int index_knowledges_question_strategy = cursor.getColumnIndex("knowledges_question_strategy");
    if (index_knowledges_question_strategy != -1 && !cursor.isNull(index_knowledges_question_strategy)) {
      // Both strategy columns decode through the shared SingleQuestionStrategy converter, as they
      // were encoded.
      model.setKnowledgesQuestionStrategy(typeConverterSingleQuestionStrategyListConverter.getModelValue(cursor.getString(index_knowledges_question_strategy)));
    } else {
      model.setKnowledgesQuestionStrategy(null);
    }
    int index_objectives_question_strategy = cursor.getColumnIndex("objectives_question_strategy");
    if (index_objectives_question_strategy != -1 && !cursor.isNull(index_objectives_question_strategy)) {
      model.setObjectivesQuestionStrategy(typeConverterSingleQuestionStrategyListConverter.getModelValue(cursor.getString(index_objectives_question_strategy)));
    } else {
      model.setObjectivesQuestionStrategy(null);
    }
    int index_question_strategy_type = cursor.getColumnIndex("question_strategy_type");
    if (index_question_strategy_type != -1 && !cursor.isNull(index_question_strategy_type)) {
      model.setQuestionStrategyType(cursor.getInt(index_question_strategy_type));
    } else {
      model.setQuestionStrategyType(0);
    }
    int index_ndr_categories = cursor.getColumnIndex("ndr_categories");
    if (index_ndr_categories != -1 && !cursor.isNull(index_ndr_categories)) {
      // ndr_categories decodes through the same StringListConverter as exam_tags.
      model.setNdrCategories(typeConverterStringListConverter.getModelValue(cursor.getString(index_ndr_categories)));
    } else {
      model.setNdrCategories(null);
    }
    int index_answer_strategy = cursor.getColumnIndex("answer_strategy");
    if (index_answer_strategy != -1 && !cursor.isNull(index_answer_strategy)) {
      model.setAnswerStrategy(cursor.getInt(index_answer_strategy));
    } else {
      model.setAnswerStrategy(0);
    }
    int index_answer_correct_sequence = cursor.getColumnIndex("answer_correct_sequence");
    if (index_answer_correct_sequence != -1 && !cursor.isNull(index_answer_correct_sequence)) {
      model.setAnswerCorrectSequence(cursor.getInt(index_answer_correct_sequence));
    } else {
      model.setAnswerCorrectSequence(0);
    }
    int index_enable_wont_do = cursor.getColumnIndex("enable_wont_do");
    if (index_enable_wont_do != -1 && !cursor.isNull(index_enable_wont_do)) {
      model.setIsEnableWontDo(cursor.getInt(index_enable_wont_do) == 1);
    } else {
      model.setIsEnableWontDo(false);
    }
    int index_ndr_bucket = cursor.getColumnIndex("ndr_bucket");
    if (index_ndr_bucket != -1 && !cursor.isNull(index_ndr_bucket)) {
      model.setNdrBucket(cursor.getInt(index_ndr_bucket));
    } else {
      model.setNdrBucket(0);
    }
    int index_reminding_seconds = cursor.getColumnIndex("reminding_seconds");
    if (index_reminding_seconds != -1 && !cursor.isNull(index_reminding_seconds)) {
      model.setRemindingSeconds(cursor.getInt(index_reminding_seconds));
    } else {
      model.setRemindingSeconds(0);
    }
    int index_cover_url = cursor.getColumnIndex("cover_url");
    if (index_cover_url != -1 && !cursor.isNull(index_cover_url)) {
      model.setCoverUrl(cursor.getString(index_cover_url));
    } else {
      model.setCoverUrl(null);
    }
    int index_cover = cursor.getColumnIndex("cover");
    if (index_cover != -1 && !cursor.isNull(index_cover)) {
      model.setCover(cursor.getString(index_cover));
    } else {
      model.setCover(null);
    }
    int index_context_id = cursor.getColumnIndex("context_id");
    if (index_context_id != -1 && !cursor.isNull(index_context_id)) {
      model.setContextId(cursor.getString(index_context_id));
    } else {
      model.setContextId(null);
    }
    int index_action_rule_link = cursor.getColumnIndex("action_rule_link");
    if (index_action_rule_link != -1 && !cursor.isNull(index_action_rule_link)) {
      model.setActionRuleLink(cursor.getString(index_action_rule_link));
    } else {
      model.setActionRuleLink(null);
    }
    int index_subjective_mark_strategy = cursor.getColumnIndex("subjective_mark_strategy");
    if (index_subjective_mark_strategy != -1 && !cursor.isNull(index_subjective_mark_strategy)) {
      model.setSubjectiveMarkStrategy(cursor.getInt(index_subjective_mark_strategy));
    } else {
      model.setSubjectiveMarkStrategy(0);
    }
  }

  /**
   * Runs a count query over exam_vo, filtered by the two-column key clause below, and reports true
   * when the count is above zero. The model's own user_id and _id, null or not, supply the values
   * that are compared.
   */
  @Override
  public final boolean exists(ExamVo model, DatabaseWrapper wrapper) {
    return new Select(Method.count())
    .from(ExamVo.class)
    .where(getPrimaryConditionClause(model))
    .count(wrapper) > 0L;
  }

  /**
   * Both user_id and _id must match, joined with AND. _id alone does not pick a row, because the
   * composite key lets the same _id be stored under several user_id values.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(ExamVo model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(ExamVo_Table.user_id.eq(model.getUserId()));
    clause.and(ExamVo_Table._id.eq(model.getId()));
    return clause;
  }

  /**
   * Returns a blank ExamVo with its default field values, which loadFromCursor can then fill.
   */
  @Override
  public final ExamVo newInstance() {
    return new ExamVo();
  }

  /**
   * Looks up a column property by name through ExamVo_Table; how an unknown name is handled
   * depends on that table class.
   */
  @Override
  public final BaseProperty getProperty(String name) {
    return ExamVo_Table.getProperty(name);
  }

  /**
   * Returns the same INSERT text as getInsertStatementQuery, so a statement compiled from it takes
   * bindings from bindToStatement.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `exam_vo`(`user_id`,`_id`,`app_id`,`custom_id`,`custom_type`,`title`,`begin_time`,`end_time`,`duration`,`passing_score`,`exam_chance`,`description`,`enable`,`enabled_time`,`disabled_time`,`exam_strategy`,`exam_strategy_data`,`question_setting_data`,`analysis_cond_status`,`analysis_cond_data`,`enroll_type`,`exam_tags`,`total_score`,`candidate_count`,`type`,`upload_allowed`,`sub_type`,`room_included`,`offline_exam`,`offline_exam_type`,`mark_apply_end_time`,`room_chance`,`room_count`,`random_strategy`,`cyclic_strategy`,`begin_date`,`end_date`,`paper_location`,`create_time`,`create_user`,`number_limit_type`,`limit_number`,`ranking_able`,`reward_ranking_able`,`rating_setting_list`,`question_count`,`custom_question_count`,`custom_total_score`,`end_answer_time`,`knowledges_question_strategy`,`objectives_question_strategy`,`question_strategy_type`,`ndr_categories`,`answer_strategy`,`answer_correct_sequence`,`enable_wont_do`,`ndr_bucket`,`reminding_seconds`,`cover_url`,`cover`,`context_id`,`action_rule_link`,`subjective_mark_strategy`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Uses IF NOT EXISTS, so running it against a database that already has exam_vo does nothing and
   * does not add columns to the existing table. Strings and converted lists are TEXT; ints, longs
   * and 1/0 flags are INTEGER; and the two scores are REAL. PRIMARY KEY(user_id,_id) makes the
   * pair the row identity.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `exam_vo`(`user_id` TEXT,`_id` TEXT,`app_id` INTEGER,`custom_id` TEXT,`custom_type` TEXT,`title` TEXT,`begin_time` TEXT,`end_time` TEXT,`duration` INTEGER,`passing_score` INTEGER,`exam_chance` INTEGER,`description` TEXT,`enable` INTEGER,`enabled_time` TEXT,`disabled_time` TEXT,`exam_strategy` INTEGER,`exam_strategy_data` TEXT,`question_setting_data` TEXT,`analysis_cond_status` INTEGER,`analysis_cond_data` TEXT,`enroll_type` INTEGER,`exam_tags` TEXT,`total_score` REAL,`candidate_count` INTEGER,`type` TEXT,`upload_allowed` INTEGER,`sub_type` INTEGER,`room_included` INTEGER,`offline_exam` INTEGER,`offline_exam_type` INTEGER,`mark_apply_end_time` INTEGER,`room_chance` INTEGER,`room_count` INTEGER,`random_strategy` INTEGER,`cyclic_strategy` INTEGER,`begin_date` TEXT,`end_date` TEXT,`paper_location` INTEGER,`create_time` TEXT,`create_user` INTEGER,`number_limit_type` INTEGER,`limit_number` INTEGER,`ranking_able` INTEGER,`reward_ranking_able` INTEGER,`rating_setting_list` TEXT,`question_count` INTEGER,`custom_question_count` INTEGER,`custom_total_score` REAL,`end_answer_time` INTEGER,`knowledges_question_strategy` TEXT,`objectives_question_strategy` TEXT,`question_strategy_type` INTEGER,`ndr_categories` TEXT,`answer_strategy` INTEGER,`answer_correct_sequence` INTEGER,`enable_wont_do` INTEGER,`ndr_bucket` INTEGER,`reminding_seconds` INTEGER,`cover_url` TEXT,`cover` TEXT,`context_id` TEXT,`action_rule_link` TEXT,`subjective_mark_strategy` INTEGER, PRIMARY KEY(`user_id`,`_id`));";
  }

  /**
   * A plain INSERT without OR REPLACE, so inserting a row whose user_id and _id pair already
   * exists breaks the primary key constraint.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `exam_vo`(`user_id`,`_id`,`app_id`,`custom_id`,`custom_type`,`title`,`begin_time`,`end_time`,`duration`,`passing_score`,`exam_chance`,`description`,`enable`,`enabled_time`,`disabled_time`,`exam_strategy`,`exam_strategy_data`,`question_setting_data`,`analysis_cond_status`,`analysis_cond_data`,`enroll_type`,`exam_tags`,`total_score`,`candidate_count`,`type`,`upload_allowed`,`sub_type`,`room_included`,`offline_exam`,`offline_exam_type`,`mark_apply_end_time`,`room_chance`,`room_count`,`random_strategy`,`cyclic_strategy`,`begin_date`,`end_date`,`paper_location`,`create_time`,`create_user`,`number_limit_type`,`limit_number`,`ranking_able`,`reward_ranking_able`,`rating_setting_list`,`question_count`,`custom_question_count`,`custom_total_score`,`end_answer_time`,`knowledges_question_strategy`,`objectives_question_strategy`,`question_strategy_type`,`ndr_categories`,`answer_strategy`,`answer_correct_sequence`,`enable_wont_do`,`ndr_bucket`,`reminding_seconds`,`cover_url`,`cover`,`context_id`,`action_rule_link`,`subjective_mark_strategy`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * The name is returned with backticks, ready to be dropped into SQL text as an identifier.
   */
  @Override
  public final String getTableName() {
    return "`exam_vo`";
  }
}
