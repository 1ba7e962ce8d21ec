/*
 * Carries the chosen filter values as one Serializable object: mastery and key-mark flags, three
 * lists of selected TagStat entries, a time range held as strings, and a question set type. The
 * constructor takes every value at once, and each setter later replaces one of them; nothing is
 * checked or combined here. Standard Java serialization of this object succeeds only if the
 * TagStat elements in the lists are serializable as well.
 */
package com.nd.ele.android.exp.wq.model;

import com.nd.ele.android.exp.data.model.wq.TagStat;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 筛选条件
 */
public class FilterConditions implements Serializable {

    private String questionSetType;
    /**
     * Stored exactly as given; no date format is parsed or checked here, and the same holds for
     * endTime.
     */
    private String startTime;
    private String endTime;
    /**
     * These are boxed Booleans, so they can also hold null. getMastered and getMarkKey return them
     * boxed, and a caller that unboxes a null gets a NullPointerException.
     */
    private Boolean isMastered;
    private Boolean isMarkKey;
    /**
     * The constructor and setters keep each list by reference, so later changes to the caller's
     * list show up here.
     */
    private ArrayList<TagStat> selectedQuestionTypeTags;
    private ArrayList<TagStat> selectedWrongReasonTags;
    private ArrayList<TagStat> selectedCustomTags;

    /**
     * The last three String parameters are startTime, endTime and questionSetType, in that order.
     * Swapping any two of them still compiles, so check the order at each call site.
     */
    public FilterConditions(Boolean isMastered, Boolean isMarkKey, ArrayList<TagStat> selectedQuestionTypeTags
            , ArrayList<TagStat> selectedWrongReasonTags, ArrayList<TagStat> selectedCustomTags, String startTime, String endTime, String questionSetType) {
        this.isMastered = isMastered;
        this.isMarkKey = isMarkKey;
        this.selectedQuestionTypeTags = selectedQuestionTypeTags;
        this.selectedWrongReasonTags = selectedWrongReasonTags;
        this.selectedCustomTags = selectedCustomTags;
        this.startTime = startTime;
        this.endTime = endTime;
        this.questionSetType = questionSetType;
    }

    public Boolean getMastered() {
        return isMastered;
    }

    public void setMastered(Boolean mastered) {
        isMastered = mastered;
    }

    public Boolean getMarkKey() {
        return isMarkKey;
    }

    public void setMarkKey(Boolean markKey) {
        isMarkKey = markKey;
    }

    public ArrayList<TagStat> getSelectedQuestionTypeTags() {
        return selectedQuestionTypeTags;
    }

    public void setSelectedQuestionTypeTags(ArrayList<TagStat> selectedQuestionTypeTags) {
        this.selectedQuestionTypeTags = selectedQuestionTypeTags;
    }

    public ArrayList<TagStat> getSelectedWrongReasonTags() {
        return selectedWrongReasonTags;
    }

    public void setSelectedWrongReasonTags(ArrayList<TagStat> selectedWrongReasonTags) {
        this.selectedWrongReasonTags = selectedWrongReasonTags;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getQuestionSetType() {
        return questionSetType;
    }

    public void setQuestionSetType(String questionSetType) {
        this.questionSetType = questionSetType;
    }

    public ArrayList<TagStat> getSelectedCustomTags() {
        return selectedCustomTags;
    }

    public void setSelectedCustomTags(ArrayList<TagStat> selectedCustomTags) {
        this.selectedCustomTags = selectedCustomTags;
    }
}
