package com.nd.hy.android.problem.core;

import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.BlankQuizType;
import com.nd.hy.android.problem.core.model.quiz.GroupQuizType;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.model.quiz.QuizTypeKey;
import com.nd.hy.android.problem.core.model.quiz.choice.SingleQuizType;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The problem core the exam player answers through: each quiz type makes the user's answer and judges it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProblemContextTest {

    @Test
    public void aGroupQuizGetsOneSubAnswerPerSubQuizJudgedByItsOwnType() {
        Quiz group = new Quiz(new GroupQuizType());
        group.addSubQuiz(new Quiz(new SingleQuizType()));
        group.addSubQuiz(new Quiz(new SingleQuizType()));
        ProblemContext context = new ProblemContext();
        context.updateQuizByIndex(0, group);

        Answer answer = context.getUserAnswerIfNullCreate(0);
        assertSame(answer, context.getUserAnswer(0));
        assertEquals(2, answer.getSubAnswerCount());
        assertEquals(QuizTypeKey.SINGLE, answer.getSubAnswer(0).getQuizType().getTypeKey());

        SingleQuizType single = (SingleQuizType) answer.getSubAnswer(0).getQuizType();
        single.setAnswer(group.getSubQuestion(0), answer.getSubAnswer(0), 1);
        assertFalse(answer.isDone());
        single.setAnswer(group.getSubQuestion(1), answer.getSubAnswer(1), 0);
        assertTrue(answer.isDone());
        assertEquals("B", context.getUserAnswer(0, 0).getContentTrimStr());
    }

    @Test
    public void aBlankAnswerMatchesAnyAcceptedTextOnceNotSubmitted() {
        Answer standard = new Answer();
        standard.setContent(0, "Paris");
        standard.setContent(1, "paris");
        Answer user = new BlankQuizType().createUserAnswer(new Quiz(new BlankQuizType()));
        user.setSubmitted(false);
        user.setContent(" paris ");

        assertTrue(user.isRight(standard));
        user.setSubmitted(true);
        assertFalse(user.isRight(standard));
    }
}
