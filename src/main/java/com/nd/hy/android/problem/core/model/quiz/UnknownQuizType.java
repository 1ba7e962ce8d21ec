/*
 * Fallback type for unrecognised quizzes: with no content rules, correctness and completion come
 * only from the answer's stored result, right when it is 1 and done when it is anything but 0.
 */
package com.nd.hy.android.problem.core.model.quiz;

import com.nd.hy.android.problem.core.model.answer.Answer;

public class UnknownQuizType implements QuizType {

    @Override
    public QuizTypeKey getTypeKey() {
        return QuizTypeKey.UNKNOWN;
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
        return userAnswer.getResult() == 1;
    }

    @Override
    public boolean isDone(Answer userAnswer) {
        return userAnswer.getResult() != 0;
    }
}
