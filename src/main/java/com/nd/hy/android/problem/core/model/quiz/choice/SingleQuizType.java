/*
 * Single choice: options are lettered from A, and choosing one replaces the whole answer content.
 */
package com.nd.hy.android.problem.core.model.quiz.choice;

import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.model.quiz.QuizTypeKey;

/**
 * 单选
 */
public class SingleQuizType extends ChoiceQuizType {

    @Override
    public QuizTypeKey getTypeKey() {
        return QuizTypeKey.SINGLE;
    }

    @Override
    public String getOptionOrderName(Quiz quiz, int position) {
        return String.valueOf((char) (65 + position));
    }

    @Override
    public void setAnswer(Quiz quiz, Answer answer, int position) {

        String item = getOptionOrderName(quiz, position);
        // Choosing the already selected letter clears the answer: content "B" with position 1
        // gives "", while position 0 gives "A".
        answer.setContent(item.equals(answer.getContentTrimStr())  ? "" : item);
    }
}
