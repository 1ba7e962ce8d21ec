/*
 * Jackson-mapped question record holding an id, a type, free-form content, sub-types, type info
 * and a code for the question's role in a paper. The fields have no setters and are filled only by
 * deserialization, and unknown JSON keys are skipped. The nested converter lets DBFlow store a
 * whole question list in one text column by passing both directions to ConvertUtils.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.db.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Question implements Serializable {

    @JsonProperty("id")
    private String id;
    @JsonProperty("type")
    private int type;
    /**
     * Declared as Object, so its runtime shape is whatever Jackson builds from the JSON, such as a
     * map, a list or a string.
     */
    @JsonProperty("content")
    private Object content;
    @JsonProperty("sub_types")
    private List<SubQuestionType> subTypes;
    @JsonProperty("qt_info")
    private QuestionTypeInfo qtInfo;
    /**
     * Holds one of the PAPER_QUESTION_TYPE_ values below. Because the field is a primitive int, a
     * missing key also yields 0, the unknown value.
     */
    @JsonProperty("paper_question_type")
    private int paperQuestionType;
    /**
     * A raw HashMap with no key or value types, so callers must cast whatever they read from it.
     */
    @JsonProperty("source")
    private HashMap source;

    //试卷中试题作用值---未知
    public static final int PAPER_QUESTION_TYPE_UNKNOWN = 0;
    //试卷中试题作用值---客观小题
    public static final int PAPER_QUESTION_TYPE_OBJECTIVE = 1;
    //试卷中试题作用值---主观题
    public static final int PAPER_QUESTION_TYPE_SUBJECTIVE = 2;
    //试卷中试题作用值---综合题 小题中既有客观小题，又有主观小题
    public static final int PAPER_QUESTION_TYPE_OBJECTIVE_AND_SUBJECTIVE = 3;//综合题

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public Object getContent() {
        return content;
    }

    public List<SubQuestionType> getSubTypes() {
        return subTypes;
    }

    public QuestionTypeInfo getQtInfo() {
        return qtInfo;
    }

    public int getPaperQuestionType() {
        return paperQuestionType;
    }

    public HashMap getSource() {
        return source;
    }

    /**
     * Prepare_Adapter uses this converter for the question column. The adapter calls it only with
     * non-null input, so null lists and NULL columns never reach it.
     */
    public static class QuestionListConverter extends TypeConverter<String, List<Question>> {

        @Override
        public String getDBValue(List<Question> questions) {
            return ConvertUtils.getDBValue(questions);
        }

        @Override
        public List<Question> getModelValue(String data) {
            return ConvertUtils.getModelListValue(data, Question.class);
        }
    }

}
