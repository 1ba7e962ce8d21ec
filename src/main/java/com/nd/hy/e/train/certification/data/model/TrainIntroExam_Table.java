/*
 * Holds one typed column descriptor for each TrainIntroExam column and resolves column names back
 * to those descriptors. The adapter gets its column list from getAllColumnProperties and its name
 * lookup from getProperty. PROPERTY_CONVERTER exposes the same lookup as a
 * BaseContentProvider.PropertyConverter. Each descriptor's name must equal the column name used in
 * the adapter's SQL strings and cursor lookups.
 */
package com.nd.hy.e.train.certification.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.FloatProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class TrainIntroExam_Table {
  /**
   * The column field declarations
   */
  public static final Property<String> train_id = new Property<String>(TrainIntroExam.class, "train_id");

  public static final Property<String> examId = new Property<String>(TrainIntroExam.class, "examId");

  /**
   * The column is named trainId but is typed ExamAccessRule because it stores the converted access
   * rule; the train id itself lives in train_id.
   */
  public static final Property<ExamAccessRule> trainId = new Property<ExamAccessRule>(TrainIntroExam.class, "trainId");

  public static final Property<String> title = new Property<String>(TrainIntroExam.class, "title");

  public static final Property<String> beginTime = new Property<String>(TrainIntroExam.class, "beginTime");

  public static final Property<String> endTime = new Property<String>(TrainIntroExam.class, "endTime");

  public static final IntProperty duration = new IntProperty(TrainIntroExam.class, "duration");

  public static final IntProperty examStatus = new IntProperty(TrainIntroExam.class, "examStatus");

  public static final FloatProperty totalScore = new FloatProperty(TrainIntroExam.class, "totalScore");

  public static final FloatProperty passingScore = new FloatProperty(TrainIntroExam.class, "passingScore");

  public static final IntProperty examChance = new IntProperty(TrainIntroExam.class, "examChance");

  public static final IntProperty examTimes = new IntProperty(TrainIntroExam.class, "examTimes");

  public static final FloatProperty bestScore = new FloatProperty(TrainIntroExam.class, "bestScore");

  /**
   * The column is typed Boolean for queries even though the stored value is an INTEGER produced by
   * the Boolean converter.
   */
  public static final Property<Boolean> bestPassStatus = new Property<Boolean>(TrainIntroExam.class, "bestPassStatus");

  /**
   * This is a Property<Integer> rather than an IntProperty because the model field can be null and
   * is stored as NULL.
   */
  public static final Property<Integer> lastUserExamStatus = new Property<Integer>(TrainIntroExam.class, "lastUserExamStatus");

  public static final IntProperty exam_source_type = new IntProperty(TrainIntroExam.class, "exam_source_type");

  public static final Property<String> business_type = new Property<String>(TrainIntroExam.class, "business_type");


  /**
   * The lambda only delegates to getProperty, so an unknown name throws in the same way.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = (String name) -> getProperty(name);

  public static final IProperty[] getAllColumnProperties() {
    // A new array is built on each call, so a caller changing it does not affect other callers.
    // Its order matches the column order of the insert query.
    return new IProperty[]{ train_id, examId, trainId, title, beginTime, endTime, duration, examStatus, totalScore, passingScore, examChance, examTimes, bestScore, bestPassStatus, lastUserExamStatus, exam_source_type, business_type};
  }

  public static BaseProperty getProperty(String name) {
    // quoteIfNeeded adds backticks to a bare name, so both "examId" and "`examId`" reach the
    // examId case. The match is case-sensitive, so "examid" falls through to the default branch.
    switch(QueryBuilder.quoteIfNeeded(name)) {
        case "`train_id`": {
        return train_id;
      }
      case "`examId`": {
        return examId;
      }
      case "`trainId`": {
        return trainId;
      }
      case "`title`": {
        return title;
      }
      case "`beginTime`": {
        return beginTime;
      }
      case "`endTime`": {
        return endTime;
      }
      case "`duration`": {
        return duration;
      }
      case "`examStatus`": {
        return examStatus;
      }
      case "`totalScore`": {
        return totalScore;
      }
      case "`passingScore`": {
        return passingScore;
      }
      case "`examChance`": {
        return examChance;
      }
      case "`examTimes`": {
        return examTimes;
      }
      case "`bestScore`": {
        return bestScore;
      }
      case "`bestPassStatus`": {
        return bestPassStatus;
      }
      case "`lastUserExamStatus`": {
        return lastUserExamStatus;
      }
      case "`exam_source_type`": {
        return exam_source_type;
      }
      case "`business_type`": {
        return business_type;
      }
      default: {
        // An unknown name throws instead of returning null, so a misspelled column fails at lookup
        // time rather than later in a query.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
