/*
 * Builds the grouped entries of the result answer card from a paper's parts and the user's
 * per-question marks. generalAnswerCardInfos walks the parts in order and makes one Sub per
 * question, carrying a running question index, a running sub-question offset and a sub-question
 * count. It groups the Subs under their part title, stops after 11 questions, and then appends a
 * single answer-card entry. Status comes from findStatus. Sub-question counts come from the
 * paper's custom answer sheet only when the caller asks for sub-questions and the sheet mode
 * agrees.
 */
package com.nd.ele.android.exp.period.vp.online.result;

import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.data.model.Paper;
import com.nd.ele.android.exp.data.model.PaperQuestion;
import com.nd.ele.android.exp.data.model.UserQuestionMark;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResultAnswerCardInfo implements Serializable {

    private String title;
    private List<Sub> subs;

    public ResultAnswerCardInfo(String title, List<Sub> subs) {
        this.title = title;
        this.subs = subs;
    }

    /**
     * Untitled group, used for the trailing answer-card marker.
     */
    public ResultAnswerCardInfo(List<Sub> subs) {
        this.subs = subs;
    }

    public String getTitle() {
        return title;
    }

    public List<Sub> getSubs() {
        return subs;
    }


    /**
     * Returns null when the paper or its parts are null; it returns an empty list when no question
     * has an id.
     */
    public static List<ResultAnswerCardInfo> generalAnswerCardInfos(Paper data, List<UserQuestionMark> userQuestionMarks, boolean mIsShowSub) {
        if (data == null) {
            return null;
        }
        List<Paper.Part> parts = data.getParts();
        if (parts == null) {
            return null;
        }

        // map questionId -> size
        Map<String, Integer> mSubMap = new HashMap<>();
        // The map stays empty unless both the caller flag and the sheet mode ask for
        // sub-questions, so each question then counts as one.
        if (mIsShowSub) {
            Paper.Extra extra = data.getExtra();
            if (extra != null) {
                Paper.Extra.CustomAnswerSheet customAnswerSheet = extra.getCustomAnswerSheet();
                if (customAnswerSheet != null) {
                    if ("SHOW_SUB_QUESTION".equals(customAnswerSheet.getMode())) {
                        mSubMap = ExpPaperManager.initPaperStructure(customAnswerSheet.getPaperStructures());
                    }
                }
            }
        }

        List<ResultAnswerCardInfo> resultAnswerCardInfos = new ArrayList<>();
        int mIndex = 0;
        int mSIndex = 0;
        // at most 11 questions are shown; beyond that an answer card entry is appended
        for (Paper.Part part : parts) {
            List<PaperQuestion> paperQuestions = part.getPaperQuestions();
            if (paperQuestions == null) {
                continue;
            }
            List<Sub> subs = new ArrayList<>();
            for (PaperQuestion paperQuestion : paperQuestions) {
                if (paperQuestion.getId() == null) {
                    continue;
                }
                String questionId = paperQuestion.getId();
                int status = findStatus(userQuestionMarks, questionId);
                Sub sub = new Sub(status, questionId);
                sub.setIndex(mIndex);
                // subIndex is the sum of the counts of earlier questions; for example, counts 3
                // and 1 give the third question index 2 and subIndex 4.
                sub.setSubIndex(mSIndex);
                if (mSubMap != null) {
                    Integer count = mSubMap.get(paperQuestion.getId());
                    if (count != null) {
                        sub.setSubCount(count);
                        mSIndex += count;
                    } else {
                        sub.setSubCount(1);
                        mSIndex++;
                    }
                } else {
                    sub.setSubCount(1);
                    mSIndex++;
                }

                subs.add(sub);
                mIndex++;
                // The cap is checked after adding, so exactly 11 questions are kept, and the
                // current part's group is still added before the outer loop stops.
                if (mIndex >= 11) {
                    break;
                }
            }
            // Parts that yield no questions with ids produce no group.
            if (!subs.isEmpty()) {
                resultAnswerCardInfos.add(new ResultAnswerCardInfo(part.getTitle(), subs));
            }
            if (mIndex >= 11) {
                break;
            }
        }
        // The marker is appended whenever the cap is reached, including for a paper with exactly
        // 11 questions.
        if (mIndex >= 11) {
            List<Sub> subs = new ArrayList<>();
            subs.add(new Sub(Sub.ANSWER_CARD));
            resultAnswerCardInfos.add(new ResultAnswerCardInfo(subs));
        }
        return resultAnswerCardInfos;
    }

    /**
     * The last matching mark wins; a null list or no match gives status 0.
     */
    private static int findStatus(List<UserQuestionMark> userQuestionMarks, String questionId) {
        int status = 0;
        if (userQuestionMarks == null) {
            return status;
        }
        for (UserQuestionMark userQuestionMark : userQuestionMarks) {
            if (questionId.equals(userQuestionMark.getQuestionId())) {
                status = userQuestionMark.getStatus();
            }
        }
        return status;
    }

    public static class Sub implements Serializable {

        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {
        }

        public static final int QUESTION = 0;
        /**
         * Subs built by the question constructor leave type at the int default 0, which is
         * QUESTION.
         */
        public static final int ANSWER_CARD = 1;

        private int status;
        private int type;
        private int index;
        private String questionId;
        private int subIndex;
        private int subCount;

        public Sub(int type) {
            this.type = type;
        }

        public Sub(int status, String questionId) {
            this.status = status;
            this.questionId = questionId;
        }

        public int getStatus() {
            return status;
        }

        public String getQuestionId() {
            return questionId;
        }

        public int getType() {
            return type;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getSubIndex() {
            return subIndex;
        }

        public void setSubIndex(int subIndex) {
            this.subIndex = subIndex;
        }

        public int getSubCount() {
            return subCount;
        }

        public void setSubCount(int subCount) {
            this.subCount = subCount;
        }
    }
}
