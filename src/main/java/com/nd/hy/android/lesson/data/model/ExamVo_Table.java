/*
 * Maps each column of the ExamVo table to a typed DBFlow property object, which query code uses to
 * name that column in conditions, orderings and selections. Each public static field wraps one
 * unquoted column name and is typed by the Java value the column holds. getAllColumnProperties
 * returns the whole set as an array. getProperty turns a column name back into its field after
 * quoting it with backticks, and PROPERTY_CONVERTER exposes that same lookup to content provider
 * code. The fields are built once when the class loads and are shared by every caller.
 */
package com.nd.hy.android.lesson.data.model;

import com.nd.hy.android.lesson.data.serializable.RatingSettingVo;
import com.nd.hy.android.lesson.data.serializable.SingleQuestionStrategy;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.FloatProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

//CHECKSTYLE:OFF
/**
 * This is generated class.
 */
public final class ExamVo_Table {
  /**
   * To get the adapter property definition by field name
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      // Delegates to getProperty, so content provider lookups get the same quoting rules, and the
      // same exception for unknown names, as direct callers.
      return ExamVo_Table.getProperty(name);
    }
  };

  /**
   * Each property pairs ExamVo as its table with the bare column name; getProperty compares
   * against the backticked form of these same names.
   */
  public static final Property<String> user_id = new Property<>(ExamVo.class, "user_id");

  public static final Property<String> _id = new Property<>(ExamVo.class, "_id");

  /**
   * app_id and create_user are the only long-typed columns, so they alone use LongProperty, whose
   * comparison methods take long values.
   */
  public static final LongProperty app_id = new LongProperty(ExamVo.class, "app_id");

  public static final Property<String> custom_id = new Property<>(ExamVo.class, "custom_id");

  public static final Property<String> custom_type = new Property<>(ExamVo.class, "custom_type");

  public static final Property<String> title = new Property<>(ExamVo.class, "title");

  public static final Property<String> begin_time = new Property<>(ExamVo.class, "begin_time");

  public static final Property<String> end_time = new Property<>(ExamVo.class, "end_time");

  /**
   * Integer columns such as duration and passing_score use IntProperty, so conditions on them are
   * built from int values, for example duration greater than 30.
   */
  public static final IntProperty duration = new IntProperty(ExamVo.class, "duration");

  public static final IntProperty passing_score = new IntProperty(ExamVo.class, "passing_score");

  public static final IntProperty exam_chance = new IntProperty(ExamVo.class, "exam_chance");

  public static final Property<String> description = new Property<>(ExamVo.class, "description");

  /**
   * Boolean columns use the generic Property<Boolean> rather than a dedicated primitive class; the
   * same holds for upload_allowed, room_included, offline_exam, ranking_able, reward_ranking_able
   * and enable_wont_do.
   */
  public static final Property<Boolean> enable = new Property<>(ExamVo.class, "enable");

  public static final Property<String> enabled_time = new Property<>(ExamVo.class, "enabled_time");

  public static final Property<String> disabled_time = new Property<>(ExamVo.class, "disabled_time");

  public static final IntProperty exam_strategy = new IntProperty(ExamVo.class, "exam_strategy");

  public static final Property<String> exam_strategy_data = new Property<>(ExamVo.class, "exam_strategy_data");

  public static final Property<String> question_setting_data = new Property<>(ExamVo.class, "question_setting_data");

  public static final IntProperty analysis_cond_status = new IntProperty(ExamVo.class, "analysis_cond_status");

  public static final Property<String> analysis_cond_data = new Property<>(ExamVo.class, "analysis_cond_data");

  public static final IntProperty enroll_type = new IntProperty(ExamVo.class, "enroll_type");

  /**
   * exam_tags is typed as a list of strings; the property records that type for queries but holds
   * no conversion logic of its own.
   */
  public static final Property<List<String>> exam_tags = new Property<>(ExamVo.class, "exam_tags");

  /**
   * total_score and custom_total_score use FloatProperty, so comparisons against them take float
   * values such as 60.5f.
   */
  public static final FloatProperty total_score = new FloatProperty(ExamVo.class, "total_score");

  public static final IntProperty candidate_count = new IntProperty(ExamVo.class, "candidate_count");

  public static final Property<String> type = new Property<>(ExamVo.class, "type");

  public static final Property<Boolean> upload_allowed = new Property<>(ExamVo.class, "upload_allowed");

  public static final IntProperty sub_type = new IntProperty(ExamVo.class, "sub_type");

  public static final Property<Boolean> room_included = new Property<>(ExamVo.class, "room_included");

  public static final Property<Boolean> offline_exam = new Property<>(ExamVo.class, "offline_exam");

  public static final IntProperty offline_exam_type = new IntProperty(ExamVo.class, "offline_exam_type");

  public static final IntProperty mark_apply_end_time = new IntProperty(ExamVo.class, "mark_apply_end_time");

  public static final IntProperty room_chance = new IntProperty(ExamVo.class, "room_chance");

  public static final IntProperty room_count = new IntProperty(ExamVo.class, "room_count");

  public static final IntProperty random_strategy = new IntProperty(ExamVo.class, "random_strategy");

  public static final IntProperty cyclic_strategy = new IntProperty(ExamVo.class, "cyclic_strategy");

  public static final Property<String> begin_date = new Property<>(ExamVo.class, "begin_date");

  public static final Property<String> end_date = new Property<>(ExamVo.class, "end_date");

  public static final IntProperty paper_location = new IntProperty(ExamVo.class, "paper_location");

  public static final Property<String> create_time = new Property<>(ExamVo.class, "create_time");

  public static final LongProperty create_user = new LongProperty(ExamVo.class, "create_user");

  public static final IntProperty number_limit_type = new IntProperty(ExamVo.class, "number_limit_type");

  public static final IntProperty limit_number = new IntProperty(ExamVo.class, "limit_number");

  public static final Property<Boolean> ranking_able = new Property<>(ExamVo.class, "ranking_able");

  public static final Property<Boolean> reward_ranking_able = new Property<>(ExamVo.class, "reward_ranking_able");

  /**
   * rating_setting_list, knowledges_question_strategy and objectives_question_strategy take their
   * element types from the serializable package imported above, so changing those classes changes
   * the declared type of these columns.
   */
  public static final Property<List<RatingSettingVo>> rating_setting_list = new Property<>(ExamVo.class, "rating_setting_list");

  public static final IntProperty question_count = new IntProperty(ExamVo.class, "question_count");

  public static final IntProperty custom_question_count = new IntProperty(ExamVo.class, "custom_question_count");

  public static final FloatProperty custom_total_score = new FloatProperty(ExamVo.class, "custom_total_score");

  public static final IntProperty end_answer_time = new IntProperty(ExamVo.class, "end_answer_time");

  public static final Property<List<SingleQuestionStrategy>> knowledges_question_strategy = new Property<>(ExamVo.class, "knowledges_question_strategy");

  public static final Property<List<SingleQuestionStrategy>> objectives_question_strategy = new Property<>(ExamVo.class, "objectives_question_strategy");

  public static final IntProperty question_strategy_type = new IntProperty(ExamVo.class, "question_strategy_type");

  public static final Property<List<String>> ndr_categories = new Property<>(ExamVo.class, "ndr_categories");

  public static final IntProperty answer_strategy = new IntProperty(ExamVo.class, "answer_strategy");

  public static final IntProperty answer_correct_sequence = new IntProperty(ExamVo.class, "answer_correct_sequence");

  public static final Property<Boolean> enable_wont_do = new Property<>(ExamVo.class, "enable_wont_do");

  public static final IntProperty ndr_bucket = new IntProperty(ExamVo.class, "ndr_bucket");

  public static final IntProperty reminding_seconds = new IntProperty(ExamVo.class, "reminding_seconds");

  public static final Property<String> cover_url = new Property<>(ExamVo.class, "cover_url");

  public static final Property<String> cover = new Property<>(ExamVo.class, "cover");

  public static final Property<String> context_id = new Property<>(ExamVo.class, "context_id");

  public static final Property<String> action_rule_link = new Property<>(ExamVo.class, "action_rule_link");

  public static final IntProperty subjective_mark_strategy = new IntProperty(ExamVo.class, "subjective_mark_strategy");

  /**
   * Builds a new array on every call, so a caller may reorder or overwrite it without touching the
   * shared fields. The order follows the field declarations, from user_id first to
   * subjective_mark_strategy last, and covers all 63 columns; a new column must be added both as a
   * field and here, or it is left out of full-column operations.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{user_id,_id,app_id,custom_id,custom_type,title,begin_time,end_time,duration,passing_score,exam_chance,description,enable,enabled_time,disabled_time,exam_strategy,exam_strategy_data,question_setting_data,analysis_cond_status,analysis_cond_data,enroll_type,exam_tags,total_score,candidate_count,type,upload_allowed,sub_type,room_included,offline_exam,offline_exam_type,mark_apply_end_time,room_chance,room_count,random_strategy,cyclic_strategy,begin_date,end_date,paper_location,create_time,create_user,number_limit_type,limit_number,ranking_able,reward_ranking_able,rating_setting_list,question_count,custom_question_count,custom_total_score,end_answer_time,knowledges_question_strategy,objectives_question_strategy,question_strategy_type,ndr_categories,answer_strategy,answer_correct_sequence,enable_wont_do,ndr_bucket,reminding_seconds,cover_url,cover,context_id,action_rule_link,subjective_mark_strategy};
  }

  /**
   * Returns the property whose column matches the given name, or throws for any name this table
   * does not have; it never returns null.
   */
  public static BaseProperty getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks and leaves an already backticked one alone, so
    // both title and `title` reach the `title` case below; this is why every label carries
    // backticks.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    // Matching is exact string equality, so case matters: Title falls through to the exception,
    // and cover never matches `cover_url` by prefix.
    switch (columnName) {
      case "`user_id`": {
        return user_id;
      }
      // The leading underscore is part of the name, so id without it does not match this case.
      case "`_id`": {
        return _id;
      }
      case "`app_id`": {
        return app_id;
      }
      case "`custom_id`": {
        return custom_id;
      }
      case "`custom_type`": {
        return custom_type;
      }
      case "`title`": {
        return title;
      }
      case "`begin_time`": {
        return begin_time;
      }
      case "`end_time`": {
        return end_time;
      }
      case "`duration`": {
        return duration;
      }
      case "`passing_score`": {
        return passing_score;
      }
      case "`exam_chance`": {
        return exam_chance;
      }
      case "`description`": {
        return description;
      }
      case "`enable`": {
        return enable;
      }
      case "`enabled_time`": {
        return enabled_time;
      }
      case "`disabled_time`": {
        return disabled_time;
      }
      case "`exam_strategy`": {
        return exam_strategy;
      }
      case "`exam_strategy_data`": {
        return exam_strategy_data;
      }
      case "`question_setting_data`": {
        return question_setting_data;
      }
      case "`analysis_cond_status`": {
        return analysis_cond_status;
      }
      case "`analysis_cond_data`": {
        return analysis_cond_data;
      }
      case "`enroll_type`": {
        return enroll_type;
      }
      case "`exam_tags`": {
        return exam_tags;
      }
      case "`total_score`": {
        return total_score;
      }
      case "`candidate_count`": {
        return candidate_count;
      }
      // Only the exact name type lands here; custom_type and sub_type have their own labels and
      // are not matched by this one.
      case "`type`": {
        return type;
      }
      case "`upload_allowed`": {
        return upload_allowed;
      }
      case "`sub_type`": {
        return sub_type;
      }
      case "`room_included`": {
        return room_included;
      }
      case "`offline_exam`": {
        return offline_exam;
      }
      case "`offline_exam_type`": {
        return offline_exam_type;
      }
      case "`mark_apply_end_time`": {
        return mark_apply_end_time;
      }
      case "`room_chance`": {
        return room_chance;
      }
      case "`room_count`": {
        return room_count;
      }
      case "`random_strategy`": {
        return random_strategy;
      }
      case "`cyclic_strategy`": {
        return cyclic_strategy;
      }
      case "`begin_date`": {
        return begin_date;
      }
      case "`end_date`": {
        return end_date;
      }
      case "`paper_location`": {
        return paper_location;
      }
      case "`create_time`": {
        return create_time;
      }
      case "`create_user`": {
        return create_user;
      }
      case "`number_limit_type`": {
        return number_limit_type;
      }
      case "`limit_number`": {
        return limit_number;
      }
      case "`ranking_able`": {
        return ranking_able;
      }
      case "`reward_ranking_able`": {
        return reward_ranking_able;
      }
      case "`rating_setting_list`": {
        return rating_setting_list;
      }
      case "`question_count`": {
        return question_count;
      }
      case "`custom_question_count`": {
        return custom_question_count;
      }
      case "`custom_total_score`": {
        return custom_total_score;
      }
      case "`end_answer_time`": {
        return end_answer_time;
      }
      case "`knowledges_question_strategy`": {
        return knowledges_question_strategy;
      }
      case "`objectives_question_strategy`": {
        return objectives_question_strategy;
      }
      case "`question_strategy_type`": {
        return question_strategy_type;
      }
      case "`ndr_categories`": {
        return ndr_categories;
      }
      case "`answer_strategy`": {
        return answer_strategy;
      }
      case "`answer_correct_sequence`": {
        return answer_correct_sequence;
      }
      case "`enable_wont_do`": {
        return enable_wont_do;
      }
      case "`ndr_bucket`": {
        return ndr_bucket;
      }
      case "`reminding_seconds`": {
        return reminding_seconds;
      }
      case "`cover_url`": {
        return cover_url;
      }
      case "`cover`": {
        return cover;
      }
      case "`context_id`": {
        return context_id;
      }
      case "`action_rule_link`": {
        return action_rule_link;
      }
      // Every field declared above has one case here; adding a column without a matching case
      // makes getProperty throw for it even though the field exists.
      case "`subjective_mark_strategy`": {
        return subjective_mark_strategy;
      }
      // Any name not listed above, including a valid column from another table, ends here, and
      // PROPERTY_CONVERTER passes the same exception on to its caller.
      default:
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
//CHECKSTYLE:ON
