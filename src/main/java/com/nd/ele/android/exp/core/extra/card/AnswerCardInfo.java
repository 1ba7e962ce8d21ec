/*
 * Holds one answer-card group: a title that may contain HTML, and the ordered list of cells shown
 * under it. Serializable so it can be passed between components.
 */
package com.nd.ele.android.exp.core.extra.card;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 答题卡题目信息
 */
public class AnswerCardInfo implements Serializable {

    /**
     * 题目类型标题
     */
    private String mTitle;

    private List<AnswerCardItem> answerCardItems;


    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    /**
     * The list is stored as given, and null is allowed; it is replaced with an empty list on the
     * next add or get.
     */
    public void setAnswerCardItems(List<AnswerCardItem> answerCardItems) {
        this.answerCardItems = answerCardItems;
    }


    /**
     * Creates the list on the first add, so items can be appended without calling the setter.
     */
    public void addAnswerCardItem(AnswerCardItem answerCardItem) {
        if (answerCardItems == null) {
            answerCardItems = new ArrayList<>();
        }
        answerCardItems.add(answerCardItem);
    }


    public List<AnswerCardItem> getAnswerCardItems() {
        // Never returns null: an empty list is created and kept, so later adds go into the same
        // list.
        if (answerCardItems == null) {
            answerCardItems = new ArrayList<>();
        }
        return answerCardItems;
    }

}
