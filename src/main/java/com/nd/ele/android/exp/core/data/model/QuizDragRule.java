/*
 * Serializable drag rule for one question, built from the previous question's position and a
 * dispense flag. Setters can change both values after construction.
 */
package com.nd.ele.android.exp.core.data.model;

import java.io.Serializable;

/**
 * 试题拖拽规则
 */
public class QuizDragRule implements Serializable {

    //前一题的位置
    private int mPreviousPosition;
    //是否要下发
    private boolean mIsDispense;

    /**
     * The dispense flag keeps its default of false.
     */
    public QuizDragRule(int previousPosition) {
        this.mPreviousPosition = previousPosition;
    }

    public QuizDragRule(int previousPosition, boolean isDispense) {
        this.mPreviousPosition = previousPosition;
        this.mIsDispense = isDispense;
    }

    public int getPreviousPosition() {
        return mPreviousPosition;
    }

    public void setPreviousPosition(int previousPosition) {
        mPreviousPosition = previousPosition;
    }

    public boolean isDispense() {
        return mIsDispense;
    }

    public void setDispense(boolean dispense) {
        mIsDispense = dispense;
    }
}
