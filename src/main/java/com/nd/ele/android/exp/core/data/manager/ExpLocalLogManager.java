/*
 * Formats one-line text records for local logging: an action together with either a user's paper
 * answer, or a paper's id, question count and question ids. Both methods are static and keep no
 * state.
 */
package com.nd.ele.android.exp.core.data.manager;

import com.nd.ele.android.exp.data.model.Paper;
import com.nd.ele.android.exp.data.model.PaperQuestion;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;

import java.util.ArrayList;
import java.util.List;

public class ExpLocalLogManager {

    /**
     * 格式化 UserPaperAnswer
     */
    public static String formatUserPaperAnswer(String action, UserPaperAnswer userPaperAnswer) {
        StringBuilder builder = new StringBuilder();
        builder.append("action=").append(action);
        // A null answer is appended as the text "null", giving for example "action=X;
        // userPaperAnswer=null".
        Object info = userPaperAnswer != null ? userPaperAnswer.toLocalLog() : null;
        builder.append("; userPaperAnswer=").append(info);
        return builder.toString();
    }


    public static String formatPaper(String action, Paper paper) {
        StringBuilder builder = new StringBuilder();
        builder.append("action=").append(action);
        // A null paper yields only the action part.
        if (paper == null) {
            return builder.toString();
        }
        builder.append("; paperId=").append(paper.getId());
        builder.append("; questionCount=").append(paper.getQuestionCount());
        // Question ids are gathered across the parts in part order, skipping parts that have no
        // question list. When parts is null, the questionIds field is left out entirely, giving
        // for example "action=X; paperId=P; questionCount=2".
        List<Paper.Part> parts = paper.getParts();
        if (parts != null) {
            List<Object> questionIds = new ArrayList<>();
            for (Paper.Part part: parts) {
                List<PaperQuestion> questionList = part.getPaperQuestions();
                if (questionList == null) {
                    continue;
                }
                for (PaperQuestion question: questionList) {
                    questionIds.add(question.getId());
                }
            }
            builder.append("; questionIds=").append(questionIds.toString());
        }
        return builder.toString();
    }


}
