package com.nd.hy.android.problem.core.event;

import com.nd.hy.android.problem.core.theatre.ProblemContext;

import rx.Observable;

/**
 * 说明 : 事件监听器
 */
public interface EventListener {

    /**
     * 统一响应事件
     *
     * @param problemContext 问题容器上下文
     * @param event 发生的事件
     * @return 响应事件的结果可处理结果串{@code Observable<IEvent>}
     */
    Observable<IEvent> onEvent(ProblemContext problemContext,IEvent event);


}
