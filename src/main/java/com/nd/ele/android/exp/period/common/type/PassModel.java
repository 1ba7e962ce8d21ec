/*
 * Integer codes 0 to 2 naming pass modes: score, accuracy and assignment.
 */
package com.nd.ele.android.exp.period.common.type;

public class PassModel {
    public static final int SCORE = 0;
    public static final int ACCURACY = 1;
    public static final int ASSIGNMENT = 2;

}
