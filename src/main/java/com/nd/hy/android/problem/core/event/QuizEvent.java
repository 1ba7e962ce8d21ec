/*
 * A flow event whose data holds a quiz position under the key problem.core.QUIZ_POSITION, readable
 * with getData().getInt.
 */
package com.nd.hy.android.problem.core.event;

import com.nd.hy.android.problem.core.util.Arguments;

/**
 * 说明 : 携带题目位置的事件
 */
public class QuizEvent extends FlowEvent{

    public QuizEvent(String name, int position) {
        super(name, Arguments.create().putInt("problem.core.QUIZ_POSITION", position).get());
    }

    public static QuizEvent create(String name,int position) {
        return new QuizEvent(name, position);
    }
}
