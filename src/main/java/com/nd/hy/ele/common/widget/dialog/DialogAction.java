/*
 * Identifies which dialog button fired; IOSDialog sends POSITIVE or NEGATIVE.
 */
package com.nd.hy.ele.common.widget.dialog;

public enum DialogAction {

    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
