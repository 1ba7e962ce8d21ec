/*
 * Maps one set of answer-result codes onto another through a fixed table.
 */
package com.nd.ele.android.exp.core.data.manager;

/**
 * 做题结果码表转换
 *
 */
public class ExpCodeTableManager {
    /**
     * 转换做题结果码
     * @param oldCode 原做题结果码
     * @return 转换后的结果码，未知的码返回0
     */
    public static int transformAnswerResult(int oldCode) {
        int newCode = 0;
        // Traced: 1 gives 16, 2 gives 1, and 0, 3, 4 and 5 give 2; any other input keeps the
        // starting 0.
        switch (oldCode){
            case 1:
                newCode = 16;
                break;
            case 2:
                newCode = 1;
                break;
            case 0:
            case 3:
            case 4:
            case 5:
                newCode = 2;
                break;
        }
        return newCode;
    }

}
