/*
 * Answers yes/no questions about a Quiz by reading values stored in its serial expand map: an
 * Integer under EXPAND_PAPER_QUESTION_TYPE, or a QuestionTypeInfo under EXPAND_QT_INFO whose
 * numeric type or objective flag decides the answer. Each check except isNeedAttachment returns
 * false for a null quiz or a missing value.
 */
package com.nd.ele.android.exp.core.utils;

import com.nd.ele.android.exp.data.model.QuestionTypeInfo;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.io.Serializable;

/**
 * 题库的一些杂项
 */
public class ExpBizUtil {

    /**
     * Only static methods exist, so the class is never instantiated.
     */
    private ExpBizUtil() {

    }

    /**
     * 是否支持评分（试卷题型为2或3）
     */
    public static boolean supportCandoMark(Quiz quiz) {
        if (quiz == null) {
            return false;
        }
        // The value must be an Integer; any other type or null yields false, and only 2 or 3 yield
        // true.
        Serializable serial = quiz.getSerialExpand("EXPAND_PAPER_QUESTION_TYPE");
        if (serial instanceof Integer) {
            Integer expand_paper_quesiton_type = (Integer) serial;
            if (expand_paper_quesiton_type == 2 || expand_paper_quesiton_type == 3) {
                return true;
            }
        }
        return false;
    }

    // 201: 单选题, 203: 判断题
    public static boolean isSingleChoice(Quiz quiz) {
        if (quiz == null) {
            return false;
        }
        QuestionTypeInfo questionTypeInfo = (QuestionTypeInfo) quiz.getSerialExpand("EXPAND_QT_INFO");
        if (questionTypeInfo == null) {
            return false;
        }
        // Types 201 and 203 both count as single choice here.
        return questionTypeInfo.getType() == 201 || questionTypeInfo.getType() == 203;
    }

    // 202: 多选题
    public static boolean isMultiChoice(Quiz quiz) {
        if (quiz == null) {
            return false;
        }
        QuestionTypeInfo questionTypeInfo = (QuestionTypeInfo) quiz.getSerialExpand("EXPAND_QT_INFO");
        return questionTypeInfo != null && questionTypeInfo.getType() == 202;
    }

    public static boolean checkAutoChangePage(Quiz quiz) {
        if (quiz == null) {
            return false;
        }
        QuestionTypeInfo questionTypeInfo =
                (QuestionTypeInfo) quiz.getSerialExpand("EXPAND_QT_INFO");
        if (questionTypeInfo == null) {
            return false;
        }
        // Same test as isSingleChoice, so the two return the same result for every quiz.
        if (questionTypeInfo.getType() == 201 ||
                questionTypeInfo.getType() == 203) {
            return true;
        }
        return false;
    }


    // 241: 问卷题, 242: 矩阵量表题
    public static boolean isSurveyOrMatrixscale(Quiz tagQuiz) {
        if (tagQuiz != null) {
            QuestionTypeInfo questionTypeInfo = (QuestionTypeInfo) tagQuiz.getSerialExpand("EXPAND_QT_INFO");
            if (questionTypeInfo != null) {
                // 241 alone also satisfies isSurvey; 242 satisfies only this method.
                if (questionTypeInfo.getType() == 241
                        || questionTypeInfo.getType() == 242) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isSurvey(Quiz tagQuiz) {
        if (tagQuiz != null) {
            QuestionTypeInfo questionTypeInfo = (QuestionTypeInfo) tagQuiz.getSerialExpand("EXPAND_QT_INFO");
            if (questionTypeInfo != null) {
                if (questionTypeInfo.getType() == 241) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断题型是否为客观题
     */
    public static boolean isObject(Quiz quiz) {
        if (quiz != null) {
            QuestionTypeInfo questionTypeInfo = (QuestionTypeInfo) quiz.getSerialExpand("EXPAND_QT_INFO");
            if (questionTypeInfo != null) {
                // Objectivity comes from QuestionTypeInfo's own flag, not from the type codes
                // checked above.
                return questionTypeInfo.isObjective();
            }
        }
        return false;
    }

    public static boolean isNeedAttachment(ProblemContext problemContext, int index) {
        // The result is the negation of isObject, so a null quiz, or one without type info, counts
        // as needing an attachment.
        Quiz quiz = problemContext.getQuiz(index);
        return !isObject(quiz);
    }
}
