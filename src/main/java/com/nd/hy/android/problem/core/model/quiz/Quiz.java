/*
 * Serializable quiz model holding content, options, nested sub-quizzes, a standard answer, an
 * explanation and a string-keyed extension map. Its QuizType decides behaviour, and the type
 * classes read the option count, sub-quizzes and standard answer from here when building and
 * grading answers. Lists and the map are created lazily on the first add or put, so getters may
 * return null while the count helpers return 0.
 */
package com.nd.hy.android.problem.core.model.quiz;

import com.nd.hy.android.problem.core.model.answer.Answer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 题目
 */
public class Quiz implements Serializable {

    private String mId;

    /**
     * isGroup accepts a null type; isSingleChoice expects one to be set.
     */
    private QuizType mQuizType;
    private String mContent;
    private List<String> mOptions;
    private List<Quiz> mSubQuizzes;
    /**
     * Free-form extension values; they must be Serializable so the whole Quiz stays serializable.
     */
    private Map<String, Serializable> mSerialExpandMap;
    private Answer mStandardAnswer;
    private String mExplain;
    /**是否展示结果，true：展示，false(默认)：不展示  */
    private boolean mIsShowResult;

    public Quiz() {

    }

    public Quiz(QuizType quizType) {
        mQuizType = quizType;
    }

    public Quiz(String id, QuizType quizType) {
        super();
        mId = id;
        mQuizType = quizType;
    }

    public boolean isGroup() {
        return mQuizType != null && mQuizType.getTypeKey() == QuizTypeKey.GROUP;
    }


    /**
     * Judge quizzes count here as well, matching JudgeQuizType extending SingleQuizType.
     */
    public boolean isSingleChoice() {
        return mQuizType.getTypeKey() == QuizTypeKey.SINGLE || mQuizType.getTypeKey() == QuizTypeKey.JUDGE;
    }

    public void addSubQuiz(Quiz quiz) {
        if (mSubQuizzes == null) {
            mSubQuizzes = new ArrayList<>();
        }
        mSubQuizzes.add(quiz);
    }

    public void addOption(String option) {
        if (mOptions == null) {
            mOptions = new ArrayList<>();
        }
        mOptions.add(option);
    }

    public int getOptionSize() {
        return mOptions == null ? 0 : mOptions.size();
    }

    public Quiz getSubQuestion(int position) {
        // Returns null when there are no sub-quizzes or when position is at or past the end.
        return mSubQuizzes != null && position < mSubQuizzes.size() ? mSubQuizzes.get(position) : null;
    }

    public int getSubQuestionCount() {
        return mSubQuizzes != null ? mSubQuizzes.size() : 0;
    }

    public void putSerialExpand(String key, Serializable serializable) {
        if (mSerialExpandMap == null) {
            mSerialExpandMap = new HashMap<>();
        }
        mSerialExpandMap.put(key, serializable);
    }
    public Serializable getSerialExpand(String key) {
        return mSerialExpandMap == null ? null : mSerialExpandMap.get(key);
    }


    public String getId() {
        return mId;
    }


    public QuizType getQuizType() {
        return mQuizType;
    }


    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }


    public List<String> getOptions() {
        return mOptions;
    }

    public void setOptions(List<String> options) {
        mOptions = options;
    }

    public List<Quiz> getSubQuizzes() {
        return mSubQuizzes;
    }


    /**
     * Both setSubQuizzes overloads store the given list itself, so later addSubQuiz calls also
     * change the caller's list.
     */
    public void setSubQuizzes(ArrayList<Quiz> subQuizzes) {
        mSubQuizzes = subQuizzes;
    }


    public Answer getStandardAnswer() {
        return mStandardAnswer;
    }

    public void setStandardAnswer(Answer standardAnswer) {
        mStandardAnswer = standardAnswer;
    }


    public String getExplain() {
        return mExplain;
    }

    public void setExplain(String explain) {
        mExplain = explain;
    }

    public void setSubQuizzes(List<Quiz> subQuizzes) {
        this.mSubQuizzes = subQuizzes;
    }

    public boolean isShowResult() {
        return mIsShowResult;
    }

    public void setShowResult(boolean showResult) {
        mIsShowResult = showResult;
    }

    public Map<String, Serializable> getSerialExpandMap() {
        return mSerialExpandMap;
    }

    public void setSerialExpandMap(Map<String, Serializable> serialExpandMap) {
        mSerialExpandMap = serialExpandMap;
    }
}
