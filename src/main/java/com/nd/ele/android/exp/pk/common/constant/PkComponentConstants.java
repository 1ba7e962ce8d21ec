/*
 * Integer codes for three separate status sets: answering progress, PK record states and result
 * states. The values overlap between sets, so a code has meaning only together with the set it
 * comes from.
 */
package com.nd.ele.android.exp.pk.common.constant;

public class PkComponentConstants {
    /**用户进入考试页面，首先答题*/
    public static final int EXAM_ANSWERING = 0; //答题状态
    public static final int EXAM_ANSWERING_FINISHED = 1; //已完成状态

    /** 0: 待答题， 1:等待结束，2:待邀请，3:已邀请 */

    public static final int PK_RECORDS_WAIT_ANSWERING = 0; //待答题
    public static final int PK_RECORDS_WAIT_FINISHING = 1; //等待结束
    public static final int PK_RECORDS_WAIT_INVITING = 2; //待邀请
    public static final int PK_RECORDS_INVITED = 3; //已邀请
    public static final int PK_RECORDS_WIN = 4; //已获胜
    public static final int PK_RECORDS_LOSE = 5; // 已失败
    public static final int PK_RECORDS_DRAW = 6; //平局

    /**
     * These result-state codes are numbered differently from the PK_RECORDS_ codes; for example, a
     * win is 2 here but 4 there.
     */
    public static final int ANSWERING_STATUS = 0;
    public static final int WAIT_STATUS = 1;
    public static final int WIN_STATUS = 2;
    public static final int LOSE_STATUS = 3;
    public static final int DRAW_STATUS = 4;
}
