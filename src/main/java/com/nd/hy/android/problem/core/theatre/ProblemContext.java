/*
 * Holds the serializable state of one problem session: quizzes and user answers keyed by quiz
 * index in sparse arrays, the total quiz count, a status code and a type code. Callers address
 * quizzes by display position, and getQuizIndexByPosition turns a position into a storage index.
 * When the type is 16 or 20 it remaps through one of two index lists. Every position-based getter
 * and both answer creators go through it. The counters walk only the stored answers, so quizzes
 * never answered are not counted.
 */
package com.nd.hy.android.problem.core.theatre;

import com.nd.hy.android.commons.util.language.SerialSparseArray;
import com.nd.hy.android.problem.core.model.ProblemType;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.model.quiz.QuizType;
import com.nd.hy.android.problem.core.model.quiz.UnknownQuizType;

import java.io.Serializable;
import java.util.List;

public class ProblemContext implements Serializable {

    /**
     * Keyed by quiz index, not display position; entries may be absent until loaded, which
     * isQuizReady checks.
     */
    private SerialSparseArray<Quiz> mQuizzes = new SerialSparseArray<Quiz>();
    //用户答案
    private SerialSparseArray<Answer> mUserAnswers = new SerialSparseArray<Answer>();
    /**
     * Full quiz count; getCurrentQuizCount may report a smaller subset for types 16 and 20.
     */
    private int mTotalQuizCount;

    /**
     * Read by ProblemDrama.action to pick which lifecycle event to post; 0 is the default.
     */
    private int mProblemStatus = 0;

    // 题目类型
    private int mProblemType;

    //错题列表序号
    private List<Integer> mErrorQuizIndexes;
    /**
     * Position-to-index map used only when the problem type is 20, as the error list is for type
     * 16.
     */
    private List<Integer> mAnswerQuizIndexes;

    public void updateQuizByIndex(int index, Quiz question) {
        mQuizzes.put(index, question);
    }

    public Quiz getQuiz(int position) {
        int qIndex = getQuizIndexByPosition(position);
        return mQuizzes.get(qIndex);
    }

    /**
     * A negative subIndex, or a quiz that is not a group, returns the whole quiz; a null quiz
     * stays null.
     */
    public Quiz getQuiz(int position, int subIndex) {
        Quiz quiz = getQuiz(position);
        if (quiz != null && quiz.isGroup() && subIndex >= 0) {
            return quiz.getSubQuestion(subIndex);
        }
        return quiz;
    }

    public Quiz getQuizByIndex(int qIndex) {
        return mQuizzes.get(qIndex);
    }

    public boolean isQuizReady(int position){
        return getQuiz(position) != null;
    }


    public void updateAnswerByIndex(int index, Answer answer) {
        mUserAnswers.put(index, answer);
    }

    public Answer getUserAnswerByIndex(int index) {
        return mUserAnswers.get(index);
    }

    public Answer getUserAnswer(int position) {
        int qIndex = getQuizIndexByPosition(position);
        return mUserAnswers.get(qIndex);
    }

    /**
     * The sub-answer is taken only when the answer exists, subIndex is non-negative and the quiz
     * at the same position is a group; otherwise the whole answer, possibly null, comes back.
     */
    public Answer getUserAnswer(int position, int subIndex) {
        Answer userAnswer = getUserAnswer(position);
        if (userAnswer != null && subIndex >= 0) {
            Quiz quiz = getQuiz(position);
            if (quiz != null && quiz.isGroup()) {
                return userAnswer.getSubAnswer(subIndex);
            }
        }
        return userAnswer;
    }

    /**
     * Creates and stores a default answer on first access, so later calls return the same object.
     * The quiz type builds it when available; otherwise an answer with an unknown quiz type is
     * used, so the result is never null.
     */
    public Answer getUserAnswerIfNullCreate(int position) {
        Answer userAnswer = getUserAnswer(position);
        if (userAnswer == null) {
            Quiz quiz = getQuiz(position);
            if (quiz != null) {
                QuizType quizType = quiz.getQuizType();
                if (quizType != null) {
                    userAnswer = quizType.createUserAnswer(quiz);
                }
            }
            if (userAnswer == null) {
                userAnswer = new Answer(new UnknownQuizType());
            }
            // Stored under the quiz index, not the position, to match the lookup in getUserAnswer.
            updateAnswerByIndex(getQuizIndexByPosition(position), userAnswer);
        }
        return userAnswer;
    }

    /**
     * Unlike the one-argument version, nothing is created when the quiz is not loaded, so this can
     * return null; a missing quiz type yields a plain Answer.
     */
    public Answer getUserAnswerIfNullCreate(int position, int subIndex) {
        Answer userAnswer = getUserAnswer(position);
        Quiz quiz = getQuiz(position);
        if (quiz != null) {
            if (userAnswer == null) {
                QuizType quizType = quiz.getQuizType();
                if (quizType != null) {
                    userAnswer = quizType.createUserAnswer(quiz);
                } else {
                    userAnswer = new Answer();
                }
                updateAnswerByIndex(getQuizIndexByPosition(position), userAnswer);
            }
            if (quiz.isGroup() && subIndex >= 0) {
                // For a group quiz, returns the sub-answer of the stored parent answer.
                return userAnswer.getSubAnswer(subIndex);
            }
        }
        return userAnswer;
    }

    public SerialSparseArray<Answer> getUserAnswers() {
        return mUserAnswers;
    }

    /**
     * Counts done answers among stored entries only; positions with no answer object never add to
     * the count.
     */
    public int getDoneCount() {
        int count = 0;
        Answer answer = null;
        int size = mUserAnswers.size();
        for (int i = 0; i < size; i++) {
            answer = mUserAnswers.get(mUserAnswers.keyAt(i));
            if (answer != null) {
                if (answer.isDone()) {
                    count++;
                }
            }
        }
        return count;
    }

    public int getSubmitCount() {
        int count = 0;
        Answer answer = null;
        int size = mUserAnswers.size();
        for (int i = 0; i < size; i++) {
            answer = mUserAnswers.get(mUserAnswers.keyAt(i));
            if (answer != null) {
                if (answer.isSubmitted()) {
                    count++;
                }
            }
        }
        return count;
    }

    public int getRightCount() {
        int count = 0;
        Answer answer = null;
        int size = mUserAnswers.size();
        for (int i = 0; i < size; i++) {
            answer = mUserAnswers.get(mUserAnswers.keyAt(i));
            if (answer != null) {
                if (answer.isRight()) {
                    count++;
                }
            }
        }
        return count;
    }

    public boolean isQuizDone(int position) {
        boolean result = false;
        Answer answer = getUserAnswer(position);
        if (answer != null) {
            result = answer.isDone();
        }
        return result;
    }

    /**
     * Returns true as soon as any stored answer is done, and false when no answer is stored.
     */
    public boolean isPaperDone() {
        Answer answer = null;
        int size = mUserAnswers.size();
        for (int i = 0; i < size; i++) {
            answer = mUserAnswers.get(mUserAnswers.keyAt(i));
            if (answer != null) {
                if (answer.isDone()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Example: type 16 with error indexes [3, 7] maps position 1 to index 7; position 2 is out of
     * range and stays 2. Any other type returns the position unchanged.
     */
    public int getQuizIndexByPosition(int position) {
        int index = position;
        if (mProblemType == 16 && mErrorQuizIndexes != null
                && position < mErrorQuizIndexes.size()) {
            index = mErrorQuizIndexes.get(position);
        }
        if (mProblemType == 20 && mAnswerQuizIndexes != null
                && position < mAnswerQuizIndexes.size()) {
            index = mAnswerQuizIndexes.get(position);
        }
        return index;
    }

    /**
     * Falls back to the total when the type's index list is null; for example, type 20 with three
     * answer indexes reports 3.
     */
    public int getCurrentQuizCount() {
        int count = mTotalQuizCount;
        if (mProblemType == 16 && mErrorQuizIndexes != null) {
            count = mErrorQuizIndexes.size();
        }

        if (mProblemType == 20 && mAnswerQuizIndexes != null) {
            count = mAnswerQuizIndexes.size();
        }
        return count;
    }

    public boolean isNormalResponseType() {
        if (mProblemType == 1) {
            return true;
        }
        return false;
    }

    /**
     * The decision is delegated to ProblemType, using both the quiz at this position and the type
     * code.
     */
    public boolean isResponseType(int position) {
        return ProblemType.isResponseType(getQuiz(position), mProblemType);
    }

    public boolean isSingleAnalyseType() {
        if (mProblemType == 3) {
            return true;
        }
        return false;
    }

    public boolean isDragRuleResponseType() {
        if (mProblemType == 5) {
            return true;
        }
        return false;
    }

    public boolean isReviewResponseType() {
        if (mProblemType == 2) {
            return true;
        }
        return false;
    }

    public boolean isAnalyseType(int position) {
        return ProblemType.isAnalyseType(getQuiz(position), mProblemType);
    }

    public int getQuizTotalCount() {
        return mTotalQuizCount;
    }

    public void setTotalQuizCount(int totalQuizCount) {
        mTotalQuizCount = totalQuizCount;
    }

    /**
     * Replaces the whole map rather than merging with the existing answers.
     */
    public void setUserAnswers(SerialSparseArray<Answer> userAnswers) {
        mUserAnswers = userAnswers;
    }

    public void setProblemStatus(int status) {
        mProblemStatus = status;
    }

    public int getProblemStatus() {
        return mProblemStatus;
    }

    public void setProblemType(int problemType) {
        this.mProblemType = problemType;
    }

    public int getProblemType() {
        return mProblemType;
    }

    public List<Integer> getErrorQuizIndexes() {
        return mErrorQuizIndexes;
    }

    public void setErrorQuizIndexes(List<Integer> errorQuizIndexes) {
        mErrorQuizIndexes = errorQuizIndexes;
    }

    public List<Integer> getAnswerQuizIndexes() {
        return mAnswerQuizIndexes;
    }

    public void setAnswerQuizIndexes(List<Integer> answerQuizIndexes) {
        this.mAnswerQuizIndexes = answerQuizIndexes;
    }
}
