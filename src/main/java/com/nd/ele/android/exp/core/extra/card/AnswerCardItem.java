/*
 * Describes one cell on the answer card: the quiz it points to, plus the zero-based position and
 * number of sub-quizzes it covers, from which the label is built.
 */
package com.nd.ele.android.exp.core.extra.card;

/**
 * 答题卡弹框Item实体类
 */
public class AnswerCardItem {

    private int quizIndex;
    private int subQuizIndex;
    private int subQuizCount;

    public AnswerCardItem() {

    }

    public AnswerCardItem(int quizIndex, int subQuizIndex, int subQuizCount) {
        this.quizIndex = quizIndex;
        this.subQuizIndex = subQuizIndex;
        this.subQuizCount = subQuizCount;
    }

    /**
     * A null source leaves all three fields at 0.
     */
    public AnswerCardItem(AnswerCardItem copy) {
        if (copy != null) {
            this.quizIndex = copy.quizIndex;
            this.subQuizIndex = copy.getSubQuizIndex();
            this.subQuizCount = copy.getSubQuizCount();
        }

    }

    public int getQuizIndex() {
        return quizIndex;
    }

    public void setQuizIndex(int quizIndex) {
        this.quizIndex = quizIndex;
    }


    public String getName() {
        // With more than one sub-quiz the label is a one-based range. Example: subQuizIndex 2,
        // count 3 gives "3-5". With a count of 0 or 1 it gives "3".
        if (subQuizCount > 1) {
            return (subQuizIndex + 1) + "-" + (subQuizIndex + subQuizCount);
        }
        return String.valueOf(subQuizIndex + 1);
    }

    public int getSubQuizIndex() {
        return subQuizIndex;
    }

    /**
     * Returns this, so setter calls can be chained.
     */
    public AnswerCardItem setSubQuizIndex(int subQuizIndex) {
        this.subQuizIndex = subQuizIndex;
        return this;
    }

    public int getSubQuizCount() {
        return subQuizCount;
    }

    public AnswerCardItem setSubQuizCount(int subQuizCount) {
        this.subQuizCount = subQuizCount;
        return this;
    }
}
