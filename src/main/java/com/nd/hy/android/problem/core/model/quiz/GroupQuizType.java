/*
 * Quiz groups: the user answer holds one sub-answer per sub-quiz, each created by that sub-quiz's
 * own type. isRight and isDone recurse down this tree until they reach an answer whose type is not
 * GROUP, which Answer then grades or checks itself. Completion needs every child done unless a
 * subclass overrides isGroupDoneByAll to need just one.
 */
package com.nd.hy.android.problem.core.model.quiz;

import com.nd.hy.android.problem.core.model.answer.Answer;

/**
 * 题组类型
 */
public class GroupQuizType implements QuizType {

    @Override
    public QuizTypeKey getTypeKey() {
        return QuizTypeKey.GROUP;
    }

    @Override
    public String getTypeName() {
        return null;
    }

    /**
     * Hook for subclasses: true means every sub-answer must be done, false means at least one.
     */
    protected boolean isGroupDoneByAll() {
        return true;
    }

    @Override
    public Answer createUserAnswer(Quiz quiz) {

        Answer answer = new Answer(this);

        if (quiz.getSubQuizzes() != null) {
            for (Quiz subQuestion : quiz.getSubQuizzes()) {
                answer.addSubAnswer(subQuestion.getQuizType().createUserAnswer(subQuestion));
            }
        }
        return answer;
    }

    @Override
    public boolean isRight(Answer standardAnswer, Answer userAnswer) {
        if (userAnswer == null) {
            return false;
        }

        if (userAnswer.isSubmitted() || standardAnswer == null) {
            return userAnswer.getResult() == 1;
        }

        QuizType quizType = userAnswer.getQuizType();
        // Non-group answers are graded by Answer.isRight rather than by the recursion below.
        if (quizType == null || quizType.getTypeKey() != QuizTypeKey.GROUP) {
            return userAnswer.isRight(standardAnswer);
        }

        int rightCount = 0;
        for (int i = 0; i < userAnswer.getSubAnswerCount(); ++i) {
            if (isRight(standardAnswer.getSubAnswer(i), userAnswer.getSubAnswer(i))) {
                rightCount += 1;
            }
        }

        return rightCount == userAnswer.getSubAnswerCount();
    }

    @Override
    public boolean isDone(Answer userAnswer) {
        if (userAnswer == null) {
            return false;
        }

        QuizType quizType = userAnswer.getQuizType();
        if (quizType == null || quizType.getTypeKey() != QuizTypeKey.GROUP) {
            return userAnswer.isDone();
        }

        int count = 0;

        for (int i = 0; i < userAnswer.getSubAnswerCount(); ++i) {
            if (isDone(userAnswer.getSubAnswer(i))) {
                count += 1;
            }
        }

        // E.g. 3 sub-answers with 2 done: false when all are required, true when one suffices.
        return (isGroupDoneByAll() ? count == userAnswer.getSubAnswerCount() : count > 0);

    }
}
