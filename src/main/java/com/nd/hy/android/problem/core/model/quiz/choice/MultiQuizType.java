/*
 * Multiple choice: options are labelled by letter, and choosing one toggles that letter at its own
 * position in the answer content.
 */
package com.nd.hy.android.problem.core.model.quiz.choice;

import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.model.quiz.QuizTypeKey;

public class MultiQuizType extends ChoiceQuizType {

    @Override
    public QuizTypeKey getTypeKey() {
        return QuizTypeKey.MULTI;
    }

    @Override
    public String getOptionOrderName(Quiz quiz, int position) {
        // 65 is 'A' in ASCII, so position 0 gives "A" and position 2 gives "C".
        return String.valueOf((char) (65 + position));
    }

    @Override
    public void setAnswer(Quiz quiz, Answer answer, int position) {
        if (answer != null) {

            String item = getOptionOrderName(quiz, position);

            // A letter already present means a second selection, so the slot is cleared to
            // deselect it.
            if (answer.getContentTrimStr().contains(item)) {
                item = "";
            }
            answer.setContent(position, item);
        }
    }
}
