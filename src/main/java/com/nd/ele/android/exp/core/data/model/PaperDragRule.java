/*
 * Drag rule for the paper: whether a question may be dragged, the position it moves to, and a tip
 * message to show. The private fields are written only by the nested Builder's build method, and
 * the class has getters but no setters, so a built rule stays fixed.
 */
package com.nd.ele.android.exp.core.data.model;

/**
 * 试卷拖拽规则
 */
public class PaperDragRule {

    //试题是否可拖动
    private boolean mCanDrag;

    //拖动的目标位置
    private int mTargetPosition;

    //拖动时的提示信息
    private String mTipMsg;

    public boolean isCanDrag() {
        return mCanDrag;
    }

    public int getTargetPosition() {
        return mTargetPosition;
    }

    public String getTipMsg() {
        return mTipMsg;
    }

    @Override
    public String toString() {
        return "PaperDragRule{" +
                "mCanDrag=" + mCanDrag +
                ", mTargetPosition=" + mTargetPosition +
                ", mTipMsg='" + mTipMsg + '\'' +
                '}';
    }

    /**
     * Collects the three values through chained setters. Nothing is required, and each setter
     * simply overwrites the previous value.
     */
    public static class Builder {
        private boolean mCanDrag;
        private int mTargetPosition;
        private String mTipMsg;


        public Builder setCanDrag(boolean canDrag) {
            mCanDrag = canDrag;
            return this;
        }

        public Builder setTargetPosition(int targetPosition) {
            mTargetPosition = targetPosition;
            return this;
        }

        public Builder setTipMsg(String tipMsg) {
            mTipMsg = tipMsg;
            return this;
        }

        /**
         * Copies the builder's current values into a new rule, so later builder calls don't change
         * rules already built. Unset values keep the Java defaults: false, 0 and null.
         */
        public PaperDragRule build() {
            PaperDragRule paperDragRule = new PaperDragRule();
            paperDragRule.mCanDrag = mCanDrag;
            paperDragRule.mTargetPosition = mTargetPosition;
            paperDragRule.mTipMsg = mTipMsg;
            return paperDragRule;
        }
    }
}
