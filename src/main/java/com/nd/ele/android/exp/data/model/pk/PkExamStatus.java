/*
 * Int codes for an exam answer's progress: answering, submitted, marked.
 */
package com.nd.ele.android.exp.data.model.pk;

public class PkExamStatus {
    public static final int JOINING = 0; //作答中
    public static final int SUBMIT = 1;  //已提交
    public static final int MARKED = 2; //已评分
}
