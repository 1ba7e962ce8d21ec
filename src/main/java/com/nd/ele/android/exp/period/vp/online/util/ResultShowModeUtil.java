/*
 * Turns an online exam's show-question-score flag, which may be missing, into a result display
 * mode number. The two public overloads differ only in which object they read the online exam
 * from.
 */
package com.nd.ele.android.exp.period.vp.online.util;

import com.nd.ele.android.exp.data.model.period.OnlineExam;
import com.nd.ele.android.exp.data.model.period.OnlineExamDetail;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndQuestionMark;

/**
 * 展示模式
 */
public class ResultShowModeUtil {

    /**
     * A null argument or a missing online exam leaves the flag null, which gives mode 0.
     */
    public static int get(PeriodicResultAndQuestionMark obj) {
        Boolean isShowQuestionScore = null;
        if (obj != null) {
            OnlineExam onlineExam = obj.getOnlineExam();
            if (onlineExam != null) {
                isShowQuestionScore = onlineExam.isShowQuestionScore();
            }
        }
        return transfer(isShowQuestionScore);
    }

    public static int get(OnlineExamDetail obj) {
        Boolean isShowQuestionScore = null;
        if (obj != null) {
            OnlineExam onlineExam = obj.getOnlineExam();
            if (onlineExam != null) {
                isShowQuestionScore = onlineExam.isShowQuestionScore();
            }
        }
        return transfer(isShowQuestionScore);
    }

    /**
     * True gives 2 and false gives 1. Null gives 0, the default older mode; it covers a missing
     * object, a missing online exam, or older data without the flag.
     */
    private static int transfer(Boolean isShowQuestionScore) {
        //对于老的没有isShowQuestionScore的数据处理
        int resultShowMode;
        if (isShowQuestionScore != null) {
            if (isShowQuestionScore) {
                resultShowMode = 2;
            } else {
                resultShowMode = 1;
            }
        } else {
            resultShowMode = 0;//默认为老的展现模式
        }
        return resultShowMode;
    }
}
