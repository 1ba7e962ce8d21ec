package com.nd.hy.android.problem.core.event;

import android.os.Bundle;

import java.io.Serializable;

/**
 * 说明 : 事件接口，提供事件名称与携带的数据
 */
public interface IEvent extends Serializable {

    /**
     * 获取事件名称
     *
     * @return 事件名称
     */
    String getName();

    /**
     * 获取传入的数据
     *
     * @return Bundle的值
     */
    Bundle getData();

}
