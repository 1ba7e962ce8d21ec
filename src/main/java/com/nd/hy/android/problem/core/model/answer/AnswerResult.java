package com.nd.hy.android.problem.core.model.answer;

import java.io.Serializable;

/**
 * 答案结果判定：是否正确，是否已作答
 *
 * @Note 随答案跨组件传输，需要实现Serializable接口
 */
public interface AnswerResult extends Serializable {

    boolean isRight(Answer answer);

    boolean isDone(Answer answer);
}
