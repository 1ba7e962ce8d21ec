/*
 * Holds the option lists a filter can offer: mastery states, question-type and wrong-reason
 * TagStat lists, and sort tags. Each list is null until its setter runs and is then kept by
 * reference. Unlike FilterConditions, this class is not Serializable.
 */
package com.nd.ele.android.exp.wq.model;

import com.nd.ele.android.exp.data.model.wq.TagStat;

import java.util.List;

/**
 * 筛选条件对象
 */
public class FilterTags {

    private List<MasteredTag> masteredTags;
    private List<TagStat> questionTypes;
    private List<TagStat> wrongReasonTags;
    private List<SortTag> sortTags;

    public List<MasteredTag> getMasteredTags() {
        return masteredTags;
    }

    public void setMasteredTags(List<MasteredTag> masteredTags) {
        this.masteredTags = masteredTags;
    }

    public List<TagStat> getQuestionTypes() {
        return questionTypes;
    }

    public void setQuestionTypes(List<TagStat> questionTypes) {
        this.questionTypes = questionTypes;
    }

    public List<TagStat> getWrongReasonTags() {
        return wrongReasonTags;
    }

    public void setWrongReasonTags(List<TagStat> wrongReasonTags) {
        this.wrongReasonTags = wrongReasonTags;
    }

    public List<SortTag> getSortTags() {
        return sortTags;
    }

    public void setSortTags(List<SortTag> sortTags) {
        this.sortTags = sortTags;
    }
}
