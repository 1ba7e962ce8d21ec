/*
 * Groups the answer-card groups shown under one named tab. The list is stored and returned as
 * given, and may be null when the no-argument constructor is used.
 */
package com.nd.ele.android.exp.core.extra.card;

import java.util.List;

/**
 * 答题卡分栏信息
 */
public class AnswerCardTabInfo {

    /**
     * 分栏名称
     */
    private String tabName;
    /**
     * 分栏中所有题目信息
     */
    private List<AnswerCardInfo> mAnswerCardInfoList;

    public AnswerCardTabInfo() {
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through this object.
     */
    public AnswerCardTabInfo(String tabName, List<AnswerCardInfo> answerCardInfoList){
        this.tabName = tabName;
        this.mAnswerCardInfoList = answerCardInfoList;
    }


    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public List<AnswerCardInfo> getAnswerCardInfoList() {
        return mAnswerCardInfoList;
    }

    public void setAnswerCardInfoList(List<AnswerCardInfo> answerCardInfoList) {
        this.mAnswerCardInfoList = answerCardInfoList;
    }
}
