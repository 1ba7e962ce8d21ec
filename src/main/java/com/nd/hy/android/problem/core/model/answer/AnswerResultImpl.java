/*
 * Default AnswerResult that judges correctness and completion from stored result codes and trimmed
 * content. An answer with more than one sub-answer is treated as a group.
 */
package com.nd.hy.android.problem.core.model.answer;

import android.text.TextUtils;

import java.util.List;

/**
 * 基本的判断是否作答
 *
 */
public class AnswerResultImpl implements AnswerResult {
    /**
     * In the group case (more than one sub-answer) a cached RIGHT or ERROR is reused; otherwise it
     * counts the sub-answers marked RIGHT and caches the verdict in the parent. For example, 2 of
     * 3 RIGHT sets ERROR, and later calls return false without recounting. With zero or one
     * sub-answer, only the answer's own result is read.
     */
    @Override
    public boolean isRight(Answer answer) {
        int childAnswerSize = answer.getSubAnswerCount();
        if (childAnswerSize > 1) {
            if (answer.getResult() == Answer.RIGHT) {
                return true;
            } else if (answer.getResult() == Answer.ERROR) {
                return false;
            }
            int tmpRightCount = 0;
            List<Answer> localAnswers = answer.getSubAnswers();
            for (Answer tmpLocalAnswer : localAnswers) {
                if (tmpLocalAnswer.getResult() == Answer.RIGHT) {
                    tmpRightCount++;
                }
            }
            if (tmpRightCount == childAnswerSize) {
                answer.setResult(Answer.RIGHT);
                return true;
            }
            answer.setResult(Answer.ERROR);
            return false;
        } else {
            return answer.getResult() == Answer.RIGHT;
        }
    }

    /**
     * A cached RIGHT counts as done; otherwise it counts the sub-answers whose trimmed content is
     * not blank. Example: with 3 sub-answers and 2 filled, the default all-filled rule needs 3 and
     * returns false, while an override of isGroupDoneByAll that returns false gives true.
     */
    @Override
    public boolean isDone(Answer answer) {
        if (answer == null) {
            return false;
        }
        int childAnswerSize = answer.getSubAnswerCount();
        boolean flag= false;
        if (childAnswerSize > 1) {
            if (answer.getResult() == Answer.RIGHT) {
                return true;
            }
            int tmpFillCount = 0;
            List<Answer> localAnswers = answer.getSubAnswers();
            for (Answer tmpLocalAnswer : localAnswers) {
                if (!TextUtils.isEmpty(tmpLocalAnswer.getContentTrimStr())) {
                    tmpFillCount++;
                }
            }
            if (isGroupDoneByAll()){
                //作为复合题时,每个子问题都已填写才视为已答
                flag = tmpFillCount == answer.getSubAnswerCount();
            }else {
                flag = tmpFillCount > 0;
            }
        } else {
            flag =!TextUtils.isEmpty(answer.getContentTrimStr());
        }
        return flag;

    }

    /**
     * 若有子题目，对于大题的判定是否为全部有填写
     * 默认是全部才判定为有填写
     * @return true 每个小题都填写才判定为填写，false 只要有任意一小题填写了就判定为填写
     */
    protected boolean isGroupDoneByAll(){
        return true;
    }
}
