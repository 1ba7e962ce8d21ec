/*
 * Builds the JSON for a comment page of one quiz. It finds the quiz in the problem context and
 * takes its id from the last sub-quiz's response id. It then reads the comments stored under
 * "comments" on the user answer and renders each text or audio comment into an HTML template. The
 * page is wrapped with a title and serialized as an id plus html object. Any missing step returns
 * null rather than partial output.
 */
package com.nd.ele.android.exp.core.data.manager;

import android.text.TextUtils;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.common.constant.CommentsHtml;
import com.nd.ele.android.exp.core.data.model.CommentExtraInfo;
import com.nd.ele.android.exp.core.data.model.ExtraHtmlInfo;
import com.nd.ele.android.exp.data.model.SubQuestionType;
import com.nd.ele.android.exp.data.model.UserQuestionMark;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 评语页面的html
 */
public class ExpCommentManager {
    /**
     * Returns null for a null context, a negative index, a missing quiz, a missing response id, no
     * comments, or a serialization error.
     */
    public static String getCommentJson(ProblemContext problemContext, int quizIndex) {
        if (problemContext == null || quizIndex < 0) {
            return null;
        }
        Quiz quiz = problemContext.getQuiz(quizIndex);
        if (quiz == null) {
            return null;
        }
        String id = generateLastModeId(quiz);
        if (id == null) {
            return null;
        }
        List<UserQuestionMark.CommentVo> comments = getComments(problemContext, quizIndex);
        if (comments == null || comments.isEmpty()) {
            return null;
        }
        // 生成Html
        String html;
        StringBuilder itemNodeBuilder = new StringBuilder();
        String commentItemNode;
        // Numbers come from the position in the full list, so skipped entries leave gaps: for
        // comments of type text, unknown, audio the items are numbered 1 and 3.
        for (int i = 0; i < comments.size(); i++) {
            UserQuestionMark.CommentVo comment = comments.get(i);
            String type = comment.getType();
            if (type != null) {
                switch (type) {
                    case "text":
                        // Content is HTML-escaped before it is put into the template.
                        commentItemNode = String.format(CommentsHtml.COMMENT_TEXT_HTML,
                                (i + 1),
                                htmlEncode(comment.getContent())
                        );
                        itemNodeBuilder.append(commentItemNode);
                        break;
                    case "audio":
                        String duration = "";
                        CommentExtraInfo extraInfo = CommentExtraInfo.create(comment.getExtraInfo());
                        if (extraInfo != null) {
                            // Integer division drops the remainder: a duration of 2500 gives
                            // "2''". Without extra info the duration stays an empty string.
                            duration = extraInfo.getDuration() / 1000L + "''";
                        }
                        commentItemNode = String.format(CommentsHtml.COMMENT_AUDIO_HTML, (i + 1), htmlEncode(comment.getUrl()), duration);
                        itemNodeBuilder.append(commentItemNode);
                        break;
                    default:
                        break;
                }
            }
        }
        html = String.format(CommentsHtml.COMMENT_HTML, AppContextUtil.getString(R.string.ele_exp_core_remark_title), itemNodeBuilder.toString());
        ExtraHtmlInfo extraHtmlInfo = new ExtraHtmlInfo(id, html);
        String json = null;
        try {
            json = ObjectMapperUtils.getMapperInstance().writeValueAsString(extraHtmlInfo);
        } catch (IOException e) {
            // On failure the stack trace is printed and json stays null.
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Keeps null as null instead of handing it to TextUtils.htmlEncode.
     */
    private static String htmlEncode(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    /**
     * 获取最后一个子题的作答记录id
     */
    private static String generateLastModeId(Quiz quiz) {
        if (quiz == null) {
            return null;
        }
        // Only the last sub-quiz is looked at, and its "EXPAND_SUB_TYPE" value must be a
        // SubQuestionType or the cast throws. A quiz with no sub-quizzes yields null.
        List<Quiz> quizList = quiz.getSubQuizzes();
        if (quizList != null && !quizList.isEmpty()) {
            Quiz lastQuiz = quizList.get(quizList.size() - 1);
            SubQuestionType subType = (SubQuestionType) lastQuiz.getSerialExpand("EXPAND_SUB_TYPE");
            if (subType != null) {
                return subType.getResponseId();
            }
        }
        return null;
    }

    /**
     * Unlike getCommentJson, this does not check problemContext for null, so callers must pass a
     * non-null context. Only an ArrayList value is returned, and its elements are cast without
     * checking.
     */
    public static List<UserQuestionMark.CommentVo> getComments(ProblemContext problemContext, int quizIndex) {
        Answer answer = problemContext.getUserAnswer(quizIndex);
        if (answer == null) {
            return null;
        }
        Serializable comments = answer.getSerialExpand("comments");
        if (comments instanceof ArrayList) {
            return (List<UserQuestionMark.CommentVo>) comments;
        }
        return null;
    }

}
