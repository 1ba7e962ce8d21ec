/*
 * Like IRequestCallBack, except that a successful result is a list.
 */
package com.nd.hy.ele.channel.view.zrefactor.model;

import java.util.List;

public interface IRequestCallBackOutList<T> {
    void success(List<T> pList);
    void error(String pCode,String pMsg,Throwable pThrowable);
}
