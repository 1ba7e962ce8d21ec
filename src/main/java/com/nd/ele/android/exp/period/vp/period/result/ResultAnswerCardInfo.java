/*
 * Holds one paper part's title and the answer status of each of its questions on one answer-card
 * page, as built by PeriodResultPresenter.
 */
package com.nd.ele.android.exp.period.vp.period.result;

import java.util.List;

public class ResultAnswerCardInfo {
    private String title;
    private List<Sub> subs;

    public ResultAnswerCardInfo(String title, List<Sub> subs) {
        this.title = title;
        this.subs = subs;
    }

    public String getTitle() {
        return title;
    }

    public List<Sub> getSubs() {
        return subs;
    }

    public static class Sub {
        private int status;

        public Sub(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }
}
