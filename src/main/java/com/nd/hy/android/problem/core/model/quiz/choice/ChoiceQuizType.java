/*
 * Shared base for option-picking quizzes: a user answer is one Answer whose trimmed content is
 * compared as a whole string with the standard answer's. Subclasses supply how an option index is
 * labelled and how choosing it changes the answer.
 */
package com.nd.hy.android.problem.core.model.quiz.choice;

import android.text.TextUtils;

import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.model.quiz.QuizType;

public abstract class ChoiceQuizType implements QuizType {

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

        if (userAnswer.isSubmitted() || standardAnswer == null) {
            return userAnswer.getResult() == 1;
        }

        // Exact equality of the trimmed strings, with no partial credit.
        return userAnswer.getContentTrimStr().equals(standardAnswer.getContentTrimStr());
    }

    @Override
    public boolean isDone(Answer userAnswer) {
        return userAnswer != null && !TextUtils.isEmpty(userAnswer.getContentTrimStr());
    }

    public abstract String getOptionOrderName(Quiz quiz, int position);

    public abstract void setAnswer(Quiz quiz, Answer answer, int position);
}
