/*
 * Empty serializable object whose instances serve as lock monitors, as in Answer.
 */
package com.nd.hy.android.problem.core.model;

import java.io.Serializable;

/**
 * 该Object用于多线程的同步监听事件.<br>
 *     
 * Class Name: SyncObject
 *     
 */
public class SyncObject implements Serializable {


    public SyncObject(){}

}
