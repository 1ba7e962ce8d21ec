/*
 * Holds one user's answer to a quiz: the text for each blank slot, optional sub-answers for
 * compound quizzes, a result code, a score, timing, a mark flag and the submit state. Judging
 * whether it is right or done goes to the QuizType if one is set, and otherwise to an AnswerResult
 * strategy. Submission is coordinated by methods that lock the per-instance mSyncObj: content is
 * read while moving to SUBMITTING, edits move the state back to WAIT_SUBMIT, and success only
 * takes effect if no edit happened in between. The class is Serializable so it can cross
 * components, and so every field must be serializable too.
 */
package com.nd.hy.android.problem.core.model.answer;

import com.nd.hy.android.commons.util.language.SerialSparseArray;
import com.nd.hy.android.problem.core.model.SyncObject;
import com.nd.hy.android.problem.core.model.quiz.QuizType;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户的作答答案
 *
 * @Note 需要支持跨组件传输，需要实现Serializable接口
 */
public class Answer implements Serializable {

    /**
     * Result codes are stored in mResult, where the default 0 means UNDO; checkResult only ever
     * yields UNDO, RIGHT or ERROR.
     */
    public static final int UNDO = 0;
    public static final int RIGHT = 1;
    public static final int ERROR = 2;
    public static final int PART_RIGHT = 3;
    public static final int DISPENSE = 4;
    public static final int DONE = 16;
    public static final int PART_DONE = 17;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Result {
    }

    // key:小空序号, value对应小空的答案
    private SerialSparseArray<String> mContents;

    @Result
    private int mResult;

    /**
     * Still cleared by updateDataChange, alongside the submit state.
     */
    @Deprecated
    private boolean mSubmitted = true;
    //是否保存在本地
    private boolean mIsSaveLocal = true;

    /**
     * 作答状态
     */
    private AnswerSubmitState mSubmitState = AnswerSubmitState.NON_SUBMIT;

    //子作答
    private List<Answer> mSubAnswers;

    /**
     * When set, this takes precedence over mAnswerResult in both isRight and isDone.
     */
    private QuizType mQuizType;

    private AnswerResult mAnswerResult;
    //作答得分
    private float mScore;
    //题目扩展字段，用于扩展额外信息
    private Map<String, Serializable> mSerialExpandMap;

    private boolean mMark;

    private long mCostSecond;

    private long mRemainTime;

    private int mVersion;

    /**
     * Per-instance monitor for the sync methods; because it is Serializable it is written out with
     * the Answer. It is a different monitor from the one setSubmitState synchronizes on.
     */
    private final SyncObject mSyncObj = new SyncObject();

    /**
     * Only this constructor installs a default AnswerResultImpl; each of the other two leaves one
     * of the two strategies null.
     */
    public Answer() {
        mAnswerResult = new AnswerResultImpl();
    }

    public Answer(QuizType quizType) {
        mQuizType = quizType;
    }

    public Answer(AnswerResult answerResult) {
        mAnswerResult = answerResult;
    }


    public boolean isRight() {
        return isRight(null);
    }

    /**
     * Returns false when neither strategy is set. rightAnswer is passed only to QuizType;
     * AnswerResult judges this answer alone, and AnswerResultImpl may write a result back into
     * mResult while doing so.
     */
    public boolean isRight(Answer rightAnswer) {
        if (mQuizType != null) {
            return mQuizType.isRight(rightAnswer, this);
        } else if (mAnswerResult != null) {
            return mAnswerResult.isRight(this);
        }
        return false;
    }

    public boolean isDone() {
        if (mQuizType != null) {
            return mQuizType.isDone(this);
        } else if (mAnswerResult != null) {
            return mAnswerResult.isDone(this);
        }
        return false;
    }


    /**
     * Example: an answer that is done and right gives RIGHT (1); one that is not done gives UNDO
     * (0) without checking correctness at all.
     */
    public int checkResult(Answer rightAnswer) {
        if (isDone()) {
            return isRight(rightAnswer) ? RIGHT : ERROR;
        }
        return UNDO;
    }


    //作答内容改变时调用
    public void updateDataChange() {
        // Marks the answer as changed: not submitted, not saved locally, and waiting to be
        // submitted.
        setSubmitted(false);
        setSaveLocal(false);
        setSubmitState(AnswerSubmitState.WAIT_SUBMIT);
    }

    public void syncUpdateDataChange() {
        synchronized (mSyncObj) {
            updateDataChange();
        }
    }


    /**
     * AnswerResultImpl relies on this so that content made only of whitespace counts as unfilled.
     */
    public String getContentTrimStr() {
        return getContentStr().trim();
    }

    /**
     * Joins the text of every slot in the array's index order with no separator, skipping null
     * slots; for example slots {0:"A",2:"C"} give "AC". When there are no contents the result is
     * "".
     */
    public String getContentStr() {

        StringBuilder sbContent = new StringBuilder();
        if (mContents != null) {
            for (int i = 0; i < mContents.size(); i++) {
                String ans = mContents.get(mContents.keyAt(i));
                if (ans != null) {
                    sbContent.append(ans);
                }
            }
        }
        return sbContent.toString();
    }

    /**
     * The content snapshot and the SUBMITTING state are taken under one lock so that no edit can
     * slip between them; an edit made later moves the state to WAIT_SUBMIT.
     */
    public String syncGetContentAndSetSubmittingState() {
        synchronized (mSyncObj) {
            setSubmitState(AnswerSubmitState.SUBMITTING);
            return getContentStr();
        }
    }

    public void syncSetContentAndSetWaitSubmitState(String str) {
        synchronized (mSyncObj) {
            setContent(str);
            updateDataChange();
        }
    }

    /**
     * Moves to SUCCESS_SUBMIT only while the state is still SUBMITTING; if
     * syncSetContentAndSetWaitSubmitState ran during the submit, the state stays WAIT_SUBMIT, so
     * the newer content still reads as unsubmitted.
     */
    public void syncSetSubmitSuccess() {
        synchronized (mSyncObj) {
            if (isSubmitting()) {
                setSubmitState(AnswerSubmitState.SUCCESS_SUBMIT);
            }
        }
    }


    /**
     * Writes slot 0, which covers the single-blank case.
     */
    public void setContent(String content) {
        setContent(0, content);
    }

    /**
     * Creates the array on first use and overwrites any existing value at the same index. This
     * does not change the submit state by itself.
     */
    public void setContent(int index, String content) {
        if (mContents == null) {
            mContents = new SerialSparseArray<>();
        }
        mContents.put(index, content);
    }

    public int getSubAnswerCount() {
        return mSubAnswers == null ? 0 : mSubAnswers.size();
    }

    public void addSubAnswer(Answer subAnswer) {
        if (mSubAnswers == null) {
            mSubAnswers = new ArrayList<>();
        }
        mSubAnswers.add(subAnswer);
    }

    /**
     * ArrayList.add throws if index is greater than the current number of sub-answers.
     */
    public void addSubAnswer(int index, Answer subAnswer) {
        if (mSubAnswers == null) {
            mSubAnswers = new ArrayList<>();
        }
        mSubAnswers.add(index, subAnswer);
    }

    public void clearSubAnswer() {
        if (mSubAnswers != null) {
            mSubAnswers.clear();
        }
    }

    /**
     * Returns null when there are no sub-answers or when index is at or past the end of the list.
     */
    public Answer getSubAnswer(int index) {
        if (mSubAnswers == null) {
            return null;
        }
        if (index >= mSubAnswers.size()) {
            return null;
        }
        return mSubAnswers.get(index);
    }

    /**
     * Creates the map on first use; putting an existing key replaces its value.
     */
    public void putSerialExpand(String key, Serializable ansInfo) {
        if (mSerialExpandMap == null) {
            mSerialExpandMap = new HashMap<>();
        }
        mSerialExpandMap.put(key, ansInfo);
    }

    public Serializable getSerialExpand(String key) {
        return mSerialExpandMap == null ? null : mSerialExpandMap.get(key);
    }

    public int getSerialExpandSize() {
        return mSerialExpandMap == null ? 0 : mSerialExpandMap.size();
    }


    public SerialSparseArray<String> getContents() {
        return mContents;
    }

    public void setContents(SerialSparseArray<String> contents) {
        this.mContents = contents;
    }

    @Result
    public int getResult() {
        return mResult;
    }

    public void setResult(@Result int result) {
        this.mResult = result;
    }

    @Deprecated
    public boolean isSubmitted() {
        return mSubmitted;
    }

    @Deprecated
    public void setSubmitted(boolean submitted) {
        this.mSubmitted = submitted;
    }

    public boolean isSaveLocal() {
        return mIsSaveLocal;
    }

    public void setSaveLocal(boolean saveLocal) {
        mIsSaveLocal = saveLocal;
    }

    public List<Answer> getSubAnswers() {
        return mSubAnswers;
    }

    public void setSubAnswers(List<Answer> subAnswers) {
        this.mSubAnswers = subAnswers;
    }

    public QuizType getQuizType() {
        return mQuizType;
    }

    public void setQuizType(QuizType quizType) {
        mQuizType = quizType;
    }

    public AnswerResult getAnswerResult() {
        return mAnswerResult;
    }

    public void setAnswerResult(AnswerResult answerResult) {
        mAnswerResult = answerResult;
    }

    public float getScore() {
        return mScore;
    }

    public void setScore(float score) {
        mScore = score;
    }

    public Map<String, Serializable> getSerialExpandMap() {
        return mSerialExpandMap;
    }

    public void setSerialExpandMap(Map<String, Serializable> serialExpandMap) {
        mSerialExpandMap = serialExpandMap;
    }

    public boolean isMark() {
        return mMark;
    }

    public void setMark(boolean mark) {
        mMark = mark;
    }

    public long getCostSecond() {
        return mCostSecond;
    }

    public void setCostSecond(long costTime) {
        mCostSecond = costTime;
    }

    public long getRemainTime() {
        return mRemainTime;
    }

    public void setRemainTime(long remainTime) {
        mRemainTime = remainTime;
    }

    public AnswerSubmitState getSubmitState() {
        return mSubmitState;
    }

    /**
     * Synchronized on this Answer itself, not on mSyncObj.
     */
    public synchronized void setSubmitState(AnswerSubmitState submitState) {
        mSubmitState = submitState;
    }

    public boolean isNonSubmit() {
        return mSubmitState == AnswerSubmitState.NON_SUBMIT;
    }

    public boolean isWaitSubmit() {
        return mSubmitState == AnswerSubmitState.WAIT_SUBMIT;
    }

    public boolean isSubmitting() {
        return mSubmitState == AnswerSubmitState.SUBMITTING;
    }

    public boolean isSuccessSubmit() {
        return mSubmitState == AnswerSubmitState.SUCCESS_SUBMIT;
    }


    public int getVersion() {
        return mVersion;
    }

    public void setVersion(int version) {
        mVersion = version;
    }

}
