/*
 * True/false quizzes behave like single choice but label each option with the quiz's own option
 * text rather than a letter.
 */
package com.nd.hy.android.problem.core.model.quiz.choice;

import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.model.quiz.QuizTypeKey;

import java.util.List;

public class JudgeQuizType extends SingleQuizType {

    @Override
    public QuizTypeKey getTypeKey() {
        return QuizTypeKey.JUDGE;
    }

    @Override
    public String getOptionOrderName(Quiz quiz, int position) {

        List<String> args = quiz.getOptions();
        // An out-of-range position or a quiz without options gives an empty label.
        if (position >= 0 && args != null && position < args.size()) {
            return args.get(position);
        }
        return "";
    }
}
