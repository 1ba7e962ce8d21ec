/*
 * Runs one event's action against the hosting activity when delivered.
 */
package com.nd.sdp.nduc.base.ld;

import com.nd.sdp.nduc.base.frame.NdUcBaseMvvmActivity;

/**
 * 控制 Activity 行为事件的执行器
 */
public abstract class LdEventExecutor {

    public abstract void execute(NdUcBaseMvvmActivity activity);
}
