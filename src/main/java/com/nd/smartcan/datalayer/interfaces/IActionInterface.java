package com.nd.smartcan.datalayer.interfaces;

import java.util.Map;

/**
 * 后台工作线程定时执行的任务
 */
public interface IActionInterface {
    /**
     * @param parm 工作线程的默认参数
     * @return 执行结果
     */
    Object doAction(Map<String, Object> parm);

    Object doAction();
}
