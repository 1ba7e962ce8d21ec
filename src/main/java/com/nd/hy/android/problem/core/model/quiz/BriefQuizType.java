/*
 * Short-answer quizzes: the user answer is a single Answer with no sub-answers, and without a
 * submitted result it counts as right as soon as it holds non-blank trimmed text, with no
 * comparison against the standard answer.
 */
package com.nd.hy.android.problem.core.model.quiz;

import android.text.TextUtils;

import com.nd.hy.android.problem.core.model.answer.Answer;

public class BriefQuizType implements QuizType {

    @Override
    public QuizTypeKey getTypeKey() {
        return QuizTypeKey.BRIEF;
    }

    @Override
    public String getTypeName() {
        return null;
    }

    @Override
    public Answer createUserAnswer(Quiz quiz) {
        return new Answer(this);
    }

    @Override
    public boolean isRight(Answer standardAnswer, Answer userAnswer) {
        if (userAnswer == null) {
            return false;
        }

        if (userAnswer.isSubmitted()) {
            return userAnswer.getResult() == 1;
        } else {
            return isDone(userAnswer);
        }
    }

    @Override
    public boolean isDone(Answer userAnswer) {
        return userAnswer != null && !TextUtils.isEmpty(userAnswer.getContentTrimStr());
    }

}
