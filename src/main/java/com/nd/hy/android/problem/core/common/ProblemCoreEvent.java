package com.nd.hy.android.problem.core.common;

/**
 * 题目核心的事件名; 使用方继承它定义自己的事件名
 */
public class ProblemCoreEvent {
}
