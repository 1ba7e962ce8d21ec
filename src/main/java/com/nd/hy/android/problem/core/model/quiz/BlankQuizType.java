/*
 * Rules for fill-in-the-blank quizzes. A user answer is built with one empty sub-answer per blank,
 * and grading walks the sub-answers pairwise against the standard answer's sub-answers. The blank
 * count comes from the option count, falling back to the standard answer's sub-answer count when
 * there are no options. Once an answer is submitted, or when there is no standard answer, the
 * stored result decides correctness instead of a content comparison.
 */
package com.nd.hy.android.problem.core.model.quiz;

import android.text.TextUtils;

import com.nd.hy.android.commons.util.language.SerialSparseArray;
import com.nd.hy.android.problem.core.model.answer.Answer;

import java.util.List;

public class BlankQuizType implements QuizType {

    @Override
    public QuizTypeKey getTypeKey() {
        return QuizTypeKey.BLANK;
    }

    @Override
    public String getTypeName() {
        return null;
    }

    @Override
    public Answer createUserAnswer(Quiz quiz) {
        Answer answer = new Answer(this);
        // getBlankSpaceSize is re-run on each loop check; with no options and no standard answer
        // it returns 0, so the answer gets no sub-answers.
        for (int i = 0; i < getBlankSpaceSize(quiz); i++) {
            answer.addSubAnswer(new Answer(this));
        }
        return answer;
    }

    /**
     * 获取填空题的空数
     */
    public int getBlankSpaceSize(Quiz quiz){
         int size =  quiz.getOptionSize();
        if(size <= 0){
            //没有选项时按标准答案的子答案数计算空数
            Answer answer = quiz.getStandardAnswer();
            if(answer != null){
                size=answer.getSubAnswerCount();
            }
        }
        return size;
    }

    @Override
    public boolean isRight(Answer standardAnswer, Answer userAnswer) {
        if (userAnswer == null) {
            return  false;
        }

        // A submitted answer keeps its stored result, so its content is not re-compared.
        if (userAnswer.isSubmitted() || standardAnswer == null) {
            return userAnswer.getResult() == 1;
        }

        List<Answer> lsSubUserAnswer = userAnswer.getSubAnswers();
        if (lsSubUserAnswer != null && !lsSubUserAnswer.isEmpty()) {

            List<Answer> lsSubStandardAnswer = standardAnswer.getSubAnswers();

            if (lsSubStandardAnswer == null) {
                return false;
            }
            // Blanks are matched by index, so differing counts cannot line up and are graded
            // wrong.
            if (lsSubStandardAnswer.size() != lsSubUserAnswer.size()) {
                return false;
            }

            int rightCount = 0;
            for (int i = 0; i < lsSubUserAnswer.size(); ++i) {
                // Each pair recurses into this method; a pair without sub-answers falls to the
                // content branch below.
                if (isRight(standardAnswer.getSubAnswers().get(i), lsSubUserAnswer.get(i))) {
                    rightCount +=1;
                }
            }

            return rightCount == lsSubUserAnswer.size() ;
        } else {
            // Leaf case: the trimmed user text is right if it equals any one of the accepted
            // standard contents, e.g. standard {"3", "three"} accepts either.
            SerialSparseArray<String> standardSparseArray = standardAnswer.getContents();

            if (standardSparseArray == null) {
                return false;
            }

            for (int i = 0; i < standardSparseArray.size(); ++i) {
                if (userAnswer.getContentTrimStr().equals(standardSparseArray.get(standardSparseArray.keyAt(i)))) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public boolean isDone(Answer userAnswer) {
        if (userAnswer == null) {
            return false;
        }

        List<Answer> lsSubAnswer = userAnswer.getSubAnswers();

        if (lsSubAnswer == null || lsSubAnswer.isEmpty()) {
            return !TextUtils.isEmpty(userAnswer.getContentTrimStr());
        }

        // One filled blank is enough for the whole answer to count as done.
        for (Answer sub : lsSubAnswer) {
            if (isDone(sub)) {
                return true;
            }
        }

        return false;
    }

}
