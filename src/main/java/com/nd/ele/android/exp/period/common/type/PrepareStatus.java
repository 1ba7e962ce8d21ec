/*
 * States of a preparation step: not started, running, success, error or not needed.
 */
package com.nd.ele.android.exp.period.common.type;

public enum PrepareStatus {
    UN_START,
    STARTING,
    SUCCESS,
    ERROR,
    NEEDLESS
}
