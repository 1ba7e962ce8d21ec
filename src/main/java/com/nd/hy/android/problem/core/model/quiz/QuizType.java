package com.nd.hy.android.problem.core.model.quiz;

import com.nd.hy.android.problem.core.model.answer.Answer;

import java.io.Serializable;

/**
 * 题目类型：创建用户答案，判断对错与是否已作答
 *
 * @Note 随答案跨组件传输，需要实现Serializable接口
 */
public interface QuizType extends Serializable {

    /**
     * 题型标识
     */
    QuizTypeKey getTypeKey();

    /**
     * 题型名称
     */
    String getTypeName();

    /**
     * 按题目创建空的用户答案
     */
    Answer createUserAnswer(Quiz quiz);

    /**
     * 用户答案是否正确
     *
     * @param standardAnswer 标准答案，可为null
     * @param userAnswer     用户答案
     */
    boolean isRight(Answer standardAnswer, Answer userAnswer);

    /**
     * 用户答案是否已作答
     */
    boolean isDone(Answer userAnswer);
}
