/*
 * Holds one page of the user's ability exam list, and total is read separately from items, so it
 * need not equal the list's size.
 */
package com.nd.ele.android.exp.data.model.ability;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 分页数据<找出该用户考过的考试列表>
 */
public class PagerResultUserAbilityExam {

    @JsonProperty("total")
    private int total;

    @JsonProperty("items")
    private List<UserAbilityExam> userAbilityExams;

    public int getTotal() {
        return total;
    }

    public List<UserAbilityExam> getUserAbilityExams() {
        return userAbilityExams;
    }
}
