/*
 * Receives one async result: a value on success, or the error details.
 */
package com.nd.hy.ele.channel.view.zrefactor.model;

public interface IRequestCallBack<T> {
    void success(T pT);
    void error(String pCode,String pMsg,Throwable pThrowable);
}
